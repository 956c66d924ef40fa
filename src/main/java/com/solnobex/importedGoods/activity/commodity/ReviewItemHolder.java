/*
 * Holds references to one review row's views together with the CommodityReviewItem passed in. Each
 * view field starts null and is set outside this class.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ReviewItemHolder {
	final CommodityReviewItem item;

	RelativeLayout container;
	TextView contentView,
			 titleView,
			 userView,
			 priceView,
			 timeView,
			 countView;
	RatingBar ratingBar;

	ReviewItemHolder(CommodityReviewItem it) {
		item = it;
	}
}
