/*
 * Closes the payment company picker without setting a result when its back button is tapped.
 */
package com.solnobex.importedGoods.activity.payment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	private SelectThirdPayCompany activity;
	
	CloseClickListener(SelectThirdPayCompany activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
