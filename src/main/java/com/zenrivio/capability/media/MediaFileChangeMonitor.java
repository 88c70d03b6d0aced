/*
 * Reports files newly added to the external media store to registered observers by watching the
 * media content provider rather than the file system. The first addWatch posts a start task that
 * records the current highest _id and registers a content observer. Each provider change schedules
 * a delayed pass that merges bursts of changes, queries rows whose _id exceeds maxId, and calls
 * onFileModified with each row's _data path on every matching observer. Storage mount and unmount
 * broadcasts mark volumes as being scanned, and passes during a scan or early boot only advance
 * maxId without notifying. Removing the last watch unregisters the content observer and the
 * storage listener.
 */
package com.zenrivio.capability.media;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableRunnable;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.vsm.sdk.receiver.SdcardBroadcastReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ComposeUtils;

/**
 * File change monitor backed by the media content provider.
 * Observers are notified of new media entries reported by the provider.
 */
public abstract class MediaFileChangeMonitor implements FileChangeMonitorCapability, SdcardBroadcastReceiver.SdcardListener {
    /**
     * Returned by getName, so it serves as the capability name as well as the log tag.
     */
    static final String TAG = "MediaFileChangeMonitorProvider";
    /**
     * Guards observersByPath, and is held while start or stop tasks are posted so map changes and
     * those posts stay in step.
     */
    private final Object watchLock = new Object();
    private final Context context;
    /**
     * Guards the observer field, which is set on the UI thread at registration and cleared on the
     * background handler at stop.
     */
    private final Object observerLock = new Object();
    /**
     * Serializes a pass's read of the new max id, its row query and its update of maxId, so two
     * passes cannot report the same rows.
     */
    private final Object queryLock = new Object();
    private final Object countLock = new Object();
    /**
     * Number of provider changes since the last processed pass; each delayed pass carries the
     * value it saw, so only the newest pass does work.
     */
    private int changeCount = 0;
    private MediaContentObserver observer = null;
    /**
     * Highest media _id already handled, so rows above it are new; StartObservingTask sets the
     * baseline.
     */
    private int maxId = 0;
    /**
     * Data strings of volumes mounted within the last MEDIA_SCAN_TIMER ms; while any are present,
     * new rows are skipped.
     */
    private final Set scanningPaths = new HashSet();
    /**
     * Starts true and is cleared only by a mount timer, so with BOOT_WAIT_TIME it suppresses
     * reports for the first two minutes after boot unless a mount has finished first.
     */
    private final AtomicBoolean mediaScanning = new AtomicBoolean(true);
    private final Object scanLock = new Object();
    
    private static final int BOOT_WAIT_TIME = 120 * 1000; // in milliseconds: 2 mins
    /**
     * Delay in ms before a change is processed, so changes arriving within it collapse into one
     * pass.
     */
    private static final long NEW_MEDIA_WAIT_TIME = 1000;
    private static final int MEDIA_SCAN_TIMER = 10000;  //in milliseconds: 10 seconds
    static final String EXTERNAL_MEDIA_URI = "content://media/external";
    
    /**
     * Creates a new monitor bound to the application context.
     */
    public MediaFileChangeMonitor(Context context) {
        this.context = context.getApplicationContext();
    }
    
    /**
     * Table queried for ids and paths; null until StartObservingTask runs.
     */
    private Uri mediaUri = null;
    /**
     * Maps a watched path prefix to its observers; addWatch always stores under the root key.
     */
    private final HashMap/*<String, ArrayList<FileChangeObserver>>*/ observersByPath = new HashMap();
	/**
	 * Start and stop tasks both run here, in the order they were posted.
	 */
	private final Handler handler = BackgroundWorker.getSharedHandler();

    Context getContext() {
        return context;
    }

    Object getObserverLock() {
        return observerLock;
    }

    MediaContentObserver getObserver() {
        return observer;
    }

    void setObserver(MediaContentObserver observer) {
        this.observer = observer;
    }

    Uri getMediaUri() {
        return mediaUri;
    }

    void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    /**
     * Highest _id in the table, or 0 when the table is empty or the query fails.
     */
    int queryMaxId(Uri uri) {
        return queryMaxId(uri, "_id");
    }

    /**
     * Registers an observer that will be notified of changed media files.
     * The watch is always placed on the root path.
     *
     * @param path Path requested by the caller.
     * @param observer Observer to observe a file for its notification on modification.
     */
    @Override
    public void addWatch(String path, FileChangeObserver observer) {
        if (observer == null) {
            return;
        }
        
        // The requested path is ignored: every watch is keyed on the root, which is a prefix of
        // any absolute path the provider reports.
        String canonicalPath = "/";
        String legacyPath = resolveLegacyPath(canonicalPath);
        if (legacyPath != null) {
            canonicalPath = legacyPath;
        }
        
        if (!isSupported()) {
            McLog.INSTANCE.e(TAG, "Fail to startUp when addWatch.");
            return;
        }
        
        synchronized (watchLock) {
            ArrayList/*<FileChangeObserver>*/ observers = (ArrayList/*<FileChangeObserver>*/)observersByPath.get(canonicalPath);
            // Read before inserting so that only the change from no watches to one starts
            // observation.
            boolean firstWatch = observersByPath.size() == 0;

            McLog.INSTANCE.e(TAG, "Watch path : " + canonicalPath);
            
            // Root already watched, so observation is running; the observer is only added if
            // absent, so a duplicate add is ignored.
            if (observers != null) {
                if (!observers.contains(observer))
                    observers.add(observer);
                return;
            }
                
            observers = new ArrayList/*<FileChangeObserver>*/(1);
            observers.add(observer);
            observersByPath.put(canonicalPath, observers);
            
            if (firstWatch) {
                startObserving();
            }
        }
    }

    /**
     * Returns the capability name.
     *
     * @return the capability name
     */
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Returns list of paths which are being watched.
     *
     * @return List<String> List of watched paths.
     */
    @Override
    public List getWatchedPaths() {
        synchronized (watchLock) {
            // A copy, so callers can iterate without holding watchLock.
            return new ArrayList(observersByPath.keySet());
        }
    }

    /**
     * Check that whether File Change monitor supported.
     *
     * @return {@code true} If File Change monitor supported, otherwise {@code false}.
     */
    @Override
    public boolean isSupported() {
        return true;
    }
    
    /**
     * When receives sd card mounted/unmounted broadcast,
     * handle it.
     */
    @Override
    public void onReceive(Context context, final Intent intent) {
        McLog.INSTANCE.d(TAG, "action : " + intent.getAction());
        McLog.INSTANCE.d(TAG, "data is " + intent.getDataString());
        final String path = intent.getDataString();
        // A mount marks the volume as scanning; a timer clears it after MEDIA_SCAN_TIMER ms, and
        // changes processed in between are dropped.
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction()) && !TextUtils.isEmpty(path)) {
            synchronized (scanLock) {
                scanningPaths.add(path);
                mediaScanning.set(true);
            }
            UIThreadHandler.postDelayed(new Runnable() {
                
                @Override
                public void run() {
                    synchronized (scanLock) {
                        // Clears the global flag even if another volume is still pending; that
                        // volume's entry in scanningPaths still blocks processing until its own
                        // timer runs.
                        scanningPaths.remove(path);
                        mediaScanning.set(false);
                    }
                }
            }, MEDIA_SCAN_TIMER);
        } else if ((Intent.ACTION_MEDIA_UNMOUNTED.equals(intent.getAction()) || Intent.ACTION_MEDIA_REMOVED
                .equals(intent.getAction()) || Intent.ACTION_MEDIA_EJECT.equals(intent.getAction())
                || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(intent.getAction()))
                && !TextUtils.isEmpty(path)) {
            synchronized (scanLock) {
                // Ends the scanning window for that volume early; the later timer then removes
                // nothing but still clears mediaScanning.
                scanningPaths.remove(path);
            }
        }
    }

    /**
     * Removes all observers on all the paths.
     *
     * @see com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability#removeAllWatches()
     */
    @Override
    public void removeAllWatches() {
        synchronized (watchLock) {
            observersByPath.clear();
            stopObserving();
        }
    }

    /**
     * Deregister the observer from the given path.
     *
     * @param path Specifies a path where observer was registered.
     * @param observer Observer instance that has to be removed.
     */
    @Override
    public void removeWatch(String path, FileChangeObserver observer) {
        if (observer == null || TextUtils.isEmpty(path)) {
            return;
        }
        
        // Unlike addWatch, the given path is canonicalized, so only a path that resolves to the
        // root finds the entry addWatch created.
        String canonicalPath = canonicalPath(path);
        String legacyPath = resolveLegacyPath(canonicalPath);
        if (legacyPath != null) {
            canonicalPath = legacyPath;
        }
        
        if (!isSupported()) {
            McLog.INSTANCE.e(TAG, "Fail to startUp when removeWatch.");
            return;
        }
        
        McLog.INSTANCE.d(TAG, "remove watch path: " + canonicalPath);
        synchronized (watchLock) {
            ArrayList/*<FileChangeObserver>*/ observers = (ArrayList/*<FileChangeObserver>*/)observersByPath.get(canonicalPath);
            if (observers != null && observers.contains(observer)) {
                observers.remove(observer);
                if (observers.size() == 0) {
                    observersByPath.remove(canonicalPath);
                }
            }
            
            // Runs even when nothing was removed, so the call still posts a stop on a monitor that
            // has no watches.
            if (observersByPath.size() == 0) {
                stopObserving();
            }
        }
    }
    
    private int queryMaxId(Uri mediaUri, String column) {
        int id = 0;
        // Asks the provider for the column's maximum; the value is read back by the same
        // max(column) label.
        String[] projection = new String[] { ComposeUtils.concatThreeStrings("max(", column, ")") };
        Cursor cursor = context.getContentResolver().query(mediaUri, projection, null, null, null);
        if (cursor == null) {
            return id;
        }
        try {
            // An empty result leaves id at 0.
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("max(" + column + ")"));
            }
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG, e, "getMaxId()");
        } finally {
            cursor.close();
        }
        return id;
    }
    
    private ArrayList getMatchedObservers(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        ArrayList observers = null;
        synchronized (watchLock) {
            int size = observersByPath.size();
            //If no paths have been added to the monitor, ignore.
            if (size <= 0) {
                return null;
            }

            // Built under the lock, so callbacks in notifyObservers run after watchLock is
            // released.
            observers = new ArrayList(size);
            Iterator iterator = observersByPath.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry pathObserverEntry = (Entry)iterator.next();
                String watchedPath = (String)pathObserverEntry.getKey();
                // Prefix match: the root key matches every absolute path.
                if (path.startsWith(watchedPath)) {
                    ArrayList/*<FileChangeObserver>*/ pathObservers = (ArrayList/*<FileChangeObserver>*/)observersByPath.get(watchedPath);
                    if (pathObservers != null) {
                        observers.addAll(pathObservers);
                    }
                }
            }
            McLog.INSTANCE.d(TAG, "getMatchedObservers size: " + observers.size());
        }

        return observers;
    }
    
    private static final String LEGACY_PATH = "/storage/emulated/legacy";
    /**
     * Maps "/storage/emulated/legacy/DCIM/a.jpg" to the external storage directory plus
     * "/DCIM/a.jpg"; any other path gives null, so callers keep their own.
     */
    private String resolveLegacyPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File externalDir = Environment.getExternalStorageDirectory();
        if (externalDir == null) {
            return null;
        }
        
        if (filePath.startsWith(LEGACY_PATH)) {
            McLog.INSTANCE.d(TAG, "filePath.startsWith(LEGACY_PATH)");
            int index = filePath.indexOf(LEGACY_PATH);
            return externalDir.toString() + filePath.substring(index + LEGACY_PATH.length());
        }
        return null;
    }
    
    private void notifyObservers(String data) {
        McLog.INSTANCE.d(TAG, "notifyObservers changed file is  " + data);
        ArrayList observers = getMatchedObservers(data);
        if (observers != null && observers.size() > 0) {
            Iterator iterator = observers.iterator();
            while(iterator.hasNext()) {
                FileChangeObserver observer = (FileChangeObserver)iterator.next();
                observer.onFileModified(data);
            }
        } else {
            McLog.INSTANCE.d(TAG, "No registered file observers");
        }
    }
    
    private void startObserving() {
        // Posted rather than run inline, so the provider query does not happen while the caller
        // holds watchLock.
        handler.post(new StartObservingTask(this));
    }
    
    private String getDataPath(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("_data"));
    }

    /**
     * Falls back to the absolute path, then to the raw string, if canonicalization throws.
     */
    private String canonicalPath(String path) {
        try {
            return new File(path).getCanonicalPath();
        } catch (Exception e) {
            // quietly return a non-canonical file path.
            try {
                return new File(path).getAbsolutePath();
            } catch (Exception e1) {
            }
            return path;
        }
    }
    
    private void stopObserving() {
        
        // Posted to the same handler as the start task, so it runs after any start task already
        // queued there.
        handler.post(new Runnable(){

            @Override
            public void run() {
                synchronized (observerLock) {
                    if (observer != null) {
                        context.getContentResolver().unregisterContentObserver(observer);
                        observer = null;
                    }
                }
                SdcardBroadcastReceiver.removeListener(MediaFileChangeMonitor.this);
                McLog.INSTANCE.d(TAG, "Media OAS disabled");

            }

        });
    }
    
    private void processNewMedia(int currentChangeCount) {
    	Cursor cursor = null;
        
        // Three onChange calls within a second give counts 1, 2 and 3; the passes for 1 and 2 see
        // a smaller value than 3 and return, and the pass for 3 resets the count to 0 and does the
        // work.
        synchronized (countLock) {
            //Don't need to process the old data.
            if (currentChangeCount < changeCount) {
                return;
            } else {
                changeCount = 0;
            }
        }
        
        synchronized (queryLock) {
            int nMaxId = queryMaxId(mediaUri, "_id");
            boolean scanningPathsEmpty = false;
            boolean isMediaScanning = false;
            synchronized (scanLock) {
                scanningPathsEmpty = scanningPaths.isEmpty();
                isMediaScanning = !scanningPathsEmpty;
            }
            McLog.INSTANCE.d(TAG, "old max ID is " + maxId + ", new max ID is "
                             + nMaxId + ", is media scanning ? " + isMediaScanning
                             + ", elapsed time since boot ? " + SystemClock.elapsedRealtime());
            // Proceeds only if rows were added and no volume is mid-scan.
            if (nMaxId > maxId && scanningPathsEmpty) {
                boolean nScanning = false;
                synchronized (scanLock) {
                    nScanning = mediaScanning.get();
                }
                //During the boot period, don't process the media information.
                if (nScanning
                        && SystemClock.elapsedRealtime() < BOOT_WAIT_TIME) {
                    McLog.INSTANCE.d(TAG, "Ignore new event!");
                } else {
                    // Selects rows added since the last pass that are APK files or have a MIME
                    // type.
                    cursor = context.getContentResolver().query(mediaUri, new String[] { "_data" },
                            "_id>? and (_data like '%.apk' or mime_type is not null)",
                            new String[] { String.valueOf(maxId) }, null);
                }
            } else {
                McLog.INSTANCE.d(TAG, "Ignore new event!");
            }
            // Advances even when rows were skipped, so rows added during a scan or boot window are
            // never reported later.
            maxId = nMaxId;
        }
        // Observers are notified outside queryLock, so a slow callback does not hold up the next
        // pass's query.
        if (cursor != null) {
            McLog.INSTANCE.d(TAG, "Number of changed files : " + cursor.getCount());
            try {
                while (cursor.moveToNext()) {
                    notifyObservers(getDataPath(cursor));
                }
            } catch (Exception e) {
                McLog.INSTANCE.d(TAG, e, "");
                // Any remaining rows are dropped, and the finally block still closes the cursor.
                return;
            } finally {
                cursor.close();
            }
        }
    }
    
    /**
     * The handler argument is ignored and null is passed on, so onChange runs directly on the
     * thread delivering the notification and only schedules work.
     */
    public class MediaContentObserver extends ContentObserver {
        public MediaContentObserver(Handler handler) {
            super(null);
        }
        
        @Override
        public void onChange(boolean selfChange) {
        	McLog.INSTANCE.d(TAG, "MediaContentObserver.onChange(" + selfChange + ")");
        	
        	synchronized (countLock) {
        	    // Incremented and posted under countLock, so each scheduled pass carries the count
        	    // current at its own change.
        	    changeCount++;
        	    final int currentChangeCount = changeCount;
        	    BackgroundWorker.getSharedHandler().postDelayed(new TraceableRunnable("VSM", "media_scan") {

                    @Override
                    public void run() {
                        processNewMedia(currentChangeCount);
                    }
        	    }, NEW_MEDIA_WAIT_TIME);
        	}
        }
    }
}
