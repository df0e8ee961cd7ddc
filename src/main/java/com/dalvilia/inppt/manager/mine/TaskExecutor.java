/*
 * Runs each task on a cached pool that reuses idle threads and adds new ones when none are free;
 * the single instance is built when the class loads.
 */
package com.dalvilia.inppt.manager.mine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared background pool for short jobs.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
