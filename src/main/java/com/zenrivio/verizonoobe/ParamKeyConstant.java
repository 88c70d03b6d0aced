/*
 * Holds string keys for registration parameters such as activation code, MSISDN, PIN, password,
 * EULA acceptance and initial scan flags; every value equals its constant name.
 */
package com.zenrivio.verizonoobe;

public final class ParamKeyConstant {
    /**
     * Same text as EncryptionUtil.ACTIVATION_CODE, so both constants name the same key.
     */
    public static final String ACTIVATION_CODE = "ACTIVATION_CODE";

    public static final String CALLING_UID = "CALLING_UID";

    public static final String EMAIL = "EMAIL";

    public static final String ENABLE_AP_INITIAL_SCAN = "ENABLE_AP_INITIAL_SCAN";

    public static final String ENABLE_VSM_INITIAL_SCAN = "ENABLE_VSM_INITIAL_SCAN";

    public static final String EULA_ACCEPTED = "EULA_ACCEPTED";

    public static final String IS_SILENT = "IS_SILENT";

    public static final String MSISDN = "MSISDN";

    public static final String PASSWORD = "PASSWORD";

    public static final String PIN = "PIN";

    public static final String REGISTRATION_BUNDLE_KEY = "REGISTRATION_BUNDLE_KEY";

    public static final String SERIAL_KEY = "SERIAL_KEY";
}
