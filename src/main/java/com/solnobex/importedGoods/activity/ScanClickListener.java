/*
 * Opens CaptureActivity from MainActivity when the scan button is clicked; it uses startActivity
 * rather than startActivityForResult, so no scan result comes back through onActivityResult.
 */
package com.solnobex.importedGoods.activity;

import android.content.Intent;
import android.view.View;

import com.zxing.activity.CaptureActivity;

/**
 * 扫一扫按钮的点击事件监听器
 *
 */
class ScanClickListener implements View.OnClickListener {

	final MainActivity activity;
	ScanClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) { 
		  Intent intent = new Intent();
          intent.setClass(activity, CaptureActivity.class);
          activity.startActivity(intent);
	}

}
