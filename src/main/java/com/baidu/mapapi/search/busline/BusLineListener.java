/*
 * Receives b_2 callbacks for one BusLineSearch and turns them into BusLineResult objects for that
 * search's listener. Only n and D act; every other callback is empty. Both first check the owner's
 * destroyed flag, so nothing is delivered once the owner is marked destroyed.
 */
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.platform.comapi.b.b_2;

/**
 * 内部回调侦听函数
 *
 */
class BusLineListener implements b_2 {

    BusLineListener(BusLineSearch busline) {
        this.owner = busline;
    }

    final BusLineSearch owner;

    @Override
    public void n(int requestId) {
        if (owner.destroyed)
            return;
        if (owner.listener != null) {
            BusLineResult result = new BusLineResult(
                    SearchErrorCode.RESULT_NOT_FOUND);
            owner.listener.onBusLineResult(result);
        }
    }

    @Override
    public void D(String strInfo) {
        if (owner.destroyed)
            return;
        // A null or empty payload, or a missing listener, ends here with no callback at all, so
        // the listener hears nothing for this response.
        if (strInfo == null || strInfo.length() <= 0
                || owner.listener == null)
            return;
        BusLineResult result = BusLineParser.parse(strInfo);
        owner.listener.onBusLineResult(result);
    }

    @Override
    public void x(String info) {
    }

    @Override
    public void A(String info) {
    }

    @Override
    public void z(String info) {
    }

    @Override
    public void C(String info) {
    }

    @Override
    public void a(String info) {
    }

    @Override
    public void r(String info) {
    }

    @Override
    public void E(String info) {
    }

    @Override
    public void B(String info) {
    }

    @Override
    public void y(String info) {

    }

    @Override
    public void s(String info) {

    }
}
