/*
 * Closes ShowCommonWebActivity; when its type is "1", it first sets result code -1, which equals
 * Activity.RESULT_OK, with no data.
 */
package com.solnobex.importedGoods.activity;

import android.view.View;

/**
 * 
 *  网页界面关闭按钮的点击事件
 *
 */
class WebCloseClickListener implements View.OnClickListener {

	final ShowCommonWebActivity activity;
	WebCloseClickListener(ShowCommonWebActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.type.equals("1")) {
			activity.setResult(-1, null);
		}
		activity.finish();
	}

}
