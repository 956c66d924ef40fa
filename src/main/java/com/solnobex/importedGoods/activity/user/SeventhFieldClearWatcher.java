/*
 * Shows the confirm-password clear icon while Validator.isEffective accepts the watched text and
 * hides it with GONE otherwise. Only onTextChanged acts; beforeTextChanged and afterTextChanged
 * are empty.
 */
package com.solnobex.importedGoods.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solnobex.importedGoods.helper.Validator;

class SeventhFieldClearWatcher implements TextWatcher {
    final EcbRegisterActivity activity;

    SeventhFieldClearWatcher(EcbRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence arg0, int start, int before, int count) {
        if (Validator.isEffective(arg0.toString())) {
            // Checking the current visibility first means only a switch between empty and
            // non-empty text changes the icon, not each added character.
            if (activity.clearConfirmPasswordIcon.getVisibility() != View.VISIBLE) {
                activity.clearConfirmPasswordIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.clearConfirmPasswordIcon.getVisibility() == View.VISIBLE) {
                activity.clearConfirmPasswordIcon.setVisibility(View.GONE);
            }
        }
    }
}
