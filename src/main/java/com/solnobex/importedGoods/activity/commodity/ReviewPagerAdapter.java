/*
 * Feeds the view pager the fragments in the activity's pageFragments list, so the page count and
 * order follow that list. num must be a valid index into it.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ReviewPagerAdapter extends FragmentPagerAdapter {
	final CommodityReviewActivity activity;

	ReviewPagerAdapter(CommodityReviewActivity act, FragmentManager fm) {
		super(fm);
		activity = act;
	}

	@Override
	public int getCount() {
		return activity.pageFragments.size();
	}

	@Override
	public Fragment getItem(int num) {
		return activity.pageFragments.get(num);
	}
}
