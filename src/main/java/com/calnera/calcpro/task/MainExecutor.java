/*
 * Submits Callable tasks to one shared cached thread pool and records their Futures in a list. The
 * list drops finished entries each time a new task is submitted, so it holds only work that was
 * still unfinished at the last submission.
 */
package com.calnera.calcpro.task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class MainExecutor {
    private static volatile MainExecutor mInstance;
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, "DownloadExecutor #" + mCount.getAndIncrement());
        }
    };
    private final ExecutorService executorService;
    private final List<Future<Void>> mRunningTaskListAll;

    private MainExecutor() {
        executorService = Executors.newCachedThreadPool();
        mRunningTaskListAll = new ArrayList<>();
    }

    /**
     * Lazily creates the singleton with double-checked locking; marking mInstance volatile makes
     * the fully built object visible to other threads.
     */
    public static MainExecutor getInstance() {
        if (mInstance == null) {
            synchronized (MainExecutor.class) {
                if (mInstance == null) {
                    mInstance = new MainExecutor();
                }
            }
        }
        return mInstance;
    }

    public void execute(Callable<Void> callable) {
        // Submission happens outside the lock, and only the list is guarded, by its own monitor.
        // Concurrent execute calls therefore wait on each other only for the pruning and adding,
        // not for the submit.
        Future<Void> task = executorService.submit(callable);
        // Futures are recorded here; finished ones are dropped when a new one is added.
        synchronized (mRunningTaskListAll) {
            for (Iterator<Future<Void>> it = mRunningTaskListAll.iterator(); it.hasNext(); ) {
                if (it.next().isDone()) {
                    it.remove();
                }
            }
            mRunningTaskListAll.add(task);
        }
    }

}
