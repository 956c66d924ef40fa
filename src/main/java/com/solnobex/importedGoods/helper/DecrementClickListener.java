package com.solnobex.importedGoods.helper;

import android.view.View;
import android.widget.EditText;

/**
 * The quantity dialog's minus: lowers the quantity by one, not below 1.
 */
class DecrementClickListener implements View.OnClickListener {

	private final EditText editText;

	DecrementClickListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		String quantity = editText.getText().toString();
		if (Validator.isEffective(quantity) && Integer.valueOf(quantity) > 1) {
			editText.setText(String.valueOf(Integer.valueOf(quantity) - 1));
		}
	}
}
