package com.pgyersdk.utils;

import android.os.AsyncTask;

public class TaskRunner {
    /**
     * Runs the task on AsyncTask's background executor; its result comes back on the UI thread.
     */
    public static void execute(AsyncTask<Void, ?, ?> task) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
