/*
 * Keeps the clear-password button in step with the password field. The button is visible while the
 * text passes Validator.isEffective and gone otherwise, and it is touched only on a change of
 * state. Only onTextChanged has a body.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solnobex.importedGoods.helper.Validator;

class FindPwdPasswordWatcher implements TextWatcher{

	final FindPwdActivity activity;
	
	FindPwdPasswordWatcher(FindPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(Validator.isEffective(s.toString())){
			if(activity.clearPasswordButton.getVisibility() != View.VISIBLE)
				activity.clearPasswordButton.setVisibility(View.VISIBLE);
		}else{
			if(activity.clearPasswordButton.getVisibility() == View.VISIBLE)
				activity.clearPasswordButton.setVisibility(View.GONE);
		}
	}

}
