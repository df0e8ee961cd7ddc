package com.dalvilia.inppt.manager.mine;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs short background work off the main thread. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
