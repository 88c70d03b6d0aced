/*
 * Activation code reads account, device, licence, affiliate and flow state through this interface.
 * It writes back what the cloud calls return: tokens, service URLs, feature and next-action codes,
 * the provision id and several status flags. Nothing here does work itself; each call goes to
 * whatever implementation is injected, so activation classes depend on one type instead of on app
 * storage directly.
 */
package com.android.mcafee.activation.providers;

import com.android.mcafee.activation.initialize.utils.ActivationParams;
import com.android.mcafee.activation.registration.webregistration.RegistrationResponse;
import com.android.mcafee.storage.AppStateManager;

import java.util.Map;

/**
 * Data that activation reads from and writes to the rest of the app (account, device, licence and
 * flow state); the app implements it with ExternalDataProviderImpl.
 */
public interface ExternalDataProvider {

    int getAccountId();

    String getActivationCode();

    int getAffId();

    String getAppID();

    String getAutoRenewalFlag();

    String getCSPAppId();

    String getCSPClientId();

    String getCulture();

    String getDefualtAffId();

    String getDeviceOs();

    /**
     * The device sync response code is read back as an int, while setDeviceSyncStatus below takes
     * it as a String.
     */
    int getDeviceSyncApiResponseCode();

    String getDeviceType();

    String getEinsteinBaseUrl();

    String getFeatureCode();

    String getFlexPakageId();

    String getFlow(boolean isFallBackRequired);

    AppStateManager.GAReferrerDetail getGAInstallReferrerDetail();

    String getGlobalRefId();

    String getHardwareId();

    /**
     * Read counterpart of setInitializeActivationParam below, which takes a value of the same
     * ActivationParams type.
     */
    ActivationParams getInitializeActivationParam();

    String getIpAddress();

    String getLicenceType();

    String getMachineName();

    String getMigratedAccountId();

    String getMigratedHardwareId();

    String getNextActionCode();

    String getPakageId();

    String getProvisionId();

    String getSoftwareId();

    boolean isAnonymous();

    boolean isDataMigrationFlow();

    boolean isDeviceAdded();

    boolean isEulaAccepted();

    boolean isPhoneVerificationFlow();

    void persistRemoteConfigResponse(String responseJson);

    void setAffId(String affId);

    void setAutoRenewalFlag(String arFlagValue);

    /** Stores a service URL learnt from service discovery. */
    void saveURL(com.android.mcafee.servicediscovery.Urls url);

    /**
     * Takes the CSP tokens as a string map. setTokens, by contrast, takes a whole
     * RegistrationResponse.
     */
    void setCSPTokens(Map<String, String> data);

    void setDeviceAdded(boolean status);

    void setDeviceSyncStatus(String code);

    void setDiscoveryUrl(String service, String stringUrl);

    void setEulaAccpeted(boolean value);

    void setFeatureCode(String featureCode);

    void setGrid(String grid);

    void setInitializeActivationParam(ActivationParams activationParam);

    void setNextActionCode(String nextActionCode);

    void setProvisionId(String provisionId);

    void setSubStatusFlag(boolean status);

    void setSubSuccessBottomSheetFlag(boolean status);

    void setTokens(RegistrationResponse registrationResponse);

    void setUpdatePhoneNumberSuccess(boolean updatePhoneNumberStatus);

    void setVPNCarrierId(String scCarrierId);

    void setVPNProductId(String scProductId);

    void showVPNResetDataInfo(boolean status);

    boolean getVPNConnectionstatus();
}
