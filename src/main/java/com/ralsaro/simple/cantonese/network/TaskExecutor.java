/*
 * Runs HttpTasks on a shared thread pool with 5 core and 10 maximum threads. Idle extra threads
 * are kept for 3 seconds, and up to 100 waiting tasks can be queued. A static list tracks tasks
 * that were submitted and have not yet finished. Both methods are synchronized on the class, so
 * the list and the pool change together.
 */
package com.ralsaro.simple.cantonese.network;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static int corePoolSize = 5;
    private static int maxPoolSize = 10;
    private static int keepAliveSeconds = 3;
    private static List<HttpTask> pendingTasks = new ArrayList<>();
    private static BlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<>(100);
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(
            corePoolSize,
            maxPoolSize,
            keepAliveSeconds,
            TimeUnit.SECONDS,
            taskQueue
    );

    public static synchronized void enqueue(HttpTask task) {
        // A task that is already pending is not submitted again.
        if (!pendingTasks.contains(task)) {
            pendingTasks.add(task);
            executor.execute(task);
        }
    }

    public static synchronized void removeTask(HttpTask task) {
        pendingTasks.remove(task);
        executor.remove(task);
    }
}
