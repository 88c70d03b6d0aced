/*
 * Bridges the platform filesystem security service to FileChangeMonitorCapability observers.
 * Callers register an observer for a path; the class connects a SecurityManager on demand, gets
 * the filesystem interface, adds one service watch per path and makes itself the event handler
 * when the first path is added. Each incoming event's path is compared by prefix against every
 * registered path, and the matching observers get created, removed or modified callbacks. State is
 * split between mObservers (path to observers) and mPathIds (path to watch id). When the last
 * observer leaves, or the service reports termination, the handler is cleared and both managers
 * are dropped, so the next addWatch reconnects.
 */
package com.zenrivio.asf.filesystemsecurity;

import android.content.Context;
import android.util.AttributeSet;

import com.intel.asf.AccessDeniedException;
import com.intel.asf.FilesystemException;
import com.intel.asf.FilesystemSecurityEvent;
import com.intel.asf.InterfaceVersion;
import com.intel.asf.SecurityEvent;
import com.intel.asf.SecurityEventResponse;
import com.intel.asf.UnavailableInterfaceException;
import com.intel.asf.UnsupportedInterfaceException;
import com.intel.asf.FilesystemSecurityManager;
import com.intel.asf.SecurityEventListener;
import com.intel.asf.SecurityManager;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.asf.storage.AsfConfig;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * File change monitor <br>
 */
public class AsfFileChangeMonitorProvider implements SecurityEventListener, FileChangeMonitorCapability {
    public static final String TAG = "AsfFileChangeMonitorProvider";
    /**
     * Static, so every instance shares it; setInterfaceVersion replaces it for all of them, and
     * initFileManager passes it when requesting the filesystem interface.
     */
    private static InterfaceVersion InterfaceVersion = new InterfaceVersion(1, 0);;
    private Context mContext = null;
    private SecurityManager mSecurityManager = null;
    private FilesystemSecurityManager mFilesystemManager = null;
    /**
     * Guards the two maps on the event path (getMatchedObservers) and in the read and removal
     * methods, so observers can be copied while registrations change.
     */
    private Object SYNC_OBSERVERS = new Object();
    private HashMap<String, ArrayList<FileChangeObserver>> mObservers = new HashMap<String, ArrayList<FileChangeObserver>>();
    /**
     * Holds the id returned by addWatch2 for each watched path; removeWatch needs it for
     * removeWatch2, and an entry exists only while the service holds a watch for that path.
     */
    private HashMap<String, Integer> mPathIds = new HashMap<>();
    /**
     * Static counter used only to number the event log lines.
     */
    private static int mTestCounter = 0;

    public AsfFileChangeMonitorProvider(Context context) {
        // Keeps the application context rather than the caller's, so holding it does not pin a
        // short-lived context; it is only read by the AsfConfig lookups in isSupported.
        this.mContext = context.getApplicationContext();
    }

    public AsfFileChangeMonitorProvider(Context context, AttributeSet attrs) {
        this(context);
    }

    private void deinitFileManager() {
        McLog.INSTANCE.d(TAG, "deinitFileManager.");
        try {
            if (mFilesystemManager != null) {
                // Watches are cleared before the handler is detached; if clearWatches2 throws, the
                // handler and the manager reference both stay set, and shutDown then returns
                // false.
                mFilesystemManager.clearWatches2();
                mFilesystemManager.setEventHandler(null);
                mFilesystemManager = null;
            }
        } catch (FilesystemException e) {
            McLog.INSTANCE.e(TAG, e, "deinitFileManager");
        }
    }

    private void deinitSecurityManager() {
        McLog.INSTANCE.d(TAG, "deinitSecurityManager.");
        // Only drops the reference, so the next startUp calls SecurityManager.connect again.
        if (mSecurityManager != null)
            mSecurityManager = null;
    }

    /**
     * Matching is by plain string prefix, so an observer on "/sdcard/Download" also gets
     * "/sdcard/Downloads/a.txt", and an observer registered under two matching keys is returned
     * twice. Returns null for a null or empty path, otherwise a new list that may be empty.
     */
    private ArrayList<FileChangeObserver> getMatchedObservers(String filePath) {
        if (filePath == null || filePath.length() <= 0)
            return null;

        ArrayList<FileChangeObserver> matchedObservers = new ArrayList<>();
        // The observers are copied under the lock so that notifyObservers can call them without
        // holding it.
        synchronized (SYNC_OBSERVERS) {
            if (mObservers.size() > 0) {
                Set<String> keys = mObservers.keySet();
                for (String key : keys) {
                    if (filePath.startsWith(key)) {
                        matchedObservers.addAll(mObservers.get(key));
                    }
                }
            }
        }
        McLog.INSTANCE.d(TAG, "getMatchedObservers size: " + matchedObservers.size());
        return matchedObservers;
    }

    private int getObserversCount() {
        synchronized (SYNC_OBSERVERS) {
            return mObservers.size();
        }
    }

    private void initFileManager() {
        McLog.INSTANCE.d(TAG, "initFileManager.");
        try {
            if (mSecurityManager != null) {
                // Stays null if no SecurityManager is connected or any of the three exceptions is
                // thrown; startUp treats a null result as failure.
                mFilesystemManager = (FilesystemSecurityManager) mSecurityManager.getInterface(
                        "com.intel.asf.FilesystemSecurityManager", InterfaceVersion);
            }
        } catch (AccessDeniedException e) {
            McLog.INSTANCE.e(TAG, e, "AccessDeniedException");
        } catch (UnavailableInterfaceException e) {
            McLog.INSTANCE.e(TAG, e, "UnavailableInterfaceException");
        } catch (UnsupportedInterfaceException e) {
            McLog.INSTANCE.e(TAG, e, "UnsupportedInterfaceException");
        }
    }

    private void initSecurityManager() {
        McLog.INSTANCE.d(TAG, "initSecurityManager.");
        try {
            if (mSecurityManager == null)
                mSecurityManager = SecurityManager.connect();
        } catch (Exception e) {
            McLog.INSTANCE.e(TAG, e, "mSecurityManager is null");
        }
    }

    /**
     * CLOSE_WRITE is reported as onFileCreated; event types other than the three handled are
     * ignored. Callbacks run on the thread that delivers the event, outside any lock.
     */
    private void notifyObservers(FilesystemSecurityEvent.Type eventType, String filePath) {
        ArrayList<FileChangeObserver> observers = getMatchedObservers(filePath);
        if (observers == null || observers.size() <= 0)
            return;
        switch (eventType) {
            case CLOSE_WRITE:
                for (FileChangeObserver observer : observers) {
                    observer.onFileCreated(filePath);
                }
                break;
            case DELETE:
                for (FileChangeObserver observer : observers) {
                    observer.onFileRemoved(filePath);
                }
                break;

            case MODIFY:
                for (FileChangeObserver observer : observers) {
                    observer.onFileModified(filePath);
                }
                break;
            default:
                break;
        }
    }

    private void registerFileEventListener() {
        McLog.INSTANCE.d(TAG, "registerFileEventListener.");
        if (mFilesystemManager != null)
            mFilesystemManager.setEventHandler(this);
    }

    /**
     * Returns true only when both references end up null; the observer and id maps are left as
     * they are.
     */
    private boolean shutDown() {
        synchronized (this) {
            if (mFilesystemManager != null)
                deinitFileManager();

            if (mSecurityManager != null) {
                deinitSecurityManager();
            }

            if (mFilesystemManager != null || mSecurityManager != null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Connects and fetches only what is missing, so repeated calls reuse the existing references;
     * success depends only on the filesystem manager, which can only be obtained through a
     * connected SecurityManager.
     */
    private boolean startUp() {
        synchronized (this) {
            if (mSecurityManager == null)
                initSecurityManager();

            if (mFilesystemManager == null)
                initFileManager();

            if (mFilesystemManager == null)
                return false;
        }

        return true;
    }

    private void unregisterFileEventListener() {
        McLog.INSTANCE.d(TAG, "unregisterFileEventListener.");
        if (mFilesystemManager != null)
            mFilesystemManager.setEventHandler(null);
    }

    @Override
    public synchronized void addWatch(String watchPath, FileChangeObserver observer) {
        if (watchPath == null || observer == null)
            return;

        if (!startUp()) {
            McLog.INSTANCE.e(TAG, "Fail to startUp when addWatch.");
            return;
        }

        // Read before the maps change, so the event handler is installed only on the step from
        // zero watched paths to one.
        boolean isFirstObserver = getObserversCount() == 0;

        try {
            // A path gets one service watch however many observers it has; a second observer on
            // the same path reuses the stored id.
            if (!mPathIds.containsKey(watchPath)) {
                int pathId = mFilesystemManager.addWatch2(watchPath, 7);
                mPathIds.put(watchPath, pathId);
                McLog.INSTANCE.d(TAG, "watch path: " + watchPath);
            }
        } catch (FilesystemException e) {
            McLog.INSTANCE.e(TAG, e, "Exception");
            // On failure no observer is recorded, so the path does not appear in getWatchedPaths.
            return;
        }

        ArrayList<FileChangeObserver> observers = mObservers.get(watchPath);
        if (observers == null) {
            observers = new ArrayList<FileChangeObserver>();
            observers.add(observer);
            mObservers.put(watchPath, observers);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }

        if (isFirstObserver) {
            registerFileEventListener();
        }
    }

    public synchronized InterfaceVersion getInterfaceVersion() {
        return InterfaceVersion;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public List<String> getWatchedPaths() {
        ArrayList<String> watchedPaths = null;
        synchronized (SYNC_OBSERVERS) {
            watchedPaths = new ArrayList<String>(mObservers.keySet());
        }
        return watchedPaths;
    }

    @Override
    public boolean isSupported() {
        // startUp runs only when both config flags are on, so a true result also means the
        // managers are now connected.
        return AsfConfig.getInstance(mContext).isAsfEnabled() &&
                AsfConfig.getInstance(mContext).isAsfOasFileScanEnabled() && startUp();
    }

    @Override
    public SecurityEventResponse onSecurityEvent(SecurityEvent event) {
        // Service termination drops every path and observer and releases both managers; a later
        // addWatch connects again.
        if (((FilesystemSecurityEvent) event).getEventType() == FilesystemSecurityEvent.Type.SERVICE_TERMINATED) {
            removeAllWatches();
            return SecurityEventResponse.NONE;
        }
        FilesystemSecurityEvent fsEvent;
        String filePath;
        // An event whose entry or path cannot be read is allowed without notifying anyone.
        try {
            fsEvent = (FilesystemSecurityEvent) event;
            filePath = fsEvent.getEntry().getPath();
        } catch(Exception e) {
            McLog.INSTANCE.d(TAG, e, "onSecurityEvent exception");
            return SecurityEventResponse.ALLOW;
        }
        if (fsEvent.getEventType() != null && filePath != null) {
            McLog.INSTANCE.d(TAG,
                    (mTestCounter++) + (" eventType: " + fsEvent.getEventType() + ". path: " + filePath));
            notifyObservers(fsEvent.getEventType(), filePath);
        }
        // Except for service termination, every event gets ALLOW, so this listener observes file
        // operations but does not block them.
        return SecurityEventResponse.ALLOW;
    }

    @Override
    public void removeAllWatches() {
        // Stored watch ids are discarded without removeWatch2; the clearWatches2 call inside
        // shutDown removes the watches on the service side.
        synchronized (SYNC_OBSERVERS) {
            mObservers.clear();
            mPathIds.clear();
        }

        shutDown();
    }

    @Override
    public synchronized void removeWatch(String watchPath, FileChangeObserver observer) {
        if (watchPath == null || observer == null)
            return;

        if (!startUp()) {
            McLog.INSTANCE.e(TAG, "Fail to startUp when removeWatch.");
            return;
        }

        McLog.INSTANCE.d(TAG, "remove watch path: " + watchPath);
        synchronized (SYNC_OBSERVERS) {
            ArrayList<FileChangeObserver> observers = mObservers.get(watchPath);
            // A path that is not watched, or an observer not registered on it, leaves all state
            // unchanged.
            if (observers != null && observers.contains(observer)) {
                observers.remove(observer);
                // The service watch is removed only when the path's last observer leaves; if
                // removeWatch2 throws, the method returns with the id already taken out of
                // mPathIds and the empty list still in mObservers.
                if (observers.size() == 0) {
                    try {
                        if (mPathIds.containsKey(watchPath)) {
                            int pathId = mPathIds.remove(watchPath);
                            mFilesystemManager.removeWatch2(pathId);
                        }
                    } catch (FilesystemException e) {
                        McLog.INSTANCE.e(TAG, e, "removeWatch exception");
                        return;
                    }
                    mObservers.remove(watchPath);
                }
            }
        }

        // Once no paths remain, the handler is detached and both managers are released.
        if (getObserversCount() == 0) {
            unregisterFileEventListener();
            shutDown();
        }
    }

    public synchronized void setInterfaceVersion(InterfaceVersion version) {
        // Takes effect for every instance, but only when initFileManager next runs, which happens
        // after shutDown has cleared the filesystem manager.
        InterfaceVersion = version;
    }
}
