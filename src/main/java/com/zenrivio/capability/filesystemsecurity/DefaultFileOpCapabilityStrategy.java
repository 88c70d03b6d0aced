/*
 * Carries out file create, remove and rename requests through the first capability in a collection
 * that is a file operation capability and reports itself supported. Each operation returns that
 * provider's boolean result, and any exception it throws is logged and turned into false, so
 * callers see failure only as false. A null or empty collection, or no usable provider, also gives
 * false, while isSupported tells whether any provider qualifies.
 */
package com.zenrivio.capability.filesystemsecurity;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.capability.Capability;

import java.util.Collection;

public class DefaultFileOpCapabilityStrategy implements FileOpCapabilityStrategy {
	
	public static final String TAG = "DefaultFileOpCapabilityStrategy";
	
	public DefaultFileOpCapabilityStrategy() {
	}
	
	/**
	 * Both arguments are ignored; the strategy needs no setup.
	 */
	public DefaultFileOpCapabilityStrategy(Context context, AttributeSet attrs) {
	}

	@Override
	public boolean createFile(Collection<Capability> collection, String pathName) {
		if (collection == null || collection.size() == 0) {
			return false;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileOpCapability)
					&& (capability.isSupported())) {
				// The catch covers only the provider call, so a provider throwing for a given path
				// makes this method log and return false instead of passing the exception on.
				try {
					return ((FileOpCapability) capability).createFile(pathName);
				} catch (Exception ex) {
					McLog.INSTANCE.e(TAG, ex, "file creation exception");
					// Returns false rather than trying the next usable provider, so one failing
					// provider ends the call.
					return false;
				}
			}
		}

		return false;
	}

	@Override
	public boolean isSupported(Collection<Capability> collection) {
		boolean isSupported = false;

		if (collection == null || collection.size() == 0) {
			return isSupported;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileOpCapability)
					&& (capability.isSupported())) {
				isSupported = true;
			}
		}

		return isSupported;
	}

	@Override
	public boolean removeFile(Collection<Capability> collection, String pathName) {
		if (collection == null || collection.size() == 0) {
			return false;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileOpCapability)
					&& (capability.isSupported())) {
				try {
					return ((FileOpCapability) capability).removeFile(pathName);
				} catch (Exception ex) {
					McLog.INSTANCE.e(TAG, ex, "file remove exception");
					return false;
				}
			}
		}

		return false;
	}

	@Override
	public boolean rename(Collection<Capability> collection, String oldPathname,
			String newPathname) {
		if (collection == null || collection.size() == 0) {
			return false;
		}

		for (Capability capability : collection) {
			if ((capability instanceof FileOpCapability)
					&& (capability.isSupported())) {
				try {
					// Both path names are passed on unchanged; no check that they differ or exist
					// is made here.
					return ((FileOpCapability) capability).rename(oldPathname, newPathname);
				} catch (Exception ex) {
					McLog.INSTANCE.e(TAG, ex, "file rename exception");
					return false;
				}
			}
		}

		return false;
	}
}
