/*
 * Reports ASF interface versions: each getter calls SecurityManager.connect and returns 1.1 on a
 * non-null result and 0.0 otherwise, so a major version of 0 tells callers the manager is
 * unreachable. The constants give the expected interprocess and device interface versions and the
 * ASF version numbers 1 and 2.
 */
package com.zenrivio.asf.devicecontrol;

import com.intel.asf.InterfaceVersion;
import com.intel.asf.SecurityManager;
import com.zenrivio.android.debug.McLog;

public class ASFVersionControl {

    public static final String TAG = "ASFVersionControl";
    
    public static final InterfaceVersion EXPECTED_INTERPROCESS_INTERFACE_VERSION =
            new InterfaceVersion(1, 0);
    public static final InterfaceVersion EXPECTED_DEVICE_INTERFACE_VERSION =
            new InterfaceVersion(1, 0);
    public static final int ASF_VERSION_1 = 1;
    public static final int ASF_VERSION_2 = 2;
    
    /**
     * @return the application interface version, or 0.0 when the
     * ASF security manager cannot be reached
     */
    public static InterfaceVersion getApplicationInterfaceVersion() {
        int major = 0;
        int minor = 0;
        
        // connect serves only as a reachability check; the 1.1 returned below is fixed in code,
        // not read from the manager.
        if(SecurityManager.connect() == null) {
            McLog.INSTANCE.d(TAG, "failure to connect to ASF security manager.");
        }
        else {        
            major = 1;
            minor = 1;
        }
        return new InterfaceVersion(major, minor);
    }
    
    /**
     * @return the file system interface version, or 0.0 when the
     * ASF security manager cannot be reached
     */
    public static InterfaceVersion getFilesystemInterfaceVersion() {
        int major = 0;
        int minor = 0;
        
        // Same reachability test and fixed 1.1 result as getApplicationInterfaceVersion.
        if(SecurityManager.connect() == null ) {
            McLog.INSTANCE.d(TAG, "failure to connect to ASF security manager.");
        }
        else {        
            major = 1;
            minor = 1;
        }
        return new InterfaceVersion(major, minor);
    }
}
