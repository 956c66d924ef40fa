/*
 * Sends any click on its view to the find-password activity's onBackPressed, the same as pressing
 * back.
 */
package com.solnobex.importedGoods.activity.user;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{

	final FindPwdActivity activity;
	
	BackClickListener2(FindPwdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
