/*
 * Holds an engine's version name and code as an immutable pair.
 */
package com.pelvatix.loginenginesvc.clientsdk;

/**
 * Container for service/engine version info
 */
public class ServiceVersionInfo {
    public static final ServiceVersionInfo UNAVAILABLE;

    static {
        // The unavailable marker has a null name and a code of -1, the same value as
        // UNDEF_VERSION_CODE.
        UNAVAILABLE = new ServiceVersionInfo(null, -1L);
    }

    public static final long UNDEF_VERSION_CODE = -1L;

    public final String versionName;

    public final long versionCode;

    public ServiceVersionInfo(String versionName, long versionCode) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
