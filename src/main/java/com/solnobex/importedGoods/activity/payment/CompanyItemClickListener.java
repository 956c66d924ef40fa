/*
 * Passes the tapped row's position to the picker, which looks up the matching company, returns it
 * as the activity result and closes.
 */
package com.solnobex.importedGoods.activity.payment;

import android.view.View;
import android.widget.AdapterView;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {
	
	private SelectThirdPayCompany activity;
	
	CompanyItemClickListener(SelectThirdPayCompany activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onCompanySelected(position);
	}

}
