/*
 * Toggles the soft keyboard of the password screen when a Timer fires, on the Timer's own thread.
 * The call is skipped when no input manager is set, and any exception is printed rather than
 * thrown.
 */
package com.solnobex.importedGoods.activity.user;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	
	final UserChangePwdActivity activity;
	
	ShowKeyboardTask(UserChangePwdActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		
		try {
			if (activity.inputMethodManager != null) {
				// 切换软键盘的显示状态
				activity.inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
