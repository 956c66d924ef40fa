/*
 * Calls the controller's release() on each dismissal, which ends the session and clears the
 * singleton so the next show() starts fresh.
 */
package com.pgyersdk.feedback;

import android.content.DialogInterface;

class DialogDismissListener
  implements DialogInterface.OnDismissListener
{
  final FeedbackController controller;

  DialogDismissListener(FeedbackController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    controller.release();
  }
}
