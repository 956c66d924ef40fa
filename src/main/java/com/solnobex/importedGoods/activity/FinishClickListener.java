/*
 * Closes SelectSupplyActivity when the attached view is clicked, without setting a result.
 */
package com.solnobex.importedGoods.activity;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

	final SelectSupplyActivity activity;
	FinishClickListener(SelectSupplyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
