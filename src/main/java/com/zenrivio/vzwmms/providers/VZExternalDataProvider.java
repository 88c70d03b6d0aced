package com.zenrivio.vzwmms.providers;

import com.android.mcafee.storage.AppStateManager;

/**
 * The carrier app's subscription and registration data (line, subscription, product keys and
 * install referrer) as the carrier registration, catalog and set-up screens read and write it.
 */
public interface VZExternalDataProvider {

    String getMdn();

    boolean isActivated();

    boolean isDataMigrationFlow();

    boolean isEulaAccepted();

    String getGlobalReferenceId();

    void setGlobalReferenceId(String globalReferenceId);

    String getMemberId();

    void setMemberId(String memberId);

    int getPackageId();

    void setSubPackageId(int packageId);

    String getProvisionId();

    void setProvisionId(String provisionId);

    String getActivationCode();

    void setActivationCode(String activationCode);

    void setCDCEnabled(boolean enabled);

    void setEligible(boolean eligible);

    String getComponentProductKey();

    void setComponentProductKey(String key);

    String getEncryptedProductKey();

    void setEncryptedProductKey(String key);

    String getUnEncryptedProductKey();

    void setUnEncryptedProductKey(String key);

    String getSubscriptionLevel();

    void setSubscriptionLevel(String subscriptionLevel);

    void setSubscriptionType(String subscriptionType);

    String getAffId();

    String getDefaultAffId();

    String getCspAppId();

    String getCspClientId();

    String getDeviceId();

    AppStateManager.GAReferrerDetail getGaInstallReferrerDetail();

    int getIdtpLicenseCount();

    void setIdtpLicenseCount(int count);

    int getSafeWiFiLicenseCount();

    void setSafeWiFiLicenseCount(int count);

    String getReferrerProductKey();
}
