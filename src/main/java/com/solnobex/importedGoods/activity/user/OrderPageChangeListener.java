/*
 * Keeps the tab strip in step with the pager: each page selection sends the selected position to
 * the activity's handler twice, first as message 256 and then as message 320.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Message;
import android.support.v4.view.ViewPager;

class OrderPageChangeListener implements ViewPager.OnPageChangeListener {

	final UserShoppingOrderActivity activity;

	OrderPageChangeListener(UserShoppingOrderActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
	 */
	@Override
	public void onPageSelected(int position) {
		Message msg = new Message();
		// 256 matches the tab-marking case of ShoppingOrderHandler.
		msg.what = 256;
		msg.obj = position;
		activity.handler.sendMessage(msg);

		Message msg1 = new Message();
		// 320 matches its page-change case, which may scroll the tab strip and sets the pager's
		// current item to the same position.
		msg1.what = 320;
		msg1.obj = position;
		activity.handler.sendMessage(msg1);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
