package com.solsatra.glads;

import android.os.Handler;
import android.os.Looper;

class WebViewUtils {
    public static void RunOnMainThread(Runnable runnable) {

        // Run inline on the main thread, because posting and then awaiting there would block the
        // looper, so the posted task would never run.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        }
        else {
            BlockingRunnable runner = new BlockingRunnable(runnable);
            Handler h = new Handler(Looper.getMainLooper());
            h.post(runner);
            runner.await();
        }
    }

    // Wraps a task so the posting thread can wait until the main thread has run it.
    static class BlockingRunnable implements Runnable {
        Runnable task;
        /**
         * Volatile so the polling thread sees the write made on the main thread.
         */
        volatile boolean done;

        BlockingRunnable(Runnable task) {
            this.task = task;
            done = false;
        }

        @Override
        public void run() {
            task.run();
            done = true;
        }

        // Polls every 10 ms until run() has finished.
        public void await() {
            while (!done) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                }
            }
        }
    }
}
