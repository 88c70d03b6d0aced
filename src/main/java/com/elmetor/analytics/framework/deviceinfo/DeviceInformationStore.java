/*
 * Collects device, app and network details once, at construction, into a string map that callers
 * read through getDeviceInformation. Values come from the DeviceUtils singleton, and keys that
 * need a Context are only added when one was given.
 */
package com.elmetor.analytics.framework.deviceinfo;

import android.content.Context;

import com.elmetor.analytics.framework.utility.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class gets the device information details.
 */
public class DeviceInformationStore {

    private Map<String, String> deviceInformation = new HashMap<>();

    private Context context;

    public DeviceInformationStore(Context context) {
        this.context = context;
        initializeDeviceInformation();
    }

    private void initializeDeviceInformation() {

        DeviceUtils utils = DeviceUtils.getInstance();

        // These six keys are added whether or not a Context was given; the resolution call
        // receives the context as it is.
        deviceInformation.put("Device_UserAgent", utils.getUserAgent());
        deviceInformation.put("Device_Model", utils.getDeviceModel());
        deviceInformation.put("Device_Timezone", utils.timeZone());
        deviceInformation.put("Device_ScreenResolution",
                utils.getResolution(context));
        deviceInformation.put("Device_Platform",
                "Android");
        deviceInformation.put("Device_OSVersion", utils.osVersion());

        // Without a Context, the package, locale, app name, version and network entries are absent
        // from the map rather than present with empty values.
        if (context != null) {
            deviceInformation.put("Product_PackageId",
                    utils.getPackageId(context));
            deviceInformation.put("Device_Culture", utils.getDeviceLocale());
            deviceInformation.put("Product_Name",
                    utils.applicationLabel(context));
            deviceInformation.put("Product_Version",
                    utils.getApplicationVersion(context));
            deviceInformation.put("Device_NetworkType",
                    utils.networkType(context));
            deviceInformation.put("Network_OperatorName",
                    utils.networkOperatorName(context));
            deviceInformation.put("Network_OperatorMCCMNC",
                    utils.networkMCCMNC(context));
        }
    }

    /**
     * Returns the stored map itself, not a copy, so a caller's changes are seen by every later
     * caller.
     */
    public Map<String, String> getDeviceInformation() {
        return deviceInformation;
    }
}
