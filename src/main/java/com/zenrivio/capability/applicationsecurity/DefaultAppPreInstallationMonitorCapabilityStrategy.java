/*
 * Treats the collection as providers. The group counts as supported when any
 * AppPreInstallationMonitorCapability in it reports support. Observer registration and removal are
 * passed on to each such provider that reports support at the time of the call.
 */
package com.zenrivio.capability.applicationsecurity;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.capability.Capability;

import java.util.Collection;

public class DefaultAppPreInstallationMonitorCapabilityStrategy implements AppPreInstallationMonitorCapabilityStrategy {
    public static final String TAG = "DefaultAppPreInstallationMonitorCapabilityStrategy";
    
    public DefaultAppPreInstallationMonitorCapabilityStrategy(Context cxt, AttributeSet attrs) {
    }
    
    public DefaultAppPreInstallationMonitorCapabilityStrategy() {
    }
    
    @Override
    public boolean isSupported(Collection<Capability> capabilities) {
        // Null or empty input means not supported.
        if (capabilities == null || capabilities.size() == 0) { 
            return false;
        }
        
        for (Capability cap : capabilities) {
            if (cap instanceof AppPreInstallationMonitorCapability) {
                // Stops at the first supported provider, so later ones are not queried.
                if (((Capability)cap).isSupported())
                    return true;
            }
        }
        
        return false;
    }

    @Override
    public boolean registerObserver(Collection<Capability> capabilities,
            AppPreInstallationMonitorCapability.AppPreInstallationObserver observer, int event) {
        // Returns true for any non-empty collection, even when no provider accepted the observer.
        // For example, a list of only unsupported providers gives true and registers nothing.
        if (capabilities == null || capabilities.size() == 0) { 
            return false;
        }
        
        for (Capability cap : capabilities) {
            if (cap instanceof AppPreInstallationMonitorCapability) {
                if (((Capability)cap).isSupported())
                   ((AppPreInstallationMonitorCapability)cap).registerObserver(observer, event);
            }
        }
        
        return true;
    }

    @Override
    public boolean unregisterObserver(Collection<Capability> capabilities,
            AppPreInstallationMonitorCapability.AppPreInstallationObserver observer) {
        if (capabilities == null || capabilities.size() == 0) { 
            return false;
        }
        
        for (Capability cap : capabilities) {
            if (cap instanceof AppPreInstallationMonitorCapability) {
                // Support is checked again at removal time, so only providers that are supported
                // now are asked to drop the observer.
                if (((Capability)cap).isSupported())
                   ((AppPreInstallationMonitorCapability)cap).unregisterObserver(observer);
            }
        }
        
        return true;
    }
}
