/*
 * Converts between scan name strings and RTS_TYPE values in both directions, returning null for
 * any input it does not recognise.
 */
package com.zenrivio.sdk.rts;

import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;

public abstract class RtsTypeMapper {
    /**
     * Matching is exact and case-sensitive, so a variant such as "oasscanfile" returns null. A
     * null name throws NullPointerException because the switch is on a String.
     */
    public static VSMRealTimeScanManager.RTS_TYPE parseRtsType(String rtsType) {
        VSMRealTimeScanManager.RTS_TYPE type;
        switch (rtsType) {
            case "OasScanFile":
                type = VSMRealTimeScanManager.RTS_TYPE.FILE;
                break;
            case "OasScanMsg":
                type = VSMRealTimeScanManager.RTS_TYPE.MESSAGE;
                break;
            case "OasScanApp":
                type = VSMRealTimeScanManager.RTS_TYPE.PACKAGE;
                break;
            case "OasScanAppPreInstall":
                type = VSMRealTimeScanManager.RTS_TYPE.APP_PRE_INSTALL;
                break;
            default:
                type = null;
        }

        return type;
    }

    /**
     * A null type throws NullPointerException from the enum switch, and any constant not listed
     * returns null. The names produced here differ from those parseRtsType accepts, so its output
     * cannot be passed back into that method.
     */
    public static String toScanName(VSMRealTimeScanManager.RTS_TYPE rtsType) {
        String scanName;
        switch (rtsType) {
            case FILE:
                scanName = "oas_file_scan";
                break;
            case MESSAGE:
                scanName = "oas_message_scan";
                break;
            case PACKAGE:
                scanName = "oas_package_scan";
                break;
            case APP_PRE_INSTALL:
                scanName = "oas_app_preinstall";
                break;
            default:
                scanName = null;
        }
        return scanName;
    }
}
