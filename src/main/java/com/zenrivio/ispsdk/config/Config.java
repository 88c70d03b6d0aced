/*
 * Holds nine values fixed by the constructor and three tunable ones with defaults: security
 * version "1", date format null and OTP flow CSP. ISPSdk.initialize hands the same object to each
 * manager it builds.
 */
package com.zenrivio.ispsdk.config;

/**
 * Settings the SDK runs with: the product's CSP keys and the client values sent with each call.
 */
public class Config {

    /**
     * Kept as a String; ISPSdk parses it to an int and uses 0 when that fails.
     */
    private final String affId;
    private final String productCspAppKey;
    private final String productCspSharedKey;
    private final String cspAppId;
    private final String countryCode;
    private final String deviceId;
    private final String platform;
    private final String culture;
    private final String locale;
    /**
     * Mutable, unlike the fields above; anything holding this object sees a change made through
     * the setter.
     */
    private String cspSecurityVersion = "1";
    private String cspDateFormat;
    /**
     * Defaults to CSP, so a flow must be set explicitly to use AUTH0.
     */
    private OTPFlow otpFlow = OTPFlow.CSP;

    /**
     * Takes nine arguments that are all Strings, so swapped arguments still compile; ISPSDKModule
     * passes them in this order.
     */
    public Config(String affId, String productCspAppKey, String productCspSharedKey, String cspAppId,
                  String countryCode, String deviceId, String platform, String culture, String locale) {
        this.affId = affId;
        this.productCspAppKey = productCspAppKey;
        this.productCspSharedKey = productCspSharedKey;
        this.cspAppId = cspAppId;
        this.countryCode = countryCode;
        this.deviceId = deviceId;
        this.platform = platform;
        this.culture = culture;
        this.locale = locale;
    }

    public String getAffId() {
        return affId;
    }

    public String getProductCspAppKey() {
        return productCspAppKey;
    }

    public String getProductCspSharedKey() {
        return productCspSharedKey;
    }

    public String getCspAppId() {
        return cspAppId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCulture() {
        return culture;
    }

    public String getLocale() {
        return locale;
    }

    public String getCspSecurityVersion() {
        return cspSecurityVersion;
    }

    /**
     * No check is made on the value; a null is stored as given.
     */
    public void setCspSecurityVersion(String cspSecurityVersion) {
        this.cspSecurityVersion = cspSecurityVersion;
    }

    /** Null keeps the CSP request builder's own date format. */
    public String getCspDateFormat() {
        return cspDateFormat;
    }

    public void setCspDateFormat(String cspDateFormat) {
        this.cspDateFormat = cspDateFormat;
    }

    public OTPFlow getOtpFlow() {
        return otpFlow;
    }

    public void setOtpFlow(OTPFlow otpFlow) {
        this.otpFlow = otpFlow;
    }
}
