/*
 * Defines a read-only lookup contract: getProperty takes one of the string keys declared here and
 * returns that property's value as a String, so callers and implementations share these keys
 * instead of literal text.
 */
package com.torsavio.android.systeminfo;

/**
 * sync SystemInfo interface
 */
public interface SystemInfo {

    public static final String ANDROID_DEVICE_MODEL = "android_device_model";

    public static final String DEVICE_ID = "device_id";

    public static final String DEVICE_TYPE = "device_type";

    public static final String DEVICE_MODEL = "device_model";

    public static final String DEVICE_SOFTWARE_VERSION = "device_software_version";

    public static final String DEVICE_HARDWARE_VERSION = "device_hardware_version";

    public static final String DEVICE_IMSI = "device_imsi";

    public static final String DEVICE_MDN = "device_mdn";

    public static final String DEVICE_MANUFACTURER = "device_manufacturer";

    /**
     * The stored key text is platfrom_version exactly as written, so code reading or writing this
     * property should use the constant rather than retype the name.
     */
    public static final String PLATFORM_VERSION = "platfrom_version";

    public static final String DEVICE_CARRIER_NAME = "device_carrier_name";

    public static final String MERGED = ":MERGED";

    /** device ten digit mdn */
    public static final String DEVICE_TEN_DIGIT_MDN = "device_ten_digit_mdn";

    public static final String DEVICE_NETWORK_TYPE = "network_type";

    public static final String NETWORK_TYPE_UNKNOWN = "unknown";

    public static final String NETWORK_TYPE_CDMA = "cdma";

    public static final String NETWORK_TYPE_GSM = "gsm";

    /**
     * Any implementing class inherits this field, and by Java's obscuring rule the simple name
     * UUID there means this String, not java.util.UUID, unless that type is fully qualified.
     */
    public static final String UUID = "UUID";

    /**
     * Returns the value of the property specified.
     * 
     * @return java.lang.String the value of the property specified represented
     *         as a String
     */
    public String getProperty(String key);

}
