/*
 * Lazily created singleton that hands out the shared DeviceIdInjector and SecurityKeyInjector
 * instances; it holds no state beyond its own instance.
 */
package com.zenrivio.android.provider;

public class FrameworkInjector {
    private static FrameworkInjector sInstance;

    public FrameworkInjector(){}


    public static synchronized FrameworkInjector getInstance() {
        if (sInstance == null) {
            sInstance = new FrameworkInjector();
        }
        return sInstance;
    }

    public DeviceIdInjector getDeviceIdInjector() {
        return DeviceIdInjector.getInstance();
    }

    public SecurityKeyInjector getSecurityKeyInjector() {
        return SecurityKeyInjector.getInstance();
    }
}
