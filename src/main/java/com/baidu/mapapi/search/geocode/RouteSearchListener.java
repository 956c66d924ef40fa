/*
 * Bridges b_2 callbacks for one GeoCoder to the owner's listener, choosing forward or reverse
 * results from the owner's searchType. Only n and C act; the other callbacks are empty. Both stop
 * once the owner is marked destroyed, and a searchType other than 1 or 2 delivers nothing.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.base.SearchErrorCode;
import com.baidu.platform.comapi.b.b_2;

/**
 * @Description: b_2接口的实现
 */
class RouteSearchListener implements b_2 {

    RouteSearchListener(GeoCoder search) {
        this.owner = search;
    }

    final GeoCoder owner;

    @Override
    public void n(int requestId) {
        if (owner.destroyed)
            return;
        if (owner.listener != null) {
            // searchType is read when the callback arrives, not when the request was made, so if
            // it changed in between, the RESULT_NOT_FOUND goes to the other callback.
            switch (owner.searchType) {
                case 1://GEO
                    GeoCodeResult ret = new GeoCodeResult(
                            SearchErrorCode.RESULT_NOT_FOUND);
                    owner.listener.onGeoCodeResult(ret);
                    break;
                case 2://RGEO
                    ReverseGeoResult ret_reverse = new ReverseGeoResult(
                            SearchErrorCode.RESULT_NOT_FOUND);
                    owner.listener.onReverseGeoCodeResult(ret_reverse);
                    break;
            }
        }
    }

    @Override
    public void C(String strInfo) {
        if (owner.destroyed)
            return;
        // A null or empty payload, or a missing listener, returns with no callback at all.
        if (owner.listener == null || strInfo == null || strInfo.length() <= 0)
            return;
        // searchType 1 parses with parseGeoCode and 2 with parseReverseGeoCode; any other value
        // drops the payload.
        switch (owner.searchType) {
            case 1://GEO
                GeoCodeResult geoResult = GeoCodeParser.parseGeoCode(strInfo);
                owner.listener.onGeoCodeResult(geoResult);
                break;
            case 2://RGEO
                ReverseGeoResult rgeoResult = GeoCodeParser.parseReverseGeoCode(strInfo);
                owner.listener.onReverseGeoCodeResult(rgeoResult);
                break;
        }
    }

    @Override
    public void D(String info) {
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
