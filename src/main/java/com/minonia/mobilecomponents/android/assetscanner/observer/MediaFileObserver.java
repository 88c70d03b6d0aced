/*
 * Watches a list of directories through Android FileObserver instances and forwards every event,
 * with the affected path, to one listener's onMediaDeleted. The constructor only builds one
 * observer per folder, and startWatching and stopWatching then act on all of them. addObservedPath
 * swaps in an observer for a path and starts it at once. Observers match by exact path string,
 * which is how replacement finds the old one.
 */
package com.minonia.mobilecomponents.android.assetscanner.observer;

import android.os.FileObserver;
import android.text.TextUtils;

import com.minonia.android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

@Singleton
public class MediaFileObserver {

    private static final String LOG_TAG = "MediaFileObserver";

    private final Log mLog;
    private OnMediaChangedListener mOnMediaChangedListener;

    private List<SingleFileObserver> mObservers = new CopyOnWriteArrayList<>();

    public MediaFileObserver(Log log, List<String> appTargetFolders, int mask, OnMediaChangedListener onMediaChangedListener) {
        mLog = log;
        for (String folderPath : appTargetFolders) {
            mObservers.add(new SingleFileObserver(folderPath, mask));
        }
        this.mOnMediaChangedListener = onMediaChangedListener;
    }

    /**
     * Keeps at most one observer per exact path string. Adding "/x/DCIM" again stops and drops the
     * old observer before the new one starts, but "/x/DCIM/" counts as a different path. The lock
     * makes the find, remove and add one step.
     */
    public void addObservedPath(String path, int mask) {
        synchronized (mObservers) {
            SingleFileObserver newSingleFileObserver = new SingleFileObserver(path, mask);
            int index = mObservers.indexOf(newSingleFileObserver);
            if (-1 < index) {
                mObservers.get(index).stopWatching();
                mObservers.remove(index);
                mLog.d(LOG_TAG, "addObservedPath, remove old existing, path: %s", path);
            }
            mObservers.add(newSingleFileObserver);
            newSingleFileObserver.startWatching();
        }
    }

    public void startWatching() {
        synchronized (mObservers) {
            for (SingleFileObserver observer : mObservers) {
                observer.startWatching();
            }
        }
    }

    public void stopWatching() {
        synchronized (mObservers) {
            for (SingleFileObserver observer : mObservers) {
                observer.stopWatching();
            }
        }
    }

    public class SingleFileObserver extends FileObserver {

        private String mParentPath;

        public SingleFileObserver(String path, int mask) {
            super(path, mask);
            mParentPath = path;
        }

        @Override
        public void onEvent(final int event, String filename) {
            // Joins the watched folder and the event's name: "/x/DCIM" and "a.jpg" give
            // "/x/DCIM/a.jpg", and a null name gives "/x/DCIM/". Runs on FileObserver's event
            // thread.
            final String deletedPath = mParentPath + "/" + (filename == null ? "" : filename);
            mOnMediaChangedListener.onMediaDeleted(event, deletedPath);
        }

        @Override
        public boolean equals(Object o) {
            return (o instanceof SingleFileObserver) && TextUtils.equals(((SingleFileObserver) o).mParentPath, mParentPath);
        }
    }

    public interface OnMediaChangedListener {

        void onMediaDeleted(int event, String deletedPath);
    }

}
