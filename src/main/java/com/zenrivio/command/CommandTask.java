package com.zenrivio.command;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenrivio.android.logging.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Waits in the background for the outcome of a command another component carries out (for
 * example the phone-number check of the activation), reporting each second that passes as
 * progress. The outcome is given with {@link #complete(long)}; when none comes within the
 * timeout the result is 0. The callback is called on the main thread; a cancelled task reports
 * nothing.
 */
public class CommandTask {

    private static final String TAG = "CommandTask";
    /** Seconds to wait for the outcome. */
    public static final int TIMEOUT_SECONDS = 180;

    private final CommandCallback callback;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile long result = 0L;
    private volatile boolean cancelled = false;
    private Thread worker;

    public CommandTask(CommandCallback callback, Context context) {
        this.callback = callback;
        this.context = context.getApplicationContext();
    }

    /** Starts waiting; the parameters name the command (logged only). */
    public synchronized void execute(final String... params) {
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (Logger.isLoggable(TAG, 3)) {
                    Logger.debug(TAG, "waiting for command " + (params != null && params.length > 0 ? params[0] : ""));
                }
                try {
                    for (int second = 1; second <= TIMEOUT_SECONDS && !cancelled; second++) {
                        if (done.await(1, TimeUnit.SECONDS)) {
                            break;
                        }
                        publish(second);
                    }
                } catch (InterruptedException e) {
                    return;
                }
                if (!cancelled) {
                    final long value = result;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled && callback != null) {
                                callback.onResult(value);
                            }
                        }
                    });
                }
            }
        }, TAG);
        worker.start();
    }

    private void publish(final int second) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && callback != null) {
                    callback.onProgress(second);
                }
            }
        });
    }

    /** Gives the outcome of the command; the task then reports it. */
    public void complete(long value) {
        result = value;
        done.countDown();
    }

    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        if (mayInterrupt && worker != null) {
            worker.interrupt();
        }
        done.countDown();
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
