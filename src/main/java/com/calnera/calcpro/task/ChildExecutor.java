/*
 * Runs Callable tasks on one process-wide cached thread pool and keeps every returned Future so
 * that all of them can be cancelled at once. Callers get the single instance from getInstance,
 * submit work through execute, and call cancelAllTasks to interrupt unfinished work and forget
 * every recorded Future.
 */
package com.calnera.calcpro.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ChildExecutor {
    private static volatile ChildExecutor mInstance;
    private final ExecutorService executorService;
    private final List<Future<Void>> mRunningTaskListAll;

    private ChildExecutor() {
        mRunningTaskListAll = new ArrayList<>();
        executorService = Executors.newCachedThreadPool();
    }

    /**
     * Double-checked locking: the volatile field makes the instance built inside the class lock
     * visible to threads that skip the lock.
     */
    public static ChildExecutor getInstance() {
        if (mInstance == null) {
            synchronized (ChildExecutor.class) {
                if (mInstance == null) {
                    mInstance = new ChildExecutor();
                }
            }
        }
        return mInstance;
    }

    public void cancelAllTasks() {
        // Uses the same monitor as execute, so no Future can be added while the list is walked and
        // cleared.
        synchronized (ChildExecutor.this) {
            try {
                if (mRunningTaskListAll != null) {
                    for (Future<Void> task : mRunningTaskListAll) {
                        if (!task.isDone()) {
                            task.cancel(true);
                        }
                    }
                    mRunningTaskListAll.clear();
                }
            } catch (Exception e) {

            }
        }
    }

    public void execute(Callable<Void> callable) {
        synchronized (ChildExecutor.this) {
            Future<Void> task = executorService.submit(callable);
            mRunningTaskListAll.add(task);
        }
    }

}
