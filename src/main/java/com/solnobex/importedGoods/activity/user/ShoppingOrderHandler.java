/*
 * Drives the tab strip of the order screen from messages keyed by msg.what: marking the selected
 * tab, showing or hiding the left and right banners for the strip's scroll position, and on a page
 * change arrow-scrolling the strip and moving the pager. The left banner's visibility stands in
 * for the strip's scroll state between messages.
 */
package com.solnobex.importedGoods.activity.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShoppingOrderHandler extends Handler {

	final UserShoppingOrderActivity activity;

	ShoppingOrderHandler(UserShoppingOrderActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

			// mark the selected tab
			case 256:
			{
				// Assumes tabViews holds at least as many views as the container has children;
				// exactly the tab whose index equals the position in msg.obj ends up selected.
				for (int i = 0; i < activity.tabContainer.getChildCount(); i++) {
					if ((Integer) msg.obj == i) {
						activity.tabViews.get(i).setSelected(true);
					} else {
						activity.tabViews.get(i).setSelected(false);
					}
				}
				break;
			}
			// tab strip scroll position: 0 left edge, 1 middle, 2 right edge
			case 304:
				// The banner on the side the strip cannot scroll further toward is hidden.
				switch ((Integer) msg.obj) {
					case 0:
						activity.leftBanner.setVisibility(View.INVISIBLE);
						activity.rightBanner.setVisibility(View.VISIBLE);
						break;
					case 1:
						activity.leftBanner.setVisibility(View.VISIBLE);
						activity.rightBanner.setVisibility(View.VISIBLE);
						break;
					case 2:
						activity.leftBanner.setVisibility(View.VISIBLE);
						activity.rightBanner.setVisibility(View.INVISIBLE);
						break;
					default:
						break;
				}
				break;
			// page changed
			case 320:
			{
				// msg.obj is the selected page; pages 1 to 3 may move the strip, other pages only
				// set the pager.
				switch ((int) msg.obj) {
					case 1:
						// A visible left banner means the strip is scrolled away from the left
						// edge, so it is scrolled back left.
						if (activity.leftBanner.getVisibility() == View.VISIBLE) {
							activity.scrollView.arrowScroll(View.FOCUS_LEFT);
							activity.leftBanner.setVisibility(View.INVISIBLE);
							activity.rightBanner.setVisibility(View.VISIBLE);
						}
						break;
					case 2:
						// For page 2 with the strip at the left edge, it scrolls right, shows the
						// left banner and hides the right one; otherwise it scrolls back left.
						if (activity.leftBanner.getVisibility() == View.INVISIBLE) {
							activity.scrollView.arrowScroll(View.FOCUS_RIGHT);
							activity.leftBanner.setVisibility(View.VISIBLE);
							activity.rightBanner.setVisibility(View.INVISIBLE);
						} else {
							activity.scrollView.arrowScroll(View.FOCUS_LEFT);
							activity.leftBanner.setVisibility(View.INVISIBLE);
							activity.rightBanner.setVisibility(View.VISIBLE);
						}
						break;
					case 3:
						// Page 3 scrolls right only when the strip still sits at the left edge.
						if (activity.leftBanner.getVisibility() == View.INVISIBLE) {
							activity.scrollView.arrowScroll(View.FOCUS_RIGHT);
							activity.leftBanner.setVisibility(View.VISIBLE);
							activity.rightBanner.setVisibility(View.INVISIBLE);
						}
						break;
					default:
						break;
				}
				// The pager is set after the strip adjustment for every page value, including
				// those with no case above.
				activity.viewPager.setCurrentItem((int) msg.obj);
				break;
			}
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
