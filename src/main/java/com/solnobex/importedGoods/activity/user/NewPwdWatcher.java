package com.solnobex.importedGoods.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the change-password screen. The screen has no clear icons, so typing changes
 * nothing else.
 */
class NewPwdWatcher implements TextWatcher {
	NewPwdWatcher(UserChangePwdActivity activity) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
