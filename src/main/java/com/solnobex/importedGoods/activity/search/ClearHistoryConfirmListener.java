/*
 * Click handler for the confirm button of the clear-history dialog: it dismisses the dialog,
 * deletes saved keywords, then reloads the history list.
 */
package com.solnobex.importedGoods.activity.search;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.data.DatabaseHelper;

/**
 * 清空历史记录监听器
 *
 */
class ClearHistoryConfirmListener
    implements View.OnClickListener {
    final SearchHistoryActivity activity;
    private final AlertDialog dialog;

    ClearHistoryConfirmListener(SearchHistoryActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // Only keywords of activity.searchType are deleted, so other search types keep their
        // history.
        DatabaseHelper.getInstance(this.activity).deleteSearchKeywordsByType(this.activity.searchType);
        this.activity.loadHistory();
    }
}
