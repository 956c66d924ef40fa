/*
 * Click handler for a ShowCommodityActivity dialog that only dismisses the dialog it was given.
 * The activity field is stored but not used here.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.app.AlertDialog;
import android.view.View;

class CommodityDismissListener implements View.OnClickListener {

    private final AlertDialog dialog;
    final ShowCommodityActivity activity;

    CommodityDismissListener(ShowCommodityActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
