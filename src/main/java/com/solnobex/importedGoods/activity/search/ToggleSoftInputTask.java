/*
 * Timer task that toggles the soft keyboard through the activity's InputMethodManager. It does
 * nothing when the manager is null, and prints any exception rather than letting it end the
 * timer's thread.
 */
package com.solnobex.importedGoods.activity.search;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 输入法任务
 * 
 */
class ToggleSoftInputTask extends TimerTask {

	final SearchHistoryActivity activity;

	ToggleSoftInputTask(SearchHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (this.activity.inputMethodManager != null) {
				this.activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
