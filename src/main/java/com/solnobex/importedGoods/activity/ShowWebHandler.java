package com.solnobex.importedGoods.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 网页加载进度对话框的消息处理句柄
 *
 */
class ShowWebHandler extends Handler {

	final ShowCommonWebActivity activity;

	ShowWebHandler(ShowCommonWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 0 is posted by NotifyThread on each load, 1 by CommonWebChromeClient at 100 %.
		case 0:
			activity.showProgressDialog();
			break;
		case 1:
			activity.stopProgressDialog();
			break;
		}
		super.handleMessage(msg);
	}
}
