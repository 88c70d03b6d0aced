/*
 * Subscription response holding license, account and subscription fields, mostly filled through
 * plain setters. Two methods derive values from the subscription type string.
 * mapSubscriptionToRoleType turns it into a role code, and getPackageId fills in a package id from
 * it when none was set. The string-based license-count setters turn empty input into -1.
 */
package com.zenrivio.verizon.models;

import android.text.TextUtils;

public class CreateBasicSubscriptionResponse extends AbstractBaseResponse {

    /**
     * 0 means not set, and getPackageId then tries to derive the id from the subscription type.
     */
    private int packageId;
    private int serverRetryCount;
    /**
     * Set to -1 when setIdtpLicenseCountFromString receives null or empty text.
     */
    private int idtpLicenseCount;
    /**
     * Set to -1 when setSafeWifiLicenseCountFromString receives null or empty text.
     */
    private int safeWifiLicenseCount;
    /**
     * Stored only through setRoleType and shown in toString. mapSubscriptionToRoleType computes a
     * role separately and does not touch this field.
     */
    private int roleType;

    private String accountRef;
    private String activationCode;
    private String ccId;
    private String email;
    private String expiryDate;
    private String productKey;
    private String encryptedProductKey;
    private String provisionId;
    private String subscriptionType;

    private boolean suspended;
    private boolean eligible;
    private boolean trialPackage;

    private long displayEnum;
    private long featureEnum;

    public void setDisplayEnum(long displayEnum) {
        this.displayEnum = displayEnum;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public void setFeatureEnum(long featureEnum) {
        this.featureEnum = featureEnum;
    }

    public void setAccountRef(String accountRef) {
        this.accountRef = accountRef;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setServerRetryCount(int serverRetryCount) {
        this.serverRetryCount = serverRetryCount;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setEligible(boolean isEligible) {
        this.eligible = isEligible;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public void setIdtpLicenseCount(int idtpLicenseCount) {
        this.idtpLicenseCount = idtpLicenseCount;
    }

    public void setCcId(String ccId) {
        this.ccId = ccId;
    }

    public void setTrialPackage(boolean trialPackage) {
        this.trialPackage = trialPackage;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setSafeWifiLicenseCount(int safeWifiLicenseCount) {
        this.safeWifiLicenseCount = safeWifiLicenseCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProvisionId() {
        return provisionId;
    }

    public void setProvisionId(String provisionId) {
        this.provisionId = provisionId;
    }

    public String getEncryptedProductKey() {
        return encryptedProductKey;
    }

    public void setEncryptedProductKey(String encryptedProductKey) {
        this.encryptedProductKey = encryptedProductKey;
    }

    public int getServerRetryCount() {
        return serverRetryCount;
    }

    /**
     * Null or empty input stores -1. Any other text must parse as an int, or Integer.parseInt
     * throws NumberFormatException. Example: "" gives -1, and "3" gives 3.
     */
    public void setIdtpLicenseCountFromString(String idtpLicenseCount) {
        if (TextUtils.isEmpty(idtpLicenseCount)) {
            setIdtpLicenseCount(-1);
        } else {
            setIdtpLicenseCount(Integer.parseInt(idtpLicenseCount));
        }
    }

    public int getIdtpLicenseCount() {
        return idtpLicenseCount;
    }

    /**
     * Same rule as the identity count: null or empty gives -1, and other text is parsed, with
     * non-numeric input throwing.
     */
    public void setSafeWifiLicenseCountFromString(String safeWifiLicenseCount) {
        if (TextUtils.isEmpty(safeWifiLicenseCount)) {
            setSafeWifiLicenseCount(-1);
        } else {
            setSafeWifiLicenseCount(Integer.parseInt(safeWifiLicenseCount));
        }
    }

    public int getSafeWifiLicenseCount() {
        return safeWifiLicenseCount;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * Matching ignores case, so "sp_trial" maps to 3 just like "SP_TRIAL". A null type or any
     * unlisted type gives 0. The codes 60 and 65 are the same numbers that
     * CheckEligibilityResponse.getItemLevel returns.
     */
    public int mapSubscriptionToRoleType() {
        int roleType = 0;
        String subscription = getSubscriptionType();
        if (subscription != null) {
            if (subscription.equalsIgnoreCase("SECURE_BASIC")) {
                roleType = 2;
            } else if (subscription.equalsIgnoreCase("SP_TRIAL")) {
                roleType = 3;
            }else if (subscription.equalsIgnoreCase("SP_PAID")) {
                roleType = 4;
            }else if (subscription.equalsIgnoreCase("SECURE_SINGLE_LINE")){
                roleType = 60;
            }else if (subscription.equalsIgnoreCase("SECURE_MULTI_LINE")){
                roleType = 65;
            }else if (subscription.equalsIgnoreCase("SECURE_SINGLE_LINE_BUNDLE")){
                roleType = 70;
            }else if (subscription.equalsIgnoreCase("SECURE_MULTI_LINE_BUNDLE")){
                roleType = 75;
            }
        }

        return roleType;
    }

    public long getDisplayEnum() {
        return displayEnum;
    }

    public long getFeatureEnum() {
        return featureEnum;
    }

    /**
     * Lazy fill: while packageId is 0, the subscription type is mapped and the result is stored in
     * the field, so later calls skip the mapping. Example: packageId 0 with type
     * "secure_multi_line" maps to "587", which is stored and returned as 587. Types with no
     * mapping, such as SP_TRIAL, leave it at 0, and the mapping is retried on every call.
     */
    public int getPackageId() {
        if(packageId==0){
            String pkgId = mapSubscriptionToPackageId();
            if(pkgId!=null){
                packageId = Integer.valueOf(pkgId);
            }
        }
        return packageId;
    }

    /**
     * Returns the id as text, or null for a null or unlisted type. SP_TRIAL and SP_PAID get no
     * package id here, although the role mapping covers them.
     */
    private String mapSubscriptionToPackageId(){
        String packageId = null;
        String subscription = getSubscriptionType();
        if(subscription!=null){
            if(subscription.equalsIgnoreCase("SECURE_BASIC")){
                packageId = "459";
            }else if(subscription.equalsIgnoreCase("SECURE_SINGLE_LINE")){
                packageId = "585";
            }else if(subscription.equalsIgnoreCase("SECURE_MULTI_LINE")){
                packageId = "587";
            }else if(subscription.equalsIgnoreCase("SECURE_SINGLE_LINE_BUNDLE")){
                packageId = "586";
            }else if(subscription.equalsIgnoreCase("SECURE_MULTI_LINE_BUNDLE")){
                packageId = "588";
            }
        }
        return packageId;
    }

    /**
     * Prints the raw packageId field, so it shows 0 until getPackageId has filled it.
     */
    @Override
    public String toString() {
        return "CreateBasicSubscriptionResponse{" +
                "accountRef='" + accountRef + '\'' +
                ", activationCode='" + activationCode + '\'' +
                ", ccID='" + ccId + '\'' +
                ", email='" + email + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", isSuspend=" + suspended +
                ", productKey='" + productKey + '\'' +
                ", provisionId='" + provisionId + '\'' +
                ", serverRetryCount=" + serverRetryCount +
                ", idtpLicenseCount=" + idtpLicenseCount +
                ", safeWifiLicenseCount=" + safeWifiLicenseCount +
                ", displayEnum=" + displayEnum +
                ", featureEnum=" + featureEnum +
                ", packageId=" + packageId +
                ", encryptedProductKey='" + encryptedProductKey + '\'' +
                ", roleType=" + roleType +
                ", subscriptionType='" + subscriptionType + '\'' +
                ", isEligible=" + eligible +
                ", isTrialPackage=" + trialPackage +
                '}';
    }
}
