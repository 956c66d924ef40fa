package com.solnobex.importedGoods.activity.order;

import android.text.Editable;
import android.text.TextWatcher;

import com.solnobex.importedGoods.helper.Validator;

class OrderCommentTextWatcher implements TextWatcher {
	final OrderCommentItem item;
	private final OrderCommentViewHolder holder;
	private final int index;

	OrderCommentTextWatcher(OrderCommentItem item,
			OrderCommentViewHolder holder, int index) {
		this.item = item;
		this.holder = holder;
		this.index = index;
	}

	/**
	 * Empty text is never stored, so clearing the box keeps the earlier review. The tag must match
	 * this entry's product picture, or text from a reused row would land on the wrong entry.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (Validator.isEffective(s.toString())
				&& OrderCommentItem.sameTag(holder.reviewEdit.getTag(),
						item.list.get(index).getProductPic())) {
			item.list.get(index).setReviewContent(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
