/*
 * Holds byte-array key material and field-name string constants, and offers encryptField.
 * encryptField builds a Secret from the context, SALT1 and ENCRYPTION_SECRET3, then feeds that
 * Secret's secret, salt and key size into VzAESEncryption. Within this class only SALT1 and
 * ENCRYPTION_SECRET3 are read; the PHONE_ arrays and the string keys are only declared here.
 */
package com.zenrivio.verizon.foundation.utils;

import android.content.Context;

import com.zenrivio.verizon.foundation.encryption.Secret;
import com.zenrivio.verizon.foundation.encryption.VzAESEncryption;

public class EncryptionUtil {
    /**
     * Passed as the secret argument to Secret.getDefaultSecret in encryptField.
     */
    public static final byte[] ENCRYPTION_SECRET3 = {'S', 'E', 'C', 'R', 'E', 'T', '_', 'H', 'E', 'R', 'E',};

    /**
     * Passed as the salt argument to Secret.getDefaultSecret in encryptField.
     */
    public static final byte[] SALT1 = {'S', 'A', 'L', 'T', '_', 'H', 'E', 'R', 'E',};

    public static final byte[] PHONE_ENCRYPTION_SECRET2 = {'S', 'E', 'C', 'R', 'E', 'T'};

    public static final byte[] PHONE_SALT_3 = {'S', 'A', 'L', 'T', '_', 'H', 'E', 'R', 'E'};

    /**
     * Field-name keys; every string below equals its own constant name, so the constant and its
     * value can be used interchangeably.
     */
    public static final String ACTIVATION_CODE = "ACTIVATION_CODE";

    public static final String ACTUAL_START_DATE = "ACTUAL_START_DATE";

    public static final String APP_VERSION = "APP_VERSION";

    public static final String BRANDING_ID = "BRANDING_ID";

    public static final String CAMPAIGN = "CAMPAIGN";

    public static final String COUNTRY_CODE = "COUNTRY_CODE";

    public static final String DEFAULT_EMAIL_ADDRESS = "DEFAULT_EMAIL_ADDRESS";

    public static final String DEFAULT_LOCALE = "DEFAULT_LOCALE";

    public static final String DEVICE_TYPE = "DEVICE_TYPE";

    public static final String FORCE_TABLET = "FORCE_TABLET";

    public static final String HARDWARE_ID = "HARDWARE_ID";

    public static final String HAS_TELEPHONY = "HAS_TELEPHONY";

    public static final String IMSI = "IMSI";

    public static final String INSTALL_ID = "INSTALL_ID";

    public static final String LOCALE = "LOCALE";

    public static final String MASTER_PIN = "MASTER_PIN";

    public static final String MMS_PACKAGE_EXISTS = "MMS_PACKAGE_EXISTS";

    public static final String MOBILE_COUNTRY_CODE = "MOBILE_COUNTRY_CODE";

    public static final String MODEL_CODE = "MODEL_CODE";

    public static final String MODEL_NAME = "MODEL_NAME";

    public static final String NETWORK_NAME = "NETWORK_NAME";

    public static final String OPERATOR_NAME = "OPERATOR_NAME";

    public static final String ORIGIN_COUNTRY = "ORIGIN_COUNTRY";

    public static final String OS_VERSION = "OS_VERSION";

    public static final String PACKAGE_ID = "PACKAGE_ID";

    public static final String PHONE_NUMBER = "PHONE_NUMBER";

    public static final String PHONE_TYPE_GSM = "PHONE_TYPE_GSM";

    public static final String PLATFORM = "PLATFORM";

    public static final String VERIFIED_MSISDN = "VERIFIED_MSISDN";

    /**
     * Returns str encrypted by VzAESEncryption. The Secret is rebuilt on every call, so this class
     * caches no key state between calls.
     */
    public static String encryptField(Context context, String str) {
        Secret defaultSecret = Secret.getDefaultSecret(context, "", SALT1, ENCRYPTION_SECRET3);
        // Secret, salt and key size are all taken from the Secret object rather than the raw
        // arrays, so getDefaultSecret decides the final key parameters.
        return VzAESEncryption.encryptInput(str, defaultSecret.getEncryptionSecret(), defaultSecret.getSalt(), defaultSecret.getKeySize());
    }
}
