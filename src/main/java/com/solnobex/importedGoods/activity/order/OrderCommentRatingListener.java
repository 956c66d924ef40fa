/*
 * Records a star rating the user makes as the review type of one entry in the item's list, then
 * asks the item's handler to relabel that row's type text.
 */
package com.solnobex.importedGoods.activity.order;

import android.os.Message;
import android.widget.RatingBar;


class OrderCommentRatingListener implements RatingBar.OnRatingBarChangeListener {
	final OrderCommentItem item;
	private final int index;
	private final OrderCommentViewHolder holder;

	OrderCommentRatingListener(OrderCommentItem item, int index,
			OrderCommentViewHolder holder) {
		this.item = item;
		this.index = index;
		this.holder = holder;
	}

	@Override
	public void onRatingChanged(RatingBar arg0, float arg1, boolean fromUser) {
		// Rating changes made by code rather than by the user are ignored.
		if (fromUser) {
			item.list.get(index).setReviewTypeId(
					String.valueOf((int)arg1));
			Message msg = new Message();
			// The float rating is truncated, so 2.5 stars become type "2" and message 2.
			msg.what = (int) arg1;
			msg.obj = holder.typeText;
			item.handler.sendMessage(msg);
		}
	}
}
