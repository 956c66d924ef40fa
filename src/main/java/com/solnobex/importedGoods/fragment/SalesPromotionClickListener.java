/*
 * Click handler for one promotion grid cell. It opens the search results screen with the goods
 * type name at that position as mKeyWords and rbValue "0". The position is fixed when the listener
 * is created, so the grid's goods list must still hold that index when the cell is clicked.
 */
package com.solnobex.importedGoods.fragment;

import android.content.Intent;
import android.view.View;

class SalesPromotionClickListener implements View.OnClickListener {

    SalesPromotionClickListener(SalesPromotionGridView gridView,
            int position) {
        this.gridView = gridView;
        this.position = position;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
        intent.putExtra("mKeyWords",
                gridView.goods.get(position).getTypeName());
        intent.putExtra("rbValue", "0");
        gridView.context.startActivity(intent);
    }

    private final SalesPromotionGridView gridView;
    private final int position;

}
