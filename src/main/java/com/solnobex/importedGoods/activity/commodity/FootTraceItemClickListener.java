/*
 * Opens the commodity detail screen for the tapped footprint through an implicit intent, passing
 * the product id and step "0" with request code 0.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FootTraceItemClickListener implements AdapterView.OnItemClickListener {

    final ShowFootTraceActivity activity;

    FootTraceItemClickListener(ShowFootTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setAction("com.solnobex.importedGoods.activity.commodity.SHOWCOMMODITY");
        // The row position is shifted by one to index products, so position 1 opens
        // products.get(0).
        intent.putExtra("productId", this.activity.products
                .get(position - 1).getId());
        intent.putExtra("step", "0");
        this.activity.startActivityForResult(intent, 0);
    }
}
