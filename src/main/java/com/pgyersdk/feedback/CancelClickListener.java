/*
 * Handles the cancel button of the feedback dialog. If the form is untouched, the dialog closes at
 * once and the feedback cache is deleted. Otherwise the dialog is kept open through mShowing and a
 * discard prompt is shown, and that prompt's confirm button closes the dialog.
 */
package com.pgyersdk.feedback;

import android.content.Context;
import android.content.DialogInterface;

import com.pgyersdk.utils.DialogUtil;
import com.pgyersdk.utils.FeedbackCache;
import com.pgyersdk.utils.StringUtil2;

class CancelClickListener implements DialogInterface.OnClickListener
{
  final FeedbackController controller;
  final Context context;

  CancelClickListener(FeedbackController controller, Context context)
  {
    this.controller = controller;
    this.context = context;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Copies the builder's screenshot first so the emptiness check below counts an attached
    // screenshot as input.
    controller.screenshotFile = controller.dialogBuilder.screenshotFile;
    // Contact text is checked untrimmed but content is trimmed, so spaces in the contact field
    // count as input while spaces in the content do not.
    if ((StringUtil2.isEmpty(controller.dialogBuilder.getContactInput().getText().toString())) 
    		&& (controller.screenshotFile == null) 
    		&& (StringUtil2.isEmpty(controller.dialogBuilder.getContentInput().getText().toString().trim()))) {
      // Forces mShowing back to true, because a declined prompt earlier left it false and cancel()
      // would then leave the dialog visible.
      FeedbackController.setDialogShowing(dialog, Boolean.valueOf(true));
      dialog.cancel();

      controller.dialogBuilder.reset();

      FeedbackCache.getInstance().delete(FeedbackCache.getInstance().getCacheDir(this.context));
    } else {
      // With mShowing false, the button's own dismiss leaves the dialog visible, with its input,
      // until the confirmation is answered.
      FeedbackController.setDialogShowing(dialog, Boolean.valueOf(false));

      DialogUtil.showConfirm(controller.context, "", "点击取消后反馈内容将丢失，确认取消吗？", null, new ConfirmCancelListener(this, dialog));
    }
  }
}
