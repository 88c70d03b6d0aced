package com.zenrivio.capability.devicecontrol;

import android.util.SparseIntArray;

import com.zenrivio.capability.Capability;

import java.util.List;
import java.util.Map;

/**
 * Controls the apps' access to device hardware (by device type): allow or deny per package,
 * block a device for all, read the access status, and tell observers when an access is denied.
 * The providers (ASF, AppOps) implement it; {@link DeviceControlCapabilityImpl} hands each call to
 * its strategy over the providers.
 */
public interface DeviceControlCapability extends Capability {

    /**
     * Told when an app's access to a device was denied.
     */
    interface DeviceControlCapabilityObserver {
        void onDeviceAccessDenied(int deviceType, String packageName);
    }

    void allowDeviceAccess(int deviceType, String packageName);

    void denyDeviceAccess(int deviceType, String packageName);

    void cleanUp();

    Map<String, SparseIntArray> getAccessStatusForAll();

    SparseIntArray getAccessStatusForApp(String packageName);

    boolean getBlockAllStatus(int deviceType);

    void setBlockAllStatus(int deviceType, boolean status);

    List<Integer> getControllableDevices();

    boolean isPersistentControl();

    void registerCapabilityObserver(DeviceControlCapabilityObserver observer);

    void unregisterCapabilityObserver(DeviceControlCapabilityObserver observer);

    void revertAll();
}
