/*
 * Turns a click on whatever view it is attached to into the find-password activity's normal
 * back-press handling.
 */
package com.solnobex.importedGoods.activity.user;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final FindPwdActivity activity;
	
	BackClickListener(FindPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
