/*
 * Callback that ShakeManager hands to its sensor as the shake handler.
 */
package com.pgyersdk.feedback;

public abstract interface ShakeListener
{
  public abstract void onShake();
}
