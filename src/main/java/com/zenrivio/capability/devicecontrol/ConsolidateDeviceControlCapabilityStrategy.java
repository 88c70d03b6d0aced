/*
 * Every method receives the provider collection and skips anything that is not a
 * DeviceControlCapability or does not report support. Depending on the operation, it then does one
 * of three things: calls every usable provider (cleanup, revert, observers), merges their results
 * (access status, device lists, persistence), or acts through the first usable provider that lists
 * the device type (block-all, allow, deny). A null or empty collection gives null or false, or
 * does nothing. Merged results that end up empty are returned as null rather than as empty
 * containers.
 */
package com.zenrivio.capability.devicecontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import com.zenrivio.capability.Capability;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A strategy consolidating all given device control providers.
 * For per-device operations the first usable provider in the collection that
 * can control the device wins.
 */
public class ConsolidateDeviceControlCapabilityStrategy implements DeviceControlCapabilityStrategy {
    public final static String TAG = "ConsolidateDeviceControlCapabilityStrategy";

    public ConsolidateDeviceControlCapabilityStrategy(Context cxt, AttributeSet attrs) {
    }

    public ConsolidateDeviceControlCapabilityStrategy() {
    }

    /**
     * Defines a usable provider: the right type and reporting support now.
     */
    private boolean isProviderUsable(Capability cap) {
        return cap instanceof DeviceControlCapability && ((Capability) cap).isSupported();
    }
    
    /**
     * The int deviceType is autoboxed, and List.contains compares it with equals against the
     * provider's Integer list.
     */
    private boolean CanProviderControlDevice(Capability cap, int deviceType) {
        return isProviderUsable(cap) && ((DeviceControlCapability) cap).getControllableDevices().contains(deviceType);
    }

    @Override
    public void cleanUp(Collection<Capability> capabilities) {
        if (capabilities == null || capabilities.size() == 0) {
            return;
        }
        for (Capability cap : capabilities) {
            if (isProviderUsable(cap)) {
                ((DeviceControlCapability) cap).cleanUp();
            }
        }
    }

    @Override
    public void revertAll(Collection<Capability> capabilities) {
        if (capabilities == null || capabilities.size() == 0) {
            return;
        }
        for (Capability cap : capabilities) {
            if (isProviderUsable(cap)) {
                ((DeviceControlCapability) cap).revertAll();
            }
        }
    }

    @Override
    public Map<String, SparseIntArray> getAccessStatusForAll(Collection<Capability> capabilities) {
        if (capabilities == null || capabilities.size() == 0) {
            return null;
        }
        // The first non-null map is copied in whole. Later providers only add device entries that
        // a package lacks, so for any package and device the earliest provider wins.
        Map<String, SparseIntArray> result = new HashMap<String, SparseIntArray>();
        for (Capability cap : capabilities) {
            if (isProviderUsable(cap)) {
                Map<String, SparseIntArray> status = ((DeviceControlCapability) cap).getAccessStatusForAll();
                if (status != null) {
                    if(result.isEmpty()) {
                        result.putAll(status);
                    } else {
                        for (String pkg : status.keySet()) {
                            SparseIntArray pkgStatus;
                            if (!result.containsKey(pkg)) {
                                pkgStatus = status.get(pkg);
                            } else {
                                pkgStatus = result.get(pkg);
                                SparseIntArray sia = status.get(pkg);
                                // For a package that is already present, each device key in the
                                // new array is checked. For example, if result holds A{1:0} and
                                // the provider gives A{1:2, 3:1}, A becomes {1:0, 3:1}.
                                for (int i = 0; i < sia.size(); i++) {
                                    int dev = sia.keyAt(i);
                                    if (pkgStatus.indexOfKey(dev) < 0)
                                        pkgStatus.put(dev, sia.get(dev));
                                }
                            }
                            // For a package seen for the first time, this adds the provider's
                            // array. Otherwise it re-puts the array just merged into.
                            result.put(pkg, pkgStatus);
                        }
                    }
                }
            }
        }
        // Empty means no usable provider returned any data.
        if (result.isEmpty())
            return null;
        return result;
    }

    @Override
    public SparseIntArray getAccessStatusForApp(Collection<Capability> capabilities,
            String packageName) {
        if (capabilities == null || capabilities.size() == 0) {
            return null;
        }
        // Unlike getAccessStatusForAll, a later provider overwrites an earlier one for the same
        // device. For example, {2:0} followed by {2:1} gives {2:1}.
        SparseIntArray result = new SparseIntArray();
        for (Capability cap : capabilities) {
            if (isProviderUsable(cap)) {
                SparseIntArray status = ((DeviceControlCapability) cap).getAccessStatusForApp(packageName);
                if (status != null) {
                    for (int i = 0; i < status.size(); i++) {
                        int deviceType = status.keyAt(i);
                        result.put(deviceType, status.get(deviceType));
                    }
                }
            }
        }
        if (result.size() == 0)
            return null;
        return result;
    }

    @Override
    public boolean getBlockAllStatus(Collection<Capability> capabilities, int deviceType) {
        if (capabilities == null || capabilities.size() == 0) {
            return false;
        }
        for (Capability cap : capabilities) {
            // Only the first provider that can control the type answers. If none can, the result
            // is false.
            if (CanProviderControlDevice(cap, deviceType)) {
                return ((DeviceControlCapability) cap).getBlockAllStatus(deviceType);
            }
        }
        return false;
    }

    @Override
    public List<Integer> getControllableDevices(Collection<Capability> capabilities) {
        if (capabilities == null || capabilities.size() == 0) {
            return null;
        }
        // A union of the providers' device lists, kept in first-seen order with duplicates
        // removed. For example, [1,2] and [2,3] give [1,2,3].
        List<Integer> ctlDevices = new LinkedList<Integer>();
        for (Capability cap : capabilities) {
            if (isProviderUsable(cap)) {
                List<Integer> devices = ((DeviceControlCapability) cap).getControllableDevices();
                if (devices != null) {
                    for (int i = 0; i < devices.size(); i++) {
                        if (ctlDevices.contains(devices.get(i)) == false) {
                            ctlDevices.add(devices.get(i));
                        }
                    }
                }
            }
        }
        if (ctlDevices.isEmpty())
            return null;
        return ctlDevices;
    }

    @Override
    public boolean isPersistentControl(Collection<Capability> capabilities) {
        if (capabilities == null || capabilities.size() == 0) {
            return false;
        }
        for (Capability cap : capabilities) {
            if (isProviderUsable(cap)) {
                // True when any usable provider reports persistent control.
                if (((DeviceControlCapability) cap).isPersistentControl()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSupported(Collection<Capability> capabilities) {
        if (capabilities == null || capabilities.size() == 0) {
            return false;
        }
        for (Capability cap : capabilities) {
            // At least one usable provider is enough.
            if (isProviderUsable(cap)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void registerCapabilityObserver(Collection<Capability> capabilities,
            DeviceControlCapability.DeviceControlCapabilityObserver observer) {
        if (capabilities == null || capabilities.size() == 0) {
            return;
        }
        for (Capability cap : capabilities) {
            // The observer is registered with every usable provider, so it may receive callbacks
            // from several of them.
            if (isProviderUsable(cap))
                ((DeviceControlCapability) cap).registerCapabilityObserver(observer);
        }
    }

    @Override
    public void setBlockAllStatus(Collection<Capability> capabilities, int deviceType,
            boolean block) {
        if (capabilities == null || capabilities.size() == 0) {
            return;
        }
        for (Capability cap : capabilities) {
            // The break means only the first provider that lists the device type is changed, the
            // same provider getBlockAllStatus reads from.
            if (CanProviderControlDevice(cap, deviceType)) {
                ((DeviceControlCapability) cap).setBlockAllStatus(deviceType, block);
                break;
            }
        }
    }

    @Override
    public void unregisterCapabilityObserver(Collection<Capability> capabilities,
            DeviceControlCapability.DeviceControlCapabilityObserver observer) {
        if (capabilities == null || capabilities.size() == 0) { 
            return;
        }
        for (Capability cap : capabilities) {
            // Usability is checked again here, so a provider that stopped reporting support keeps
            // any observer registered earlier.
            if (isProviderUsable(cap))
                ((DeviceControlCapability) cap).unregisterCapabilityObserver(observer);
        }
    }

    @Override
    public void allowDeviceAccess(Collection<Capability> capabilities, int deviceType,
            String packageName) {
        if (capabilities == null || capabilities.size() == 0) {
            return;
        }
        for (Capability cap : capabilities) {
            // Only the first provider that can control the type grants access. Providers later in
            // the collection are left untouched.
            if (CanProviderControlDevice(cap, deviceType)) {
                ((DeviceControlCapability) cap).allowDeviceAccess(deviceType, packageName);
                break;
            }
        }
    }

    @Override
    public void denyDeviceAccess(Collection<Capability> capabilities, int deviceType,
            String packageName) {
        if (capabilities == null || capabilities.size() == 0) {
            return;
        }
        for (Capability cap : capabilities) {
            // Denial goes through the same first matching provider that allowDeviceAccess uses.
            if (CanProviderControlDevice(cap, deviceType)) {
                ((DeviceControlCapability) cap).denyDeviceAccess(deviceType, packageName);
                break;
            }
        }
    }

}
