/*
 * Connects the review ViewPager to the activity's tabs, forwarding only page selections; scroll
 * offsets and state changes are ignored.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.support.v4.view.ViewPager;

/**
 * 评论页翻页时高亮对应的标签。
 */
class ReviewPageChangeListener implements ViewPager.OnPageChangeListener {

	final CommodityReviewActivity activity;

	ReviewPageChangeListener(CommodityReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is the zero-based page index, passed unchanged as the tab index.
		activity.highlightTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
