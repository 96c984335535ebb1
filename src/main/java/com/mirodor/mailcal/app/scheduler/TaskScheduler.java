package com.mirodor.mailcal.app.scheduler;

import android.content.Context;

import com.mirodor.mailcal.app.common.AppContextHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The one background thread that the app's scheduled work runs on, with the application context
 * it runs in.
 */
public class TaskScheduler {
    /**
     * Static, so every instance shares one executor and one context. Both are guarded by the class
     * lock.
     */
    private static ScheduledExecutorService sExecutor;
    private static AppContextHolder sContextHolder;

    /**
     * The caller's context is not kept; scheduled work runs in the context that startScheduler gets.
     */
    public TaskScheduler(Context context) {
    }

    /**
     * Starts the scheduler's thread unless it runs already, and makes the holder's context the
     * one scheduled work uses.
     */
    public void startScheduler(AppContextHolder contextHolder) {
        // The lock makes the check and the new executor one step, so two callers at once cannot
        // start two threads. A later call replaces the context.
        synchronized (TaskScheduler.class) {
            sContextHolder = contextHolder;
            if (sExecutor == null || sExecutor.isShutdown()) {
                sExecutor = Executors.newSingleThreadScheduledExecutor();
            }
        }
    }
}
