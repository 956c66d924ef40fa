/*
 * Receives the saved screenshot's path, or a failure notice, from SaveScreenshotTask.
 */
package com.pgyersdk.feedback;

public abstract interface ScreenshotListener
{
  public abstract void onSaved(String path);

  public abstract void onFailed();
}
