/*
 * Saves the supplier choice: the business type selected in typeSpinner and the tapped supplier's
 * copCode are stored through DatabaseHelper, the reload flag is set to "1", and the screen closes.
 */
package com.solnobex.importedGoods.activity;

import android.view.View;
import android.widget.AdapterView;

import com.solnobex.importedGoods.data.DatabaseHelper;

/**
 * 货源切换事件监听器
 *
 */
class SupplierItemClickListener implements AdapterView.OnItemClickListener {

	final SelectSupplyActivity activity;
	SupplierItemClickListener(SelectSupplyActivity activity) {
		this.activity = activity;
	}
 
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DatabaseHelper.getInstance(activity).setBusinessType(activity.typeSpinner.getSelectedItem().toString());
		
	  	// The tapped position indexes activity.suppliers directly.
	  	DatabaseHelper.getInstance(activity).setOrgCode(activity.suppliers.get(position).getCopCode()); 
		DatabaseHelper.getInstance(activity).setIsReload("1"); 
		activity.finish();
	}

}
