package com.zenrivio.capability.applicationsecurity;

import android.content.pm.ApplicationInfo;

import com.zenrivio.capability.Capability;

/**
 * Tells observers of an application about to be installed, so it can be scanned first.
 */
public interface AppPreInstallationMonitorCapability extends Capability {

    /**
     * onAppPreInstall returns whether the package is safe to install; onAppPreInstallEnd follows
     * once every observer has been asked.
     */
    interface AppPreInstallationObserver {
        boolean onAppPreInstall(String pkgName, ApplicationInfo appInfo);

        void onAppPreInstallEnd(String pkgName, ApplicationInfo appInfo);
    }

    /**
     * An observer with the level it registered at; holders sort by ascending level.
     */
    final class ObserverHolder implements Comparable<ObserverHolder> {
        public final AppPreInstallationObserver observer;
        public final int level;

        public ObserverHolder(AppPreInstallationObserver observer, int level) {
            this.observer = observer;
            this.level = level;
        }

        @Override
        public int compareTo(ObserverHolder other) {
            return Integer.compare(level, other.level);
        }
    }

    /**
     * Observers are called in order of their level.
     */
    void registerObserver(AppPreInstallationObserver observer, int level);

    void unregisterObserver(AppPreInstallationObserver observer);
}
