/*
 * Names of preference entries, one constant per setting. toString returns the text held by each
 * constant, such as "DeviceId" for KEY_DEVICE_ID, so any code that uses toString depends on that
 * text and not on the constant name.
 */
package com.zenrivio.csp.common;

public enum PreferenceKeyType {

    KEY_SDK_VERSION("SDKVersion"),
    KEY_BACKUP_CD("BackupCD"),
    KEY_BAIDU_ID("BaiduId"),
    KEY_COOKIE_STORE("CookieStore"),
    KEY_DEVICE_ID("DeviceId"),
    KEY_ENCRYPTION_ENABLED("EncryptionEnabled"),
    KEY_FIRST_DATA_COLLECTION_TRIGGER_CALL("FirstDataCollectionTriggerCall"),
    KEY_HARDWARE_GUID("HardwareGUID"),
    KEY_LIFECYCLE_EVENT_UPLOADED("LifecycleEventUploaded"),
    KEY_SOFTWARE_GUID("SoftwareGUID");

    String preferenceKey;

    PreferenceKeyType(String s) {
        preferenceKey = s;
    }

    @Override
    public String toString() {
        return preferenceKey;
    }
}
