/*
 * Opens a quantity dialog for one order line, prefilled with its current number. The dialog's
 * confirm button applies the new value and its cancel button closes the dialog.
 */
package com.solnobex.importedGoods.activity.user;

import android.app.AlertDialog;
import android.view.View;

import com.solnobex.importedGoods.helper.DialogHelper;

class EditQuantityClickListener implements View.OnClickListener {
	
	final OrderDetailEditItem editItem;
	
	private final int index;
	
	EditQuantityClickListener(OrderDetailEditItem item,int index){
		this.editItem = item;
		this.index = index;
	}
	
	public void onClick(View v){ //修改数量时先查询是否隐藏
		// Only lines whose isDelete is "false" can be edited; any other value ignores the tap, and
		// a null value throws.
		if (editItem.details.get(index).getIsDelete().equals("false")) {
        	

			final AlertDialog aDialog = new AlertDialog.Builder(editItem.context).create();
		
			DialogHelper.showQuantityDialog(aDialog,editItem.context,
					                        "修改商品数量",editItem.details.get(index).getNumber(),
					                        new QuantityConfirmListener(this,aDialog,index),
					                        "确定",new DismissDialogListener3(this,aDialog),"取消");

        }
	}
}
