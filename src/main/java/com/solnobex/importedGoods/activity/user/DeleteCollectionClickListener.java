/*
 * Asks for confirmation before deleting one collection row. Each click builds a fresh two-button
 * dialog: its delete button runs the confirm listener for this row's index, and its cancel button
 * only closes the dialog.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.helper.DialogHelper;

class DeleteCollectionClickListener implements View.OnClickListener {
	
	final UserCollectionItem item;
	
	private final int index;
	
	DeleteCollectionClickListener(UserCollectionItem item,int index){
		this.item = item;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// Both button listeners hold this dialog so they can dismiss it.
		final AlertDialog mDialog = new AlertDialog.Builder(item.context).create();

		DialogHelper.showLabeledTwoButtonDialog(mDialog,
				item.context, "提示",
				"你确定要删除商品吗？",
				new DeleteCollectionConfirmListener(this,mDialog,index), "删除",
				new CancelDeleteListener(this,mDialog), "取消");
	}

}
