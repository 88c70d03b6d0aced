package com.telteno.ufo.files;

import android.content.Context;

import com.telteno.ufo.FsAccessibilityService;
import com.telteno.ufo.contentprovider.ScanDataStore;
import com.telteno.ufo.watcher.FileListener;
import com.telteno.ufo.watcher.FileWatcher;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Watches the directories recorded as directory watches (t4) and queues a single-file scan for
 * each scannable file that is written there.
 */
public final class FilesChangeObserver implements FileListener {
    private final FsAccessibilityService scanManager;
    private final Context context;
    private final Set<FileWatcher> watchers = new HashSet<>();

    public FilesChangeObserver(FsAccessibilityService scanManager, Context context) {
        this.scanManager = scanManager;
        this.context = context;
    }

    public synchronized void start() {
        for (String path : ScanDataStore.getInstance(context).getDirectoryWatchPaths()) {
            if (path == null || !new File(path).isDirectory()) {
                continue;
            }
            FileWatcher watcher = new FileWatcher(path, this);
            if (watchers.add(watcher)) {
                watcher.startWatching();
            }
        }
    }

    public synchronized void stop() {
        for (FileWatcher watcher : watchers) {
            watcher.stopWatching();
        }
        watchers.clear();
    }

    @Override
    public void onFileCreated(String directory, String name) {
        scanManager.startSingleFileScan(new File(directory, name).getAbsolutePath());
    }
}
