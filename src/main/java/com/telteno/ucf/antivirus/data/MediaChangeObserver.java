/*
 * Watches the external MediaStore files collection and, for each changed item, waits 500 ms before
 * looking up its file path. A change to the same URI path within that window replaces the earlier
 * pending check, so changes spaced under 500 ms apart lead to one lookup. Paths under /storage
 * that contain the configured folder segment go to the listener's onFileMatched, and an item whose
 * path cannot be read triggers onStorageUnavailable. setWatching(true) registers the observer and
 * creates the scheduler; setWatching(false) unregisters it and discards the scheduler.
 */
package com.telteno.ucf.antivirus.data;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.text.Regex;

public final class MediaChangeObserver extends ContentObserver {
    private final Context context;
    private final Regex pathRegex;
    @VisibleForTesting
    private HashMap<String, ScheduledFuture<?>> pendingTasks = new HashMap<>();
    @VisibleForTesting
    private ScheduledExecutorService scheduler;
    private final ChangeListener listener;

    public interface ChangeListener {
        void onFileMatched(String str);

        void onStorageUnavailable();
    }

    /**
     * Reads the _data column of the first row as the file path; a null cursor or any exception
     * while querying or reading gives null, which handleChange treats as storage unavailable.
     */
    private static String queryDataPath(Context context2, Uri uri) {
        try {
            Cursor cursor = context2.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                String fileName = cursor.getString(columnIndex);
                cursor.close();
                return fileName;
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // No URI means nothing can be looked up, and scheduleCheck ignores null, so this
        // notification is dropped.
        onChange(selfChange, (Uri) null);
    }

    @Override
    public final void onChange(boolean selfChange, @NonNull Collection<Uri> collection, int flags) {
        // Each URI in a batched notification is debounced on its own.
        for (Uri mUri : collection) {
            onChange(selfChange, mUri, flags);
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri mUri) {
        scheduleCheck(mUri);
    }

    @Override
    public final void onChange(boolean selfChange, Uri mUri, int flags) {
        scheduleCheck(mUri);
    }

    public MediaChangeObserver(Context context2, ChangeListener listener2, String type) {
        // A null Handler makes the resolver call onChange directly on the notifying binder thread
        // instead of posting to a looper.
        super(null);
        this.context = context2;
        this.listener = listener2;
        // The type is inserted unescaped, so regex metacharacters in it take effect; with type
        // Download, /storage/emulated/0/Download/a.pdf matches but /sdcard/Download/a.pdf does
        // not, because the path must start with /storage.
        this.pathRegex = new Regex("^/storage.*\\/" + type + "\\/.*$");
    }

    private void cancelPending(String path) {
        ScheduledFuture<?> task = (ScheduledFuture) this.pendingTasks.get(path);
        if (task != null && !task.isDone() && !task.isCancelled()) {
            // cancel(false) stops a check that has not started yet but lets a running one finish.
            task.cancel(false);
        }
        this.pendingTasks.remove(path);
    }

    private boolean isPending(String path) {
        if (path == null) {
            return false;
        }
        ScheduledFuture<?> task = (ScheduledFuture) this.pendingTasks.get(path);
        // A finished task counts as not pending, so its map entry is simply overwritten.
        return task != null && !task.isDone();
    }

    // Debounces changes per path: a newer change replaces the pending check.
    private void scheduleCheck(Uri changeUri) {
        if (changeUri != null && changeUri.getPath() != null) {
            if (this.scheduler == null) {
                // Created lazily in case a notification arrives while no scheduler exists.
                this.scheduler = Executors.newSingleThreadScheduledExecutor();
            }
            String category = changeUri.getPath();
            if (isPending(category)) {
                cancelPending(category);
            }
            // Example: changes to the same path at 0 ms and 200 ms cancel the first check, so a
            // single lookup runs at about 700 ms.
            this.pendingTasks.put(category, this.scheduler.schedule(() -> runHandleChange(this, changeUri), 500, TimeUnit.MILLISECONDS));
        }
    }

    /**
     * Static bridge called by the scheduled lambda, so handleChange runs on the scheduler thread.
     */
    public static void runHandleChange(MediaChangeObserver this$0, Uri changeUri) {
        this$0.handleChange(changeUri);
    }

    private void handleChange(Uri changeUri) {
        String path = queryDataPath(this.context, changeUri);
        // A readable path outside the pattern is ignored and the listener is not called.
        if (path != null && this.pathRegex.matches(path)) {
            this.listener.onFileMatched(path);
        } else if (path == null) {
            this.listener.onStorageUnavailable();
        }
        // Removes by URI path, the same key scheduleCheck used, so the next change schedules a
        // fresh check.
        this.pendingTasks.remove(changeUri.getPath());
    }

    public final synchronized void setWatching(boolean enabled) {
        if (enabled) {
            Uri collection = MediaStore.Files.getContentUri("external");
            // notifyForDescendants true makes changes to single items under the collection URI
            // reach this observer.
            this.context.getContentResolver().registerContentObserver(collection, true, this);
            if (this.scheduler == null) {
                this.scheduler = Executors.newSingleThreadScheduledExecutor();
            }
        } else {
            this.context.getContentResolver().unregisterContentObserver(this);
            if (this.scheduler != null) {
                ScheduledExecutorService service = this.scheduler;
                if (service != null) {
                    // shutdownNow drops queued checks and interrupts a running one; nulling the
                    // field lets a later enable create a new executor.
                    service.shutdownNow();
                }
                this.scheduler = null;
            }
        }
    }
}
