/*
 * On a long press, builds a two-button dialog asking whether to delete the record.
 * DeleteConfirmListener receives the pressed position and DeleteCancelListener shares the same
 * dialog.
 */
package com.solnobex.importedGoods.activity.commodity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.helper.DialogHelper;

class FootTraceItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final ShowFootTraceActivity activity;

    FootTraceItemLongClickListener(ShowFootTraceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
        DialogHelper.showLabeledTwoButtonDialog(dialog, this.activity, "提示",
                "确定要删除此条记录吗？", new DeleteConfirmListener(this, position, dialog), "确定",
                new DeleteCancelListener(this, dialog), "取消");

        // Returning true consumes the long press, so the ordinary item click does not also fire.
        return true;
    }
}
