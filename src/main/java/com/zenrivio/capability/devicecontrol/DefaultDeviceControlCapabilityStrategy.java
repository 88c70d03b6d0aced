/*
 * Picks, out of a collection of capabilities, those that are device control capabilities and
 * report themselves supported, and forwards each device access call to them. Most operations go
 * only to the first such provider in iteration order and return its answer, while cleanUp reaches
 * every usable provider and isSupported only checks whether one exists. A null or empty
 * collection, or one with no usable provider, makes void calls do nothing, object results null and
 * boolean results false. The collection is passed in on every call and the class has no instance
 * fields, so it keeps no state between calls.
 */
package com.zenrivio.capability.devicecontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.zenrivio.capability.Capability;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DefaultDeviceControlCapabilityStrategy implements DeviceControlCapabilityStrategy {

	public static final String TAG = "DefaultDeviceControlCapabilityStrategy";

	/**
	 * Default constructor
	 */
	public DefaultDeviceControlCapabilityStrategy() {
	}

	/**
	 * Takes the same arguments as an inflated view but ignores both and only delegates to the
	 * no-argument constructor.
	 */
	public DefaultDeviceControlCapabilityStrategy(Context context,
			AttributeSet attrs) {
		this();
	}
	
	@Override
	public void allowDeviceAccess(Collection<Capability> collection,
			int deviceType, String packagename) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				((DeviceControlCapability) capability).allowDeviceAccess(deviceType,
						packagename);
				// Returning here means later usable providers are never granted access; only the
				// first one found in iteration order is changed.
				return;
			}
		}
	}

	@Override
	public void cleanUp(Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return;
		}
		
		// Unlike the other operations, this loop does not stop at the first match, so every usable
		// provider is cleaned up.
		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				((DeviceControlCapability) capability).cleanUp();
			}
		}		
	}

	@Override
	public void denyDeviceAccess(Collection<Capability> collection,
			int deviceType, String packagename) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				((DeviceControlCapability) capability).denyDeviceAccess(deviceType,
						packagename);
				return;
			}
		}
	}

	@Override
	public Map<String, SparseIntArray> getAccessStatusForAll(
			Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return null;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				// Whatever the chosen provider returns, null included, is passed back as is; the
				// loop never falls through to a later provider.
				return ((DeviceControlCapability) capability).getAccessStatusForAll();
			}
		}

		return null;
	}

	@Override
	public SparseIntArray getAccessStatusForApp(
			Collection<Capability> collection, String packagename) {
		if (collection == null || collection.size() == 0) {
			return null;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				return ((DeviceControlCapability) capability)
						.getAccessStatusForApp(packagename);
			}
		}

		return null;
	}

	@Override
	public boolean getBlockAllStatus(Collection<Capability> collection,
			int deviceType) {
		if (collection == null || collection.size() == 0) {
			return false;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				return ((DeviceControlCapability) capability)
						.getBlockAllStatus(deviceType);
			}
		}

		// Reached when no provider qualifies, so callers cannot tell this from a provider that
		// reports the device type as not blocked.
		return false;		
	}

	@Override
	public List<Integer> getControllableDevices(
			Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return null;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				return ((DeviceControlCapability) capability)
						.getControllableDevices();
			}
		}

		return null;
	}

	@Override
	public boolean isPersistentControl(Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return false;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				return ((DeviceControlCapability) capability).isPersistentControl();
			}
		}

		return false;
	}

	@Override
	public boolean isSupported(Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return false;
		}

		// True as soon as one provider qualifies; for a collection of an unrelated capability, an
		// unsupported device control and a supported device control, the third element makes this
		// return true.
		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void registerCapabilityObserver(Collection<Capability> collection,
			DeviceControlCapability.DeviceControlCapabilityObserver observer) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				((DeviceControlCapability) capability).registerCapabilityObserver(observer);
				// Registering with only the first provider means unregisterCapabilityObserver
				// undoes it only while the collection order and each provider's isSupported answer
				// stay the same, since it also picks the first usable provider.
				return;
			}
		}
	}

	@Override
	public void revertAll(Collection<Capability> collection) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				((DeviceControlCapability) capability).revertAll();
				return;
			}
		}
	}

	@Override
	public void setBlockAllStatus(Collection<Capability> collection,
			int deviceType, boolean status) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				((DeviceControlCapability) capability).setBlockAllStatus(deviceType, status);
				return;
			}
		}
	}

	@Override
	public void unregisterCapabilityObserver(Collection<Capability> collection,
			DeviceControlCapability.DeviceControlCapabilityObserver observer) {
		if (collection == null || collection.size() == 0) {
			return;
		}

		for (Capability capability : collection) {
			if (isProviderUsable(capability)) {
				((DeviceControlCapability) capability).unregisterCapabilityObserver(observer);
				return;
			}
		}
	}

	/**
	 * The type check makes the casts in every method valid, and the isSupported check skips
	 * providers that are present but unable to act; the answer can change between calls if a
	 * provider's isSupported does.
	 */
	private boolean isProviderUsable(Capability capability) {
		return (capability instanceof DeviceControlCapability) && (capability.isSupported());
	}
}
