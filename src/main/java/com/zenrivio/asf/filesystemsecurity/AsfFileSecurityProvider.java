/*
 * Keeps a map from exact path to observers and passes filesystem security events for those paths
 * on to them; it also offers create, remove and rename calls through FileOpCapability. startUp
 * fetches the filesystem handle from the shared sSecurityManager and passes this object in as
 * listener when paths are watched. Whenever the watch map becomes empty, the map is set to null
 * and shutDown releases the handle. The mutating methods lock on this; onSecurityEvent reads the
 * map without that lock.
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
import com.intel.asf.d_2;
import com.intel.asf.m;
import com.intel.asf.n;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.capability.filesystemsecurity.FileChangeMonitorCapability;
import com.zenrivio.capability.filesystemsecurity.FileOpCapability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Monitor file change in the given paths. provide 'add/remove/list' operations for watching files.
 *
 */
public class AsfFileSecurityProvider implements m, FileChangeMonitorCapability, FileOpCapability {
    public static final String TAG = "AsfFileSecurityCapabilityProvider";
    private static final InterfaceVersion DEFAULT_FILESYSTEM_INTERFACE_VERSION = new InterfaceVersion(1, 0);
    /**
     * Obtained once when the class loads and shared by every instance; startUp returns false when
     * it is null.
     */
    private static n sSecurityManager = n.a();
    private d_2 mFilesystemManager;
    private InterfaceVersion mInterfaceVersion = DEFAULT_FILESYSTEM_INTERFACE_VERSION;
    /**
     * Null before the first addWatch and again whenever the last path is removed; event paths are
     * looked up as exact keys.
     */
    private HashMap<String, ArrayList<FileChangeObserver>> mWatchedPaths;

    /**
     * Neither constructor keeps its arguments; all state is created on first use.
     */
    public AsfFileSecurityProvider(Context context) {
    }

    public AsfFileSecurityProvider(Context context, AttributeSet attrs) {
    }

    /**
     * If the first call on the handle throws, returns false and keeps the handle. Otherwise the
     * handle's a is given a null listener and the reference is dropped, so the next startUp
     * fetches a new one.
     */
    private boolean shutDown() {
        synchronized (this) {
            if (mFilesystemManager != null) {
                try {
                    mFilesystemManager.a();
                } catch (FilesystemException e) {
                    McLog.INSTANCE.e(TAG, e, "FilesystemException");
                    return false;
                }

                mFilesystemManager.a((m) null);
                mFilesystemManager = null;
            }
        }

        return true;
    }

    /**
     * Returns early when a handle already exists, so the listener is passed only right after a
     * fresh fetch; a fetch that throws leaves the handle null and returns false.
     */
    private synchronized boolean startUp() {
        if (sSecurityManager == null)
            return false;

        if (mFilesystemManager != null)
            return true;

        try {
            mFilesystemManager = (d_2) sSecurityManager.a(
                    "com.intel.asf.FilesystemSecurityManager", mInterfaceVersion);
        } catch (UnsupportedInterfaceException e) {
            McLog.INSTANCE.e(TAG, e, "UnsupportedInterfaceException");
        } catch (AccessDeniedException e) {
            McLog.INSTANCE.e(TAG, e, "AccessDeniedException");
        } catch (UnavailableInterfaceException e) {
            McLog.INSTANCE.e(TAG, e, "UnavailableInterfaceException");
        }

        if (mFilesystemManager == null)
            return false;

        if (!mWatchedPaths.isEmpty())
            mFilesystemManager.a(this);

        return true;
    }

    @Override
    public synchronized void addWatch(String watchPath, FileChangeObserver observer) {
        try {
            // The request is sent before the map is updated; a FilesystemException is only logged,
            // and the observer is still recorded.
            mFilesystemManager.a(watchPath, 7);
        } catch (FilesystemException e) {
            McLog.INSTANCE.e(TAG, e, "Exception");
        }

        ArrayList<FileChangeObserver> observers = null;
        // The first watch creates the map. Adding a path and observer pair that is already present
        // returns without change.
        if (mWatchedPaths == null) {
            mWatchedPaths = new HashMap<String, ArrayList<FileChangeObserver>>();
            observers = new ArrayList<FileChangeObserver>();
        } else if (mWatchedPaths.containsKey(watchPath)) {
            observers = mWatchedPaths.get(watchPath);
            if (observers.contains(observer))
                return;
        } else {
            observers = new ArrayList<FileChangeObserver>();
        }

        observers.add(observer);
        mWatchedPaths.put(watchPath, observers);

        // Runs after the map is non-empty, so a newly fetched handle also gets this object as
        // listener.
        startUp();
    }

    @Override
    public boolean createFile(String newPath) {
        synchronized (this) {
            startUp();
            // Releases the handle again when nothing is watched; the method returns true in every
            // case.
            if (mWatchedPaths.isEmpty()) {
                mWatchedPaths = null;
                shutDown();
            }
        }
        return true;
    }

    public InterfaceVersion getInterfaceVersion() {
        return mInterfaceVersion;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public List<String> getWatchedPaths() {
        return new ArrayList<String>(mWatchedPaths.keySet());
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public SecurityEventResponse onSecurityEvent(SecurityEvent event) {
        FilesystemSecurityEvent fsEvent = (FilesystemSecurityEvent) event;
        String path = null;
        ArrayList<FileChangeObserver> observers = null;
        // Lookup is by exact key, so an event reaches observers only if its path equals a watched
        // path, e.g. "/data/x" does not match "/data/x/y".
        if (mWatchedPaths != null && fsEvent.b() != null) {
            path = fsEvent.b().a();
            observers = path != null ? mWatchedPaths.get(path) : null;
        }

        // Every case, SERVICE_TERMINATED included, runs only when the event's path has observers.
        if (observers != null) {
            switch (fsEvent.a()) {
                // A completed write is reported as a created file.
                case CLOSE_WRITE:
                    for (FileChangeObserver observer : observers) {
                        observer.onFileCreated(path);
                    }
                    break;
                case DELETE:
                    for (FileChangeObserver observer : observers) {
                        observer.onFileRemoved(path);
                    }
                    break;
                case MODIFY:
                    for (FileChangeObserver observer : observers) {
                        observer.onFileModified(path);
                    }
                    break;
                case SERVICE_TERMINATED:
                    if (mWatchedPaths != null) {
                        mWatchedPaths.clear();
                        mWatchedPaths = null;
                    }
                    shutDown();
                    break;
                default:
                    break;
            }
        }

        return SecurityEventResponse.ALLOW;
    }

    @Override
    public synchronized void removeAllWatches() {
        // The map is set to null, not just emptied, so the next addWatch creates a new one.
        if (mWatchedPaths != null) {
            mWatchedPaths.clear();
            mWatchedPaths = null;
            shutDown();
        }
    }

    @Override
    public boolean removeFile(String delPath) {
        synchronized (this) {
            startUp();
            try {
                // Either exception returns false before the empty-map check, so the handle stays
                // open.
                mFilesystemManager.a(delPath);
            } catch (FilesystemException e) {
                McLog.INSTANCE.w(TAG, e, "removeFile: ");
                return false;
            } catch (UnsupportedInterfaceException e) {
                McLog.INSTANCE.w(TAG, e, "removeFile: ");
                return false;
            }

            if (mWatchedPaths.isEmpty()) {
                mWatchedPaths = null;
                shutDown();
            }
        }
        return true;
    }

    @Override
    public synchronized void removeWatch(String watchPath, FileChangeObserver observer) {
        if (mWatchedPaths != null) {
            ArrayList<FileChangeObserver> observers = mWatchedPaths.get(watchPath);
            if (observers == null)
                return;

            // Removing an observer that is not in the list leaves it unchanged; a list left empty
            // removes the path.
            if (observers.size() > 0)
                observers.remove(observer);

            if (observers.isEmpty()) {
                mWatchedPaths.remove(watchPath);
            } else {
                mWatchedPaths.put(watchPath, observers);
            }

            // After the last path is removed, the map becomes null and the handle is released.
            if (mWatchedPaths.isEmpty()) {
                mWatchedPaths = null;
                shutDown();
            }
        }
    }

    @Override
    public boolean rename(String oldPath, String newPath) {
        synchronized (this) {
            startUp();
            try {
                // Failures return false as in removeFile, without the empty-map check.
                mFilesystemManager.a(oldPath, newPath);
            } catch (FilesystemException e) {
                McLog.INSTANCE.w(TAG, e, "rename: ");
                return false;
            } catch (UnsupportedInterfaceException e) {
                McLog.INSTANCE.w(TAG, e, "rename: ");
                return false;
            }

            if (mWatchedPaths.isEmpty()) {
                mWatchedPaths = null;
                shutDown();
            }
        }
        return true;
    }

    public void setInterfaceVersion(InterfaceVersion version) {
        // Used only by the next fetch in startUp; an existing handle keeps the version it was
        // fetched with.
        mInterfaceVersion = version;
    }
}
