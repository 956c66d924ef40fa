/*
 * Shows the name clear icon while Validator.isEffective accepts the watched text and hides it with
 * GONE otherwise. Only onTextChanged acts; the other callbacks are empty.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solnobex.importedGoods.helper.Validator;

class SecondFieldClearWatcher implements TextWatcher {
	final EcbRegisterActivity activity;

	SecondFieldClearWatcher(EcbRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int i, int j, int k) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int i, int j, int k) {
		if (Validator.isEffective(arg0.toString())) {
			// Visibility is changed only when it differs, so repeated keystrokes do not set it
			// again.
			if(activity.clearNameIcon.getVisibility()!=View.VISIBLE){
			activity.clearNameIcon.setVisibility(View.VISIBLE);}
		} else {
			if(activity.clearNameIcon.getVisibility()==View.VISIBLE)
			activity.clearNameIcon.setVisibility(View.GONE);
		}
	}
}
