/*
 * Every call carries the providers collection, and each capability method appears here with that
 * collection added in front.
 */
package com.zenrivio.capability.filesystemsecurity;

import com.zenrivio.capability.Capability;

import java.util.Collection;
import java.util.List;

/**
 * Decides which of the collected file change monitor providers serves each call.
 */
public interface FileChangeMonitorCapabilityStrategy {
    void addWatch(Collection<Capability> capabilities, String path, FileChangeMonitorCapability.FileChangeObserver observer);

    List<String> getWatchedPaths(Collection<Capability> capabilities);

    boolean isSupported(Collection<Capability> capabilities);

    void removeAllWatches(Collection<Capability> capabilities);

    /**
     * Takes the same path and observer pair that addWatch was given.
     */
    void removeWatch(Collection<Capability> capabilities, String path, FileChangeMonitorCapability.FileChangeObserver observer);
}
