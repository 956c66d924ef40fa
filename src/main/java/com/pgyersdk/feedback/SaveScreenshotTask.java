/*
 * Writes a captured screenshot bitmap to a file with ImageSaver on an AsyncTask worker thread. It
 * then reports the outcome on the UI thread to the static ScreenshotListener, if one is set:
 * onSaved on success, onFailed otherwise.
 */
package com.pgyersdk.feedback;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.pgyersdk.utils.ImageSaver;

class SaveScreenshotTask extends AsyncTask<Void, Integer, Boolean> {
	final FeedbackController controller;
	final String path;
	final Bitmap bitmap;

	SaveScreenshotTask(FeedbackController controller, Bitmap bitmap,
			String path) {
		this.controller = controller;
		this.bitmap = bitmap;
		this.path = path;
	}

	protected Boolean saveInBackground(Void... params) {
		return Boolean
				.valueOf((ImageSaver.save(this.bitmap, this.path).booleanValue()) ? true
						: false);
	}

	protected void handleResult(Boolean result) {
		super.onPostExecute(result);
		if (result.booleanValue()) {
			if (FeedbackController.screenshotListener != null) {
				// Reports controller.screenshotPath as read when the task completes; show() set
				// that field to the same value it passed in as path.
				FeedbackController.screenshotListener
						.onSaved(controller.screenshotPath);
			}
		} else {
			if (FeedbackController.screenshotListener != null) {
				FeedbackController.screenshotListener.onFailed();
			}
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return saveInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
}
