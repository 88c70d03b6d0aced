package com.zenrivio.commandService;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.command.Command;

import java.util.Queue;

/**
 * Base of the command services: each start intent is handed to {@link #handleRequest} on the
 * service's worker thread; work that goes on after it returns is bracketed by
 * {@link #operationStart} and {@link #operationEnded}, and the service stops itself once no
 * request or operation is left.
 */
public abstract class CommandIntentServiceBase extends Service {
    private HandlerThread worker;
    private Handler handler;
    private int pending = 0;

    /** The commands waiting to be run, shared with the command workers. */
    protected static final Queue<Command> mExecuteCommandQueue = BaseWSWorker.mExecuteCommandQueue;

    /** Most time a wake lock taken for an asynchronous check is held. */
    private static final long WAKE_LOCK_TIMEOUT_MS = 10 * 60 * 1000L;

    protected abstract void handleRequest(Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        worker = new HandlerThread(getClass().getSimpleName());
        worker.start();
        handler = new Handler(worker.getLooper());
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        synchronized (this) {
            pending++;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    handleRequest(intent);
                } finally {
                    finishOne();
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.quit();
        super.onDestroy();
    }

    public synchronized void operationStart(String tag, String description) {
        pending++;
        Logger.d(tag, "operation started: " + description);
    }

    public void operationEnded(String tag, String description) {
        Logger.d(tag, "operation ended: " + description);
        finishOne();
    }

    private void finishOne() {
        boolean idle;
        synchronized (this) {
            pending = Math.max(0, pending - 1);
            idle = pending == 0;
        }
        if (idle) {
            stopSelf();
        }
    }

    /**
     * Keeps the CPU awake while an asynchronous check started by this service runs; the lock is
     * let go by itself after a bounded time.
     */
    protected void acquireWakeLock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getSimpleName() + ":check");
            lock.setReferenceCounted(false);
            lock.acquire(WAKE_LOCK_TIMEOUT_MS);
        }
    }
}
