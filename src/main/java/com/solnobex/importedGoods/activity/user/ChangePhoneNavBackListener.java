/*
 * Turns a click on a navigation view into the change-phone activity's own onBackPressed handling,
 * the same path as the back key.
 */
package com.solnobex.importedGoods.activity.user;

import android.view.View;

class ChangePhoneNavBackListener implements View.OnClickListener {

	final ChangePhoneActivity activity;

	ChangePhoneNavBackListener(ChangePhoneActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
