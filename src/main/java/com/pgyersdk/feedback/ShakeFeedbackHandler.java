/*
 * Opens the feedback dialog when the shake sensor fires, using the app id from AppConfig and
 * ShakeManager's screenshot setting. Any exception is logged and that shake is dropped.
 */
package com.pgyersdk.feedback;

import android.content.Context;
import android.util.Log;

import com.pgyersdk.config.AppConfig;

class ShakeFeedbackHandler implements ShakeListener {
	final ShakeManager manager;
	final Context context;

	ShakeFeedbackHandler(ShakeManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onShake() {
		ShutterSoundListener listener = new ShutterSoundListener(this);
		try {
			// Replaces any listener set earlier on the singleton controller.
			FeedbackController controller = FeedbackController.getInstance()
					.setListener(listener);
			controller.setSkipScreenshot(manager.skipScreenshot.booleanValue());
			controller.show(context, AppConfig.appId);
		} catch (Exception e) {
			Log.e("ShakeFeedbackHandler", "Could not show feedback dialog after shake", e);
		}
	}
}
