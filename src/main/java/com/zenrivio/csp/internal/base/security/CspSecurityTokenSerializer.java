package com.zenrivio.csp.internal.base.security;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.base.serializer.CspJsonSerializer;

public class CspSecurityTokenSerializer {
    private static final String TAG = CspSecurityTokenSerializer.class.getSimpleName();
    private static final String JSON_APP_KEY = "appkey";
    private static final String JSON_SHARED_KEY = "sharedkey";
    private static final String JSON_SECURE_HASH_COUNT = "secure_hash_count";
    private static final String JSON_METHOD = "method";
    private static final String JSON_BODY = "body";
    private static final String JSON_SECURITY_TYPE = "security_type";
    private static final String JSON_SECURITY_VERSION = "security_version";
    private static final String JSON_SECURE_PADDING_LENGTH = "secure_padding_length";
    private static final String JSON_DATE_FORMAT = "date_format";
    private static final String JSON_CLOCK_SKEW = "clock_skew";
    String appKey;
    String sharedKey;
    int secureHashCount;
    String method;
    String body;
    String securityType;
    String securityVersion;
    int securePaddingLength;
    String dateFormat;
    long clockSkew;

    /**
     * Get the AppKey
     *
     * @return String
     */
    public String getAppKey() {
        return this.appKey;
    }

    /**
     * Get the Body
     *
     * @return String
     */
    public String getBody() {
        return this.body;
    }

    /**
     * Provide Clock Skew
     *
     * @return long
     */
    public long getClockSkew() {
        return this.clockSkew;
    }

    /**
     * Provide Date Format
     *
     * @return String
     */
    public String getDateFormat() {
        return this.dateFormat;
    }

    /**
     * Get the Method Type
     *
     * @return String
     */
    public String getMethod() {
        return this.method;
    }

    /**
     * Get the Iteration Count to Generate Secret Key
     *
     * @return int
     */
    public int getSecureHashCount() {
        return this.secureHashCount;
    }

    /**
     * Get the Length to Pad the Ciphered Data
     *
     * @return int
     */

    public int getSecurePaddingLength() {
        return this.securePaddingLength;
    }

    /**
     * Get the Security Type
     *
     * @return String
     */
    public String getSecurityType() {
        return this.securityType;
    }

    /**
     * Method Version
     *
     * @return String
     */
    public String getSecurityVersion() {
        return this.securityVersion;
    }

    /**
     * Get the Shared Key to Generate IV
     *
     * @return String
     */
    public String getSharedKey() {
        return this.sharedKey;
    }

    /**
     * Loads the CspSecurityTokenSerializer from the JSON string.
     *
     * @param serializedString The serializable string in JSON format.
     * @return true - If serialization succeeds, false - otherwise.
     */
    public boolean load(String serializedString) {
        CspJsonSerializer serialzer = new CspJsonSerializer();
        try {
            serialzer.loadJSON(serializedString, false);
            appKey = serialzer.extractStringFromJSON(JSON_APP_KEY, true, false, false);
            sharedKey = serialzer.extractStringFromJSON(JSON_SHARED_KEY, true, false, false);
            secureHashCount = serialzer.extractIntFromJSON(JSON_SECURE_HASH_COUNT, false, false);
            if (secureHashCount == 0) {
                secureHashCount = 1000;
            }
            method = serialzer.extractStringFromJSON(JSON_METHOD, false, false, false);
            body = serialzer.extractStringFromJSON(JSON_BODY, false, false, false);

            securePaddingLength = serialzer.extractIntFromJSON(JSON_SECURE_PADDING_LENGTH, false, false);
            if (securePaddingLength == 0) {
                securePaddingLength = 6;
            }
            securityType = serialzer.extractStringFromJSON(JSON_SECURITY_TYPE, false, false, false);
            securityVersion = serialzer.extractStringFromJSON(JSON_SECURITY_VERSION, false, false, false);

            dateFormat = serialzer.extractStringFromJSON(JSON_DATE_FORMAT, false, false, false);
            clockSkew = serialzer.extractLongFromJSON(JSON_CLOCK_SKEW, false, false);

        } catch (Exception e) {
            Tracer.e(TAG, "Exception in load :" + e.getMessage());
            return false;
        }

        return true;
    }
}
