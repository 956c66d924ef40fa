package com.zxing.decode;

import java.util.concurrent.ThreadFactory;

/**
 * Daemon threads for InactivityTimer, so a pending auto-finish never keeps the process alive.
 */
final class TimerThreadFactory implements ThreadFactory {
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
