package com.dranonex.htyapp.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void addDelayExecuteTask(Runnable task, long delayMillis) {
        executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
