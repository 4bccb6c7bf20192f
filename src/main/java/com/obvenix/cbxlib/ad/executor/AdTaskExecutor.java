/*
 * Runs the cbx library's background work on at most two daemon threads named cbx-ad, reached
 * through the double-checked getInstance singleton. Each execute call wraps the task with its
 * priority and a rising sequence number. Tasks waiting in the priority queue leave it highest
 * priority first, and in submission order within one priority. A task that finds a free thread
 * starts at once, so the ordering only applies while both threads are busy.
 */
package com.obvenix.cbxlib.ad.executor;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The cbx library's background threads: a small pool that runs waiting tasks by priority (the
 * higher first), tasks of one priority in order.
 */
public class AdTaskExecutor {
    /**
     * Volatile so that the double-checked lock in getInstance cannot hand out a half-built
     * executor.
     */
    private static volatile AdTaskExecutor instance;

    private final AtomicLong sequence = new AtomicLong();
    private final ThreadPoolExecutor pool;

    private AdTaskExecutor() {
        pool = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "cbx-ad");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
        // Lets even the two core threads exit after 30 idle seconds.
        pool.allowCoreThreadTimeOut(true);
    }

    public static AdTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (AdTaskExecutor.class) {
                if (instance == null) {
                    instance = new AdTaskExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task, int priority) {
        pool.execute(new Task(task, priority, sequence.getAndIncrement()));
    }

    private static class Task implements Runnable, Comparable<Task> {
        private final Runnable task;
        private final int priority;
        private final long order;

        Task(Runnable task, int priority, long order) {
            this.task = task;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(Task other) {
            if (priority != other.priority) {
                // Higher priority sorts first: comparing 100 against 5 returns -1, so the task
                // with priority 100 is taken first.
                return priority > other.priority ? -1 : 1;
            }
            return Long.compare(order, other.order);
        }
    }
}
