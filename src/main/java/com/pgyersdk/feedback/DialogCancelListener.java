/*
 * Clears the feedback form and deletes the feedback cache directory each time the dialog is
 * cancelled, whether by the cancel button or through the discard prompt.
 */
package com.pgyersdk.feedback;

import android.content.Context;
import android.content.DialogInterface;

import com.pgyersdk.utils.FeedbackCache;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
  final FeedbackController controller;
  final Context context;

  DialogCancelListener(FeedbackController controller, Context context)
  {
    this.controller = controller;
		this.context = context;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    controller.dialogBuilder.reset();
    FeedbackCache.getInstance().delete(FeedbackCache.getInstance().getCacheDir(context));
  }
}
