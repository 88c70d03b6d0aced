package com.zenrivio.sdk.vsm;

import com.zenrivio.mcs.engine.McsEnv;

/**
 * Named keys and typed getters and setters for virus scan settings. The CAVE optimization
 * constants take their values from the engine enum, so they track the engine mapping rather than
 * fixed numbers, and are meant as values for KEY_CAVE_LOOKUP_OPTIMIZATION.
 */
public interface VSMProperties {

    /**
     * CAVE lookup optimization: none.
     */
    public static final int CAVE_LOOKUP_OPTIMIZATION_NONE = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_NONE.getMcsEngineMappedValue();

    /**
     * CAVE lookup optimization: disable all lookups without DAT.
     */
    public static final int CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS.getMcsEngineMappedValue();

    /**
     * CAVE lookup optimization: disable unknown lookups without DAT.
     */
    public static final int CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS = McsEnv.CaveOptimization.LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS.getMcsEngineMappedValue();

    /**
     * Enable mcs signature telemetry.
     */
    public static final String ENABLE_SIGNATURE_TELEMETRY = "mcs.enable_signature_telemetry";

    /**
     * Cloud scan connection timeout.
     */
    public static final String KEY_CLOUD_SCAN_CONNECT_TIMEOUT = "com.zenrivio.vsm.cloud.connect.timeout";

    /**
     * Update connection timeout.
     */
    public static final String KEY_MCS_UPDATE_CONNECT_TIMEOUT = "com.zenrivio.vsm.mcs.update.connect.timeout";

    /**
     * OAS file scan watch path.
     */
    public static final String KEY_OAS_FILE_SCAN_WATCH_PATH = "oas_file_scan_watch_path";

    /**
     * OAS file scan speed interval.
     */
    public static final String KEY_OAS_FILE_SCAN_SS_INTERVAL = "oas_file_scan_ss_interval";

    /**
     * OAS file scan speed threshold.
     */
    public static final String KEY_OAS_FILE_SCAN_SS_THRESHOLD = "oas_file_scan_ss_threshold";

    /**
     * get current vsm version
     */
    public static final String KEY_UNIFIED_VERSION = "com.zenrivio.vsm.unified_version";

    /**
     * get current dat version
     */
    public static final String KEY_DAT_VERSION = "com.zenrivio.vsm.dat_version";

    /**
     * get current mcs version
     */
    public static final String KEY_MCS_VERSION = "com.zenrivio.vsm.mcs_version";

    /**
     * Time to live of the cached cloud result for a safe app.
     */
    public static final String KEY_CLOUD_TTL_FOR_SAFE_APP = "cloud.ttl_for_safe_app";

    /**
     * Time to live of the cached cloud result for an unknown app.
     */
    public static final String KEY_CLOUD_TTL_FOR_UNKNOWN_APP = "cloud.ttl_for_unknown_app";

    /**
     * Real-time scan add-threat property.
     */
    public static final String KEY_REALTIME_SCAN_ADD_THREAT = "vsm.realtime.scan.addthreat";

    /**
     * mobile cloud version
     */
    public static final String KEY_MOBILE_CLOUD_VERSION = "vsm.mobile.cloud.version";

    /**
     * database expiration
     */
    public static final String KEY_VSM_DATABASE_EXPIRATION = "vsm.database.expiration";
    /**
     * Key for how many days of insight history are kept.
     */
    public static final String KEY_VSM_INSIGHT_HISTORY_IN_DAYS = "vsm.insight.history.in.days";

    // CAVE related properties
    /**
     * Enable CAVE.
     */
    public static final String KEY_CAN_USE_CAVE = "vsm.ca.can.use";
    /**
     * Force use cave.
     */
    public static final String KEY_FORCE_USE_CAVE = "vsm.ca.force.use";
    /**
     * Set cave lookup optimization.
     */
    public static final String KEY_CAVE_LOOKUP_OPTIMIZATION = "vsm.ca.lupopt";
    /**
     * Cave server lookup
     */
    public static final String KEY_CAVE_SERVER_URL = "vsm.ca.ss.ur";
    /**
     * Key for the app key used with the CAVE server; its value is a credential, so keep it out of
     * logs.
     */
    public static final String KEY_CAVE_SERVER_APP_KEY = "vsm.ca.ss.app.kk";
    /**
     * Key for the shared key used with the CAVE server; like the app key, its value should not be
     * logged.
     */
    public static final String KEY_CAVE_SERVER_SHARED_KEY = "vsm.ca.ss.shared.kk";
    /**
     * Cave bounty
     */
    public static final String KEY_CAN_USE_CAVE_BOUNTY = "vsm.ca.bt.can.use";
    /**
     * Key for the CAVE bounty server address, read alongside KEY_CAN_USE_CAVE_BOUNTY.
     */
    public static final String KEY_CAVE_BOUNTY_SERVER_URL = "vsm.ca.bt.ss.ur";
    /**
     * Key for the app key used with the CAVE bounty server.
     */
    public static final String KEY_CAVE_BOUNTY_SERVER_APP_KEY = "vsm.ca.bt.ss.app.kk";
    /**
     * Key for the shared key used with the CAVE bounty server.
     */
    public static final String KEY_CAVE_BOUNTY_SERVER_SHARED_KEY = "vsm.ca.bt.ss.shared.kk";
    /**
     * Cave bounty user approval
     */
    public static final String KEY_CAVE_BOUNTY_USER_APPROVAL = "vsm.ca.bt.user.approval";

    /**
     * Key holding the instance id; VSMSDKConfig also carries an instanceId field.
     */
    public static final String KEY_INSTANCE_ID = "mcs.instance_id";
    /**
     * Key matching the disableAutoTelemetry flag in VSMSDKConfig.
     */
    public static final String KEY_DISABLE_AUTOTELEMETRY = "mcs.disable_autotelemetry";

    // Use cloud for enhance scan
    public static final String KEY_CLOUD_ENHANCE_SCAN = "cloud.enhance_scan_api";

    /**
     * get integer value from virus scan properties
     *
     * @param name     property name
     * @param defValue default value
     */
    int getInt(String name, int defValue);

    /**
     * get long value from virus scan properties
     *
     * @param name     property name
     * @param defValue default value
     */
    long getLong(String name, long defValue);

    /**
     * get string value from virus scan properties
     *
     * @param name     property name
     * @param defValue default value
     */
    String getString(String name, String defValue);

    /**
     * get boolean value from virus scan properties
     *
     * @param name     property name
     * @param defValue default value
     */
    boolean getBoolean(String name, boolean defValue);

    /**
     * set int value of properties
     *
     * @param name  property name
     * @param value property value
     */
    void setInt(String name, int value);

    /**
     * set long value of properties
     *
     * @param name  property name
     * @param value property value
     */
    void setLong(String name, long value);

    /**
     * set string value of properties
     *
     * @param name  property name
     * @param value property value
     */
    void setString(String name, String value);

    /**
     * set boolean value of properties
     *
     * @param name  property name
     * @param value property value
     */
    void setBoolean(String name, boolean value);

    /**
     * get integer value known properties
     *
     * @param name property name
     * @deprecated use {@link #getInt(String, int)} instead
     */
    @Deprecated
    int getInt(String name);

    /**
     * get long value known properties
     *
     * @param name property name
     * @deprecated use {@link #getLong(String, long)} instead
     */
    @Deprecated
    long getLong(String name);

    /**
     * get string value known properties
     *
     * @param name property name
     * @deprecated use {@link #getString(String, String)} instead
     */
    @Deprecated
    String getString(String name);

    /**
     * get boolean value known properties
     *
     * @param name property name
     * @deprecated use {@link #getBoolean(String, boolean)} instead
     */
    @Deprecated
    boolean getBoolean(String name);
}
