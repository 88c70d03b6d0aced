/*
 * Routes file change watch requests to a provider taken from a collection of capabilities,
 * counting only file change monitor capabilities that report themselves supported. Adding,
 * removing and listing watches, and removing all watches, use the first such provider in iteration
 * order and log before forwarding. isSupported looks through the whole collection. A null or empty
 * collection, or one with no usable provider, turns void calls into no-ops and getWatchedPaths
 * into null.
 */
package com.zenrivio.capability.filesystemsecurity;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.capability.Capability;

import java.util.Collection;
import java.util.List;

public class DefaultFileChangeMonitorCapabilityStrategy implements FileChangeMonitorCapabilityStrategy {

	public static final String TAG = "DefaultFileChangeMonitorCapabilityStrategy";

	public DefaultFileChangeMonitorCapabilityStrategy() {
	}

	/**
	 * Both arguments are ignored; the strategy needs no setup.
	 */
	public DefaultFileChangeMonitorCapabilityStrategy(Context context,
			AttributeSet attrs) {
	}

	@Override
	public void addWatch(Collection<Capability> collection, String path,
			FileChangeMonitorCapability.FileChangeObserver observer) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileChangeMonitorCapability)
					&& (capability.isSupported())) {
				McLog.INSTANCE.d(TAG, "addWatch:" + path + " with observer: " + observer);
				((FileChangeMonitorCapability) capability).addWatch(path, observer);
				// Only the first usable provider gets the watch, so removeWatch can undo it only
				// while the same provider still comes first.
				return;
			}
		}
	}

	@Override
	public List<String> getWatchedPaths(Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return null;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileChangeMonitorCapability)
					&& (capability.isSupported())) {
				McLog.INSTANCE.d(TAG, "getWatchedPaths:");		
				// Only the first provider's paths are returned; watches held by later providers
				// are not merged in.
				return ((FileChangeMonitorCapability) capability).getWatchedPaths();
			}
		}

		return null;
	}

	@Override
	public boolean isSupported(Collection<Capability> collection) {
		boolean isSupported = false;

		if (collection == null || collection.size() == 0) {
			return isSupported;
		}

		// The loop does not stop at a match and the flag only ever goes from false to true, so the
		// result is true if any provider qualifies.
		for (Capability capability : collection) {
			if ((capability instanceof FileChangeMonitorCapability)
					&& (capability.isSupported())) {
				isSupported = true;
			}
		}

		return isSupported;
	}

	@Override
	public void removeAllWatches(Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileChangeMonitorCapability)
					&& (capability.isSupported())) {
				McLog.INSTANCE.d(TAG, "removeAllWatch:");				
				((FileChangeMonitorCapability) capability).removeAllWatches();
				// Returning after the first usable provider leaves any watches on later providers
				// in place.
				return;
			}
		}
	}

	@Override
	public void removeWatch(Collection<Capability> collection, String path,
			FileChangeMonitorCapability.FileChangeObserver observer) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileChangeMonitorCapability)
					&& (capability.isSupported())) {
				McLog.INSTANCE.d(TAG, "removeWatch:" + path + " with observer: " + observer);
				((FileChangeMonitorCapability) capability).removeWatch(path, observer);
				return;
			}
		}
	}
}
