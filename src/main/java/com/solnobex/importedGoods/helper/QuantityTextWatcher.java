/*
 * Keeps the decrement and increment labels' colour and clickability in step with the quantity
 * typed, within the range 1..99.
 */
package com.solnobex.importedGoods.helper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.solnobex.importedGoods.R;

class QuantityTextWatcher implements TextWatcher {
	
	private final TextView decreasLable ;
	private final Context context ;
	private final TextView increaseLable;
	private final EditText editText ;
	
	
	QuantityTextWatcher(TextView decreasLable, Context context, TextView increaseLable, EditText editText) {
		this.decreasLable = decreasLable;
		this.context = context;
		this.increaseLable = increaseLable;
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable paramEditable) {
		
		// Text that Validator rejects greys out and disables both labels.
		if (Validator.isEffective(paramEditable.toString())) {
			int quantity = parseQuantity(paramEditable.toString());
			if (quantity > 1 && quantity < 99) {
				decreasLable.setTextColor(context.getResources().getColor(R.color.black));
				increaseLable.setTextColor(context.getResources().getColor(R.color.black));
				decreasLable.setClickable(true);
				increaseLable.setClickable(true);
			} else if(quantity == 1){
				decreasLable.setTextColor(context.getResources().getColor(R.color.grey));
				increaseLable.setTextColor(context.getResources().getColor(R.color.black));
				decreasLable.setClickable(false);
				increaseLable.setClickable(true);
			} else if (quantity == 99) {
				decreasLable.setTextColor(context.getResources().getColor(R.color.black));
				increaseLable.setTextColor(context.getResources().getColor(R.color.grey));
				decreasLable.setClickable(true);
				increaseLable.setClickable(false);
			} else if(quantity < 1) {
				editText.setText("1");
				decreasLable.setClickable(false);
				increaseLable.setClickable(true);
			} else if (quantity > 99) {
				editText.setText("99");
				decreasLable.setClickable(true);
				increaseLable.setClickable(false);
			}
		} else {
			decreasLable.setTextColor(context.getResources().getColor(R.color.grey));
			increaseLable.setTextColor(context.getResources().getColor(R.color.grey));
			decreasLable.setClickable(false);
			increaseLable.setClickable(false);
		}
		// Moves the cursor to the end after every change, including after a rewrite to 1 or 99.
		editText.setSelection(editText.getEditableText().toString().length()); 
	}

	private static int parseQuantity(String text) {
		try {
			// A lone "-" also fails to parse and maps to 0, so the text becomes "1".
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			// Too many digits for an int: treat as beyond the nearer limit.
			return text.trim().startsWith("-") ? 0 : 100;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		
	}

	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		
	}

}
