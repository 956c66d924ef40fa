/*
 * Pauses shake detection and plays a camera-click sound while a shake-opened feedback dialog is
 * up, then releases the player and resumes detection.
 */
package com.pgyersdk.feedback;

import android.media.MediaPlayer;
import android.net.Uri;

class ShutterSoundListener implements FeedbackListener {
	final ShakeFeedbackHandler handler;

	ShutterSoundListener(ShakeFeedbackHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onStart() {
		handler.manager.sensor.stop();
		// Sound failures are caught and ignored, so show() carries on without the sound.
		try {
			handler.manager.player = MediaPlayer
					.create(handler.context, Uri
							.parse("file:///system/media/audio/ui/camera_click.ogg"));
			synchronized (handler.manager.player) {
				handler.manager.player.setVolume(10.0F, 10.0F);
				handler.manager.player.start();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onStop() {
		if (handler.manager.player != null) {
			handler.manager.player.release();
			handler.manager.player = null;
		}

		// onStop comes from release() on dismissal, so the sensor resumes only after the dialog
		// closes.
		handler.manager.sensor.start();
	}
}
