package com.zenrivio.bp.messaging.internal.constants;

/**
 * SDK version key and version string.
 */
public class SDK_Version {

    /**
     * SDK version key.
     */
    public static String SDK_VERSION = "SDKVersion";
    /**
     * SDK version name.
     */
    public static String SDK_VERSION_NAME = "3.0.0.243";

}
