/*
 * Dialog button listener that only dismisses its dialog; used by CommonControls.showDialog.
 */
package com.solnobex.importedGoods.utils;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
