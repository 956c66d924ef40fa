/*
 * Hooks that show() calls when it starts a new dialog and release() calls when it ends.
 */
package com.pgyersdk.feedback;

public abstract interface FeedbackListener
{
  public abstract void onStart();

  public abstract void onStop();
}
