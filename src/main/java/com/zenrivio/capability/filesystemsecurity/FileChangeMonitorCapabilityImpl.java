/*
 * Acts as a file change monitor capability for callers while delegating to a list of providers and
 * a strategy supplied through addItem. File change monitor items are appended to the list and a
 * strategy item replaces the current one, and each operation hands the whole list to the strategy.
 * The strategy starts as null, so until a strategy item is added watch calls do nothing,
 * getWatchedPaths returns null and isSupported returns false, even if providers were added.
 */
package com.zenrivio.capability.filesystemsecurity;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.capability.Capability;

import java.util.LinkedList;
import java.util.List;

public class FileChangeMonitorCapabilityImpl implements
		Inflater.Parent<Object>, FileChangeMonitorCapability {

	public static final String TAG = "FileChangeMonitorCapabilityImpl";
	
	/**
	 * Insertion order decides which provider the strategy uses; since the list is read on every
	 * call, providers added after the strategy still count.
	 */
	private final List<Capability> mCapabilities = new LinkedList<Capability>();
	
	private FileChangeMonitorCapabilityStrategy mStrategy = null;
	
	public FileChangeMonitorCapabilityImpl(Context ctx, AttributeSet attrs) {
	}
	
	public FileChangeMonitorCapabilityImpl(Context context) {
	}

	@Override
	public void addItem(Object item) {
		// The capability check comes first, so an item implementing both interfaces is stored as a
		// provider and never becomes the strategy.
		if (item instanceof FileChangeMonitorCapability) {
			mCapabilities.add((Capability) item);
			McLog.INSTANCE.d(TAG, "addItem() " + item);		
		} else if (item instanceof FileChangeMonitorCapabilityStrategy) {
			// A later strategy item replaces an earlier one, so only the last one added is used.
			mStrategy = (FileChangeMonitorCapabilityStrategy) item;
			McLog.INSTANCE.d(TAG, "addItem() " + item);
		} else {
			McLog.INSTANCE.w(TAG, "addItem() doens't support " + item);
		}
	}

	@Override
	public void addWatch(String path, FileChangeObserver observer) {
		if (mStrategy != null) {
			mStrategy.addWatch(mCapabilities, path, observer);
		}
	}

	@Override
	public List<String> getWatchedPaths() {
		if (mStrategy != null) {
			return mStrategy.getWatchedPaths(mCapabilities);			
		}
		return null;
	}

	@Override
	public void onFinishInflate() {
	}

	@Override
	public void removeAllWatches() {
		if (mStrategy != null) {
			mStrategy.removeAllWatches(mCapabilities);			
		}
	}

	@Override
	public void removeWatch(String path, FileChangeObserver observer) {
		if (mStrategy != null) {
			mStrategy.removeWatch(mCapabilities, path, observer);			
		}
	}

	@Override
	public String getName() {
		return "mfe:FileChangeMonitorCapability";
	}

	@Override
	public boolean isSupported() {
		// Defaults to false for the case where no strategy has been added yet; the result is
		// logged on every call.
		boolean isSupported = false;
		if (mStrategy != null) {
			isSupported = mStrategy.isSupported(mCapabilities);			
		}
		McLog.INSTANCE.d(TAG, "isSupported return: " + isSupported);
		return isSupported;
	}
}
