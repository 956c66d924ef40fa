/*
 * Serves the activity's fragments list to a FragmentPagerAdapter: the page count is the list's
 * size and page n is element n.
 */
package com.solnobex.importedGoods.activity.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class OrderPagerAdapter extends FragmentPagerAdapter {

	final UserShoppingOrderActivity activity;

	OrderPagerAdapter(UserShoppingOrderActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Read on every call, so the count follows changes to the activity's list.
		return this.activity.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return this.activity.fragments.get(position);
	}

}
