/*
 * Opens the search result screen with a show-goods section's product type name as mKeyWords and
 * "0" as rbValue. The section is chosen by the position fixed at construction.
 */
package com.solnobex.importedGoods.fragment;

import android.content.Intent;
import android.view.View;

class ShowGoodsMoreClickListener implements View.OnClickListener {
    final ShowGoodsItem item;
    private final int position;

    ShowGoodsMoreClickListener(ShowGoodsItem item, int position) {
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.setAction("com.solnobex.importedGoods.activity.search.SEARCHRESULT");
        i.putExtra("mKeyWords", item.showGoodsList.get(position).getProductTypeName());
        i.putExtra("rbValue", "0");
        item.context.startActivity(i);
    }
}
