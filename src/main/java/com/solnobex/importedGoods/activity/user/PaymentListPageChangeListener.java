/*
 * Forwards each page selection in the payment list pager to the activity's handler as message 256,
 * so the tab is selected by PaymentListHandler; the scroll callbacks are left empty.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Message;
import android.support.v4.view.ViewPager;

class PaymentListPageChangeListener implements ViewPager.OnPageChangeListener {
    final UserOrderPaymentListActivity activity;

    PaymentListPageChangeListener(UserOrderPaymentListActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onPageSelected(int position) {
        //发送切换标签消息
        Message message = new Message();

        message.what = 256;
        // The int position is autoboxed to Integer, which matches the cast in PaymentListHandler.
        message.obj = position;

        activity.handler.sendMessage(message);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
