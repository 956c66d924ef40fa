/*
 * Caches one review row's views, including the rating bar, the type label that rating changes
 * rewrite, and the review edit box whose tag identifies the row's entry.
 */
package com.solnobex.importedGoods.activity.order;

import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

/**
 * <p>
 * 评论视图
 */
class OrderCommentViewHolder {
	EcbImageView productImage;

	TextView nameText;

	TextView infoText;

	TextView priceText;

	RatingBar ratingBar;

	TextView typeText;

	EditText reviewEdit;

	final OrderCommentItem item;

	OrderCommentViewHolder(OrderCommentItem item) {
		this.item = item;
	}
}
