/*
 * Applies the quantity typed in the dialog to one order line, recomputes that line's total,
 * refreshes the list and notifies the owning item's handler.
 */
package com.solnobex.importedGoods.activity.user;

import com.solnobex.importedGoods.R;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.solnobex.importedGoods.utils.StringUtil;

class QuantityConfirmListener implements View.OnClickListener {
	
	final EditQuantityClickListener parent;
	
	private final AlertDialog dialog;
	
	private final int index;
	
	QuantityConfirmListener(EditQuantityClickListener parent,AlertDialog dialog,int index){
		this.parent = parent;
		this.dialog = dialog;
		this.index = index;
	}
	
	public void onClick(View v) {
		dialog.dismiss();

		EditText quantityEdit = (EditText) dialog.getWindow().findViewById(
				R.id.quantity_edittext);

		int quantity;
		try {
			// Empty or non-numeric input returns with nothing changed; zero and negative numbers
			// are accepted as typed.
			quantity = new Integer(quantityEdit.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}
		parent.editItem.details.get(index).setNumber(
				quantity + "");
		// The total is the website price times the number just stored; for example, price "12.5"
		// and quantity 3 give 37.5, which is passed as the string "37.5" to changePriceFormat.
		parent.editItem.details.get(index).setTotalPrice(
				StringUtil.changePriceFormat(new Double(parent.editItem.details
						.get(index).getWebsitePrice())
						* new Integer(parent.editItem.details.get(index)
								.getNumber()) + ""));
		parent.editItem.notifyDataSetChanged();

		// Message 272 tells the owning item's handler that a quantity changed.
		parent.editItem.handler
				.sendEmptyMessage(272);
	}
}
