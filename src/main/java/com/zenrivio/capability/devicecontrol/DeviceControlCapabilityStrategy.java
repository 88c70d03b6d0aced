/*
 * Each method repeats a DeviceControlCapability call with the provider collection added as first
 * argument, which DeviceControlCapabilityImpl supplies when it hands the call on; the strategy
 * reads or changes device access only through the providers in that collection.
 */
package com.zenrivio.capability.devicecontrol;

import android.util.SparseIntArray;
import com.zenrivio.capability.Capability;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * How the device-control capability applies its calls to the capability providers it holds.
 */
public interface DeviceControlCapabilityStrategy {
    void allowDeviceAccess(Collection<Capability> collection, int deviceType, String packagename);

    void cleanUp(Collection<Capability> collection);

    void denyDeviceAccess(Collection<Capability> collection, int deviceType, String packagename);

    Map<String, SparseIntArray> getAccessStatusForAll(Collection<Capability> collection);

    SparseIntArray getAccessStatusForApp(Collection<Capability> collection, String packagename);

    /**
     * The block-all state of all the given providers comes back as a single boolean.
     */
    boolean getBlockAllStatus(Collection<Capability> collection, int deviceType);

    List<Integer> getControllableDevices(Collection<Capability> collection);

    boolean isPersistentControl(Collection<Capability> collection);

    boolean isSupported(Collection<Capability> collection);

    /**
     * Observers are registered through the strategy too, so which providers receive an observer is
     * the strategy's choice.
     */
    void registerCapabilityObserver(Collection<Capability> collection, DeviceControlCapability.DeviceControlCapabilityObserver observer);

    void revertAll(Collection<Capability> collection);

    void setBlockAllStatus(Collection<Capability> collection, int deviceType, boolean status);

    void unregisterCapabilityObserver(Collection<Capability> collection, DeviceControlCapability.DeviceControlCapabilityObserver observer);
}
