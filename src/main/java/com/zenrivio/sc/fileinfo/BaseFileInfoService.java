package com.zenrivio.sc.fileinfo;

import android.content.Context;

import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A file-info service of the FileInfoMap: observable, started by the first open and stopped by
 * the last release; its work runs in order on the service's own worker thread.
 */
public abstract class BaseFileInfoService extends Observable {
    protected final Context activationNotifier;
    protected final String name;
    protected int level;
    private int openCount;
    private ExecutorService executor;

    protected BaseFileInfoService(Context context, String name) {
        this.activationNotifier = context.getApplicationContext();
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected synchronized void execute(Runnable task) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(task);
    }

    /** Opens the service: the first open starts it, later ones refresh it. */
    public synchronized void open() {
        openCount++;
        if (openCount == 1) {
            onStart();
        } else {
            onRefresh();
        }
    }

    /** Releases one open; the last one stops the service. */
    public synchronized void release() {
        if (openCount > 0) {
            openCount--;
            if (openCount == 0) {
                onStop();
            }
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    protected void onRefresh() {
    }
}
