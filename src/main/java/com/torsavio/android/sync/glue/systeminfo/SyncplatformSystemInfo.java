/*
 * Declares the string keys, beyond those inherited from SystemInfo, under which sync-platform
 * connection URLs and device model, software and platform details are looked up.
 */
package com.torsavio.android.sync.glue.systeminfo;

import com.torsavio.android.systeminfo.SystemInfo;

public interface SyncplatformSystemInfo extends SystemInfo {
    String WSG_CONNECTION_URL = "wsg_connection_url";
    String SM_CONNECTION_URL = "sm_connection_url";
    String SYNCPLATFORM_DEVICE_BASE_MODEL = "syncplatform_device_base_model";
    String SYNCPLATFORM_DEVICE_MODEL = "syncplatform_device_model";
    String SYNCPLATFORM_DEVICE_SOFTWARE_VERSION = "syncplatform_device_software_version";
    String SYNCPLATFORM_DEVICE_SOFTWARE_TYPE = "device_software_type";

    /**
     * Interface fields are implicitly public, static and final, so the explicit modifiers here
     * change nothing.
     */
    public static final String DEVICE_PLATFORM = "platform";

}
