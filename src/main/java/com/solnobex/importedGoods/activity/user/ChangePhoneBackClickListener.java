/*
 * Routes a click on the bound view to the change-phone activity's onBackPressed, so it behaves
 * like the system back key.
 */
package com.solnobex.importedGoods.activity.user;

import android.view.View;

class ChangePhoneBackClickListener implements View.OnClickListener {

	final ChangePhoneActivity activity;

	ChangePhoneBackClickListener(ChangePhoneActivity activity) {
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
