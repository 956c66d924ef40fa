/*
 * Dismisses its dialog exactly like DismissOnClickListener; used by CommonControls.showDialog2.
 */
package com.solnobex.importedGoods.utils;

import android.content.DialogInterface;

class DismissOnClickListenerSecond implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
