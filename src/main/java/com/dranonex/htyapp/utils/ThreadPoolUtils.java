package com.dranonex.htyapp.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private static final ThreadPoolUtils instance = new ThreadPoolUtils();
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public static ThreadPoolUtils getInstance() {
        return instance;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
