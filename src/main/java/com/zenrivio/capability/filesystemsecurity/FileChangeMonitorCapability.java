package com.zenrivio.capability.filesystemsecurity;

import com.zenrivio.capability.Capability;

import java.util.List;

/**
 * Watches paths for file changes and tells the observers registered per path.
 */
public interface FileChangeMonitorCapability extends Capability {

    /**
     * Told of a file created, modified or removed under a watched path.
     */
    interface FileChangeObserver {
        void onFileCreated(String path);

        void onFileModified(String path);

        void onFileRemoved(String path);
    }

    void addWatch(String path, FileChangeObserver observer);

    List<String> getWatchedPaths();

    void removeAllWatches();

    void removeWatch(String path, FileChangeObserver observer);
}
