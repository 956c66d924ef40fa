/*
 * Serves pages straight from the activity's fragments list. The count is that list's size and
 * position n returns element n, so the pager shows whatever the list holds when it queries the
 * adapter.
 */
package com.solnobex.importedGoods.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class PaymentListPagerAdapter extends FragmentPagerAdapter {
    final UserOrderPaymentListActivity activity;

    PaymentListPagerAdapter(UserOrderPaymentListActivity activity1, FragmentManager fm) {
        super(fm);
        this.activity = activity1;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
