package com.pgyersdk.feedback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps shake-to-feedback registered for the activity in front, so the screenshot and the
 * feedback dialog belong to the current screen. The application installs it once with its Pgyer
 * app id. Only the last resumed activity listens.
 */
public class ShakeActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    private final String appId;
    private Activity current;

    public ShakeActivityCallbacks(String appId) {
        this.appId = appId;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ShakeManager.unregister();
        current = activity;
        ShakeManager.register(activity, appId);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == current) {
            ShakeManager.unregister();
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
