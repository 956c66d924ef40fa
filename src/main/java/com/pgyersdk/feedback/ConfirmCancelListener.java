package com.pgyersdk.feedback;

import android.content.DialogInterface;

/**
 * Confirm button of the discard prompt. It restores mShowing so cancel() really closes the
 * feedback dialog: the cancel listener drops the input and the cache, and the dismiss runs
 * release().
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener
{
  final CancelClickListener parent;
  final DialogInterface dialog;

  ConfirmCancelListener(CancelClickListener parent, DialogInterface dialog)
  {
    this.parent = parent;
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface confirmDialog, int which)
  {
    FeedbackController.setDialogShowing(this.dialog, Boolean.valueOf(true));
    parent.controller.dialog.cancel();
  }
}
