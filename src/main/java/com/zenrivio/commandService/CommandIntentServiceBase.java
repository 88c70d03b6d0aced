package com.zenrivio.commandService;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import com.zenrivio.android.logging.Logger;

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
}
