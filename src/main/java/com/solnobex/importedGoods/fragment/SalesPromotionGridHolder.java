/*
 * View holder that keeps one promotion grid cell's two EcbImageViews, its title, subtitle and
 * price texts, and its button, linked back to the grid view.
 */
package com.solnobex.importedGoods.fragment;

import android.widget.Button;
import android.widget.TextView;

import com.solnobex.importedGoods.utils.EcbImageView;

class SalesPromotionGridHolder {
    SalesPromotionGridHolder(SalesPromotionGridView gridView) {
        this.gridView = gridView;
    }
    final SalesPromotionGridView gridView;
    EcbImageView imageView;
    EcbImageView thumbView;
    TextView titleView;
    TextView subtitleView;
    TextView priceView;
    Button button;
}
