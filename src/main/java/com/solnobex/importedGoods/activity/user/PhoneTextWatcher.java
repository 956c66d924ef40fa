/*
 * Shows the phone screen's clear button while Validator accepts the field's text and hides it
 * otherwise. Only onTextChanged does anything.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solnobex.importedGoods.helper.Validator;

class PhoneTextWatcher implements TextWatcher {
	
	final ChangePhoneActivity activity;
	
	PhoneTextWatcher(ChangePhoneActivity activity){
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (Validator.isEffective(s.toString())) {
			// Visibility is set only when it actually changes, not again on every keystroke.
			if (activity.clearPhoneButton.getVisibility() != View.VISIBLE) {
				activity.clearPhoneButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (activity.clearPhoneButton.getVisibility() == View.VISIBLE) {
				activity.clearPhoneButton.setVisibility(View.GONE);
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
	}

}
