/*
 * Shows the phone clear icon while Validator.isEffective accepts the watched text and hides it
 * with GONE otherwise. Only onTextChanged acts; beforeTextChanged and afterTextChanged are empty.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solnobex.importedGoods.helper.Validator;

class PrimaryFieldClearWatcher implements TextWatcher {
    final EcbRegisterActivity activity;

    PrimaryFieldClearWatcher(EcbRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        if (Validator.isEffective(arg0.toString())) {
            // Visibility is set only when it differs from the current state, so typing more
            // characters into a non-empty field does not set it again.
            if (activity.clearPhoneIcon.getVisibility() != View.VISIBLE)
            activity.clearPhoneIcon.setVisibility(View.VISIBLE);
        } else {
            if (activity.clearPhoneIcon.getVisibility() == View.VISIBLE)
            activity.clearPhoneIcon.setVisibility(View.GONE);
        }
    }
}
