package com.zenrivio.pdc.impl.storage;

/**
 * The personal data cleanup responses kept between launches, each as the JSON of its response
 * model; an empty string means none is stored.
 */
public interface ModuleStateManager {
    String getUserProfile();

    void saveUserProfile(String json);

    String getDataBrokers();

    void saveDataBrokers(String json);

    String getGetScanResult();

    void saveGetScanResult(String json);

    String getScanResult();

    void saveScanResult(String json);

    String getUserDataLimit();

    void saveUserDataLimit(String json);

    /** Forgets everything stored. */
    void reset();
}
