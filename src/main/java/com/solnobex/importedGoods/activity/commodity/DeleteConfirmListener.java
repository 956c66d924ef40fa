/*
 * Confirm button of the footprint delete prompt. It removes the long-pressed product from the
 * database and from the activity's list, then asks the handler to redraw. Next it either fetches
 * another page or switches off pull-to-refresh, and finally it dismisses the dialog.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;
import com.solnobex.importedGoods.domain.Product;

import java.util.ArrayList;
import java.util.List;

class DeleteConfirmListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final FootTraceItemLongClickListener owner;
    /**
     * Row position from the long click, used as the products index position - 1; for example,
     * position 3 targets products.get(2).
     */
    private final int position;

    DeleteConfirmListener(FootTraceItemLongClickListener owner,
                          int position, AlertDialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Product> copy = new ArrayList<Product>(this.owner.activity.products);
        for (Product product : copy) {
            // The first product whose id equals the id at position - 1 is deleted from storage and
            // from the live list, and then the loop stops.
            if (product.getId().equals(
                    this.owner.activity.products.get(this.position - 1).getId())) {
                DatabaseHelper.getInstance(this.owner.activity)
                        .deleteFootprint(
                                this.owner.activity.products.get(
                                        this.position - 1).getId());

                this.owner.activity.products.remove(product);
                break;
            }
        }
        this.owner.activity.handler.sendEmptyMessage(288);
        // load more when the list has become short
        if (this.owner.activity.adapter.getCount() <= 9) {
            if (this.owner.activity.requestCount < this.owner.activity.pageCount) {
                this.owner.activity.loadPage();
            }
        } else if (this.owner.activity.requestCount >= this.owner.activity.pageCount) {
            this.owner.activity.handler
                    .sendEmptyMessage(304);
        }

        this.dialog.dismiss();
    }
}
