/*
 * Finishes an activity after 300 seconds without a restart. The constructor schedules a
 * FinishOnCancelListener on a single-thread scheduler. Each restart cancels the pending task and
 * schedules a new one, and shutdown cancels the task and stops the executor.
 */
package com.zxing.decode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class InactivityTimer {
    private static final int AUTO_FINISH_DELAY = 300;
    private final Activity activity;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new TimerThreadFactory());
    private ScheduledFuture<?> future = null;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        restart();
    }

    private void cancel() {
        if (this.future != null) {
            // Passing true interrupts the finish task if it is already running.
            this.future.cancel(true);
            this.future = null;
        }
    }

    public void restart() {
        cancel();
        this.future = this.executor.schedule(new FinishOnCancelListener(this.activity), 300, TimeUnit.SECONDS);
    }

    public void shutdown() {
        cancel();
        // After shutdown, restart must not be called, because scheduling on a shut-down executor
        // throws RejectedExecutionException.
        this.executor.shutdown();
    }
}
