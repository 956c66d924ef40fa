/*
 * Turns a list of Review objects into comment rows, reusing row views through a ReviewItemHolder
 * stored as each view's tag. Each row shows text fields of the review, a rating parsed from the
 * review type id, and a reply block. The reply block appears only when the review has reply
 * content.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnobex.importedGoods.R;
import com.solnobex.importedGoods.domain.Review;
import com.solnobex.importedGoods.helper.Validator;

import java.util.List;

public class CommodityReviewItem extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	private List<Review> list;

	/**
	 * 构造函数
	 * 
	 * @param ct
	 *            上下文环境
	 * @param reviews
	 *            评论列表
	 */
	public CommodityReviewItem(Context ct, List<Review> reviews) {
		context = ct;
		list = reviews;
		inflater = LayoutInflater.from(context);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// Returns zero rows whenever Validator.isNotEmpty rejects the list, so a null list gives
		// an empty view.
		return Validator.isNotEmpty(list) ? list.size() : 0;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return Validator.isNotEmpty(list) ? list.get(position) : null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Every item has id 0.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final ReviewItemHolder holder;
		// A new row is inflated and its views looked up once; recycled rows get the holder back
		// from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.product_comment_row, null);

			holder = new ReviewItemHolder(this);
			holder.titleView = (TextView) view.findViewById(R.id.review_title);
			holder.priceView = (TextView) view.findViewById(R.id.review_price);
			holder.countView = (TextView) view.findViewById(R.id.review_count);
			holder.timeView = (TextView) view.findViewById(R.id.review_time);
			holder.contentView = (TextView) view
					.findViewById(R.id.review_content);
			holder.userView = (TextView) view.findViewById(R.id.revision);
			holder.container = (RelativeLayout) view
					.findViewById(R.id.revision_info);
			holder.ratingBar = (RatingBar) view
					.findViewById(R.id.review_ratingbar);
			view.setTag(holder);
		} else {
			holder = (ReviewItemHolder) view.getTag();
		}
		// Going by the code, titleView shows the review date, priceView the review name, countView
		// the type name and timeView the content.
		holder.titleView.setText(list.get(position).getReviewDate());
		holder.priceView.setText(list.get(position).getReviewName());
		holder.countView.setText(list.get(position).getReviewTypeName());
		holder.timeView.setText(list.get(position).getReviewContent());

		holder.contentView.setText(list.get(position).getOrderTime());// 购买时间
		// parseFloat turns a type id of "4" into 4.0 stars; it throws on null or non-numeric text.
		holder.ratingBar.setRating(Float.parseFloat(list.get(position).getReviewTypeID()));
		// A new touch listener is set on every bind, replacing the previous one on recycled rows.
		holder.ratingBar.setOnTouchListener(new ReviewItemTouchListener(this));

		// 回复信息
		if (Validator.isEffective(list.get(position).getReplyContent())) {
			holder.container.setVisibility(View.VISIBLE);
			holder.userView.setText(list.get(position).getReplyContent());
		} else {
			// GONE must be set here because a recycled row may still show the previous review's
			// reply.
			holder.container.setVisibility(View.GONE);
		}
		return view;
	}

}
