/*
 * Acts as the device control capability seen by callers while holding a list of concrete providers
 * and a strategy that decides which of them to use. Items arrive through addItem: device control
 * capabilities are appended to the list and a strategy item replaces the current one. Every
 * operation hands the whole list to the strategy and returns its answer, falling back to null or
 * false when the strategy is null. Because the class is itself a device control capability, one
 * instance can be added to another as a provider.
 */
package com.zenrivio.capability.devicecontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.inflater.Inflater;
import com.zenrivio.capability.Capability;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceControlCapabilityImpl implements Inflater.Parent<Object>, DeviceControlCapability {
	public static final String TAG = "DeviceControlCapabilityImpl";
	
	/**
	 * Kept in insertion order, which decides which provider the strategy's first-match operations
	 * use; duplicates are not filtered out.
	 */
	private final List<Capability> mCapabilities = new LinkedList<Capability>();	
	/**
	 * Starts with the default strategy, so calls work before or without any strategy item being
	 * added.
	 */
	private DeviceControlCapabilityStrategy mStrategy = new DefaultDeviceControlCapabilityStrategy();
	
	/**
	 * Both constructors ignore their arguments; all setup comes from the field initializers and
	 * later addItem calls.
	 */
	public DeviceControlCapabilityImpl(Context context, AttributeSet attrs) {
	}
	
	public DeviceControlCapabilityImpl(Context context) {
	}
	
	@Override
	public void addItem(Object item) {
		// The capability check comes first, so an item implementing both interfaces is stored as a
		// provider and never becomes the strategy.
		if (item instanceof DeviceControlCapability) {
			mCapabilities.add((Capability) item);
			McLog.INSTANCE.d(TAG, "addItem() " + item);
		} else if (item instanceof DeviceControlCapabilityStrategy) {
			// A later strategy item replaces an earlier one, so only the last one added is used.
			mStrategy = (DeviceControlCapabilityStrategy) item;
			McLog.INSTANCE.d(TAG, "addItem() " + item);
		} else {
			// Items of any other type, null included, are only logged and otherwise ignored.
			McLog.INSTANCE.w(TAG, "addItem() doens't support " + item);
		}
		
	}

	@Override
	public void allowDeviceAccess(int deviceType, String packagename) {
		if (mStrategy != null) {
			mStrategy.allowDeviceAccess(mCapabilities, deviceType, packagename);
		}
	}

	@Override
	public void cleanUp() {
		if (mStrategy != null) {
			mStrategy.cleanUp(mCapabilities);
		}
	}

	@Override
	public void denyDeviceAccess(int deviceType, String packagename) {
		if (mStrategy != null) {
			mStrategy.denyDeviceAccess(mCapabilities, deviceType, packagename);
		}
	}

	@Override
	public Map<String, SparseIntArray> getAccessStatusForAll() {
		if (mStrategy != null) {
			return mStrategy.getAccessStatusForAll(mCapabilities);
		}
		
		return null;
	}

	@Override
	public SparseIntArray getAccessStatusForApp(String packagename) {
		if (mStrategy != null) {
			return mStrategy.getAccessStatusForApp(mCapabilities, packagename);
		}
		
		return null;
	}

	@Override
	public boolean getBlockAllStatus(int deviceType) {
		if (mStrategy != null) {
			return mStrategy.getBlockAllStatus(mCapabilities, deviceType);
		}
		
		return false;
	}

	@Override
	public List<Integer> getControllableDevices() {
		if (mStrategy != null) {
			return mStrategy.getControllableDevices(mCapabilities);
		}
		
		return null;
	}

	@Override
	public String getName() {
		return "mfe:DeviceControlCapability";
	}

	@Override
	public boolean isPersistentControl() {
		if (mStrategy != null) {
			return mStrategy.isPersistentControl(mCapabilities);
		}

		return false;
	}

	@Override
	public boolean isSupported() {
		if (mStrategy != null) {
			// With the default strategy an instance whose list is empty reports unsupported, so it
			// is skipped when added as a provider to another instance.
			return mStrategy.isSupported(mCapabilities);
		}

		return false;
	}

	@Override
	public void onFinishInflate() {
	}

	@Override
	public void registerCapabilityObserver(DeviceControlCapabilityObserver observer) {
		if (mStrategy != null) {
			mStrategy.registerCapabilityObserver(mCapabilities, observer);
		}
	}

	@Override
	public void revertAll() {
		if (mStrategy != null) {
			mStrategy.revertAll(mCapabilities);
		}
	}

	@Override
	public void setBlockAllStatus(int deviceType, boolean status) {
		if (mStrategy != null) {
			mStrategy.setBlockAllStatus(mCapabilities, deviceType, status);
		}
	}

	@Override
	public void unregisterCapabilityObserver(DeviceControlCapabilityObserver observer) {
		if (mStrategy != null) {
			mStrategy.unregisterCapabilityObserver(mCapabilities, observer);
		}
	}
	
}
