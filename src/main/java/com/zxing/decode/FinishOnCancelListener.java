/*
 * Ends the given activity when a dialog is cancelled, when a dialog button is clicked, or when it
 * is run as a task. All three entry points go through run, which calls finish. InactivityTimer
 * schedules it as a Runnable.
 */
package com.zxing.decode;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {
    private final Activity activity;

    public FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        run();
    }

    public void onClick(DialogInterface dialog, int which) {
        run();
    }

    public void run() {
        this.activity.finish();
    }
}
