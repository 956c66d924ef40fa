/*
 * On confirm, empties the cart list and geo info kept on the CommonData application object, clears
 * the FileUtil directory and finishes the activity. The context must be an Activity whose
 * application is CommonData, or the casts throw.
 */
package com.solnobex.importedGoods.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.solnobex.importedGoods.common.CommonData;
import com.solnobex.importedGoods.helper.FileUtil;

import java.io.File;

class LogoutClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	LogoutClickListener(Context context) {
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		CommonData application = (CommonData) ((Activity) this.context).getApplication();
		if ((application.getCarts() != null) && (application.getCarts().size() > 0))
			application.getCarts().clear();
		if ( application.getGeoInfo() != null)
	        application.setGeoInfo(null);
		FileUtil.clearDirectory(new FileUtil(this.context).getAbsolutePath() + File.separator);
		((Activity) this.context).finish();
	}
}
