/*
 * On click, dismisses the dialog, clears the cart list, geo info and payment companies held by the
 * CommonData application, finishes the activity and ends the process with System.exit(0). The
 * context must be an Activity whose application is CommonData.
 */
package com.solnobex.importedGoods.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.solnobex.importedGoods.common.CommonData;

class ExitAppClickListener implements View.OnClickListener{
	private final AlertDialog dialog;
	private final Context context;

	ExitAppClickListener(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}
			
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CommonData application = (CommonData)((Activity) context).getApplication();
		if(application.getCarts()!=null&&application.getCarts().size()>0){
			application.getCarts().clear();
		}
		if(application.getGeoInfo()!=null){
			application.setGeoInfo(null);
		}
		
		if(application.getPayCompanies() != null && application.getPayCompanies().length > 0) {
			application.setPayCompanies(null) ;
		}
		((Activity)context).finish();
		System.exit(0);
	}
}
