/*
 * Shows the invitation clear icon while Validator.isEffective accepts the watched text and hides
 * it with GONE otherwise. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solnobex.importedGoods.helper.Validator;

class FifthFieldClearWatcher implements TextWatcher {
	final EcbRegisterActivity activity;

	FifthFieldClearWatcher(EcbRegisterActivity activity) {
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
			// Visibility is set only when it differs, so repeated keystrokes skip redundant
			// setVisibility calls.
			if(activity.clearInvitationIcon.getVisibility()!=View.VISIBLE)
			activity.clearInvitationIcon.setVisibility(View.VISIBLE);
		} else {
			if(activity.clearInvitationIcon.getVisibility()==View.VISIBLE)
			activity.clearInvitationIcon.setVisibility(View.GONE);
		}
	}
}
