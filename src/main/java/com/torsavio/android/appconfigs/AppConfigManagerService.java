package com.torsavio.android.appconfigs;

/**
 * Read-only lookup of app configuration values by key; the ACID constants below are the keys it
 * defines.
 */
public interface AppConfigManagerService {

    /**
     * <p>ACID keys: </p>
     * <p>KEY: ACID_SM_CONNECTION_URL = {@value #ACID_SM_CONNECTION_URL} <br />
     * This key is used to fetch the Sync Manager Url </p>
     * <p>KEY: ACID_WSG_CONNECTION_URL = {@value #ACID_WSG_CONNECTION_URL} <br />
     * This key is used to fetch the WSG Url</p>
     */
    String ACID_SM_CONNECTION_URL = "sm_connection_url";
    /**
     * Both values are plain string keys passed to getAppConfigValue, not the URLs themselves.
     */
    String ACID_WSG_CONNECTION_URL = "wsg_connection_url";

    /**
     * <p>Reads the value associated with the given key.</p>
     *
     * @param key Name of the property
     *
     * @return The property value for the specified key
     */
    String getAppConfigValue(String key);
}
