package com.solnobex.importedGoods.helper;

import android.view.View;
import android.widget.EditText;

/**
 * The quantity dialog's plus: raises the quantity by one, not above 99.
 */
class IncrementClickListener implements View.OnClickListener {

	private final EditText editText;

	IncrementClickListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		String quantity = editText.getText().toString();
		if (Validator.isEffective(quantity) && Integer.valueOf(quantity) < 99) {
			editText.setText(String.valueOf(Integer.valueOf(quantity) + 1));
		}
	}
}
