/*
 * Implements the VPN manager interface as a thin layer over a VpnManager backend: a
 * LanriNorVpnManager created in the constructor, which setVPNServiceAPI can replace. Nearly every
 * method forwards to one backend call. Several first check isAuthenticated, which asks the
 * backend's isInitialized; when it is false, they notify the shared status listener with
 * AUTHENTICATIONNOTCOMPLETED instead of calling the backend. The default authentication callback
 * turns backend results into ConnectionStatus notifications on that listener and records the
 * chosen country, which getSelectedCountry exposes only while the backend reports ready.
 */
package com.zenrivio.vpn_sdk.impl;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.framework.GenericDelegable;
import com.zenrivio.sdk.framework.config.SDKCommonConfig;
import com.zenrivio.sdk.framework.core.SdkInitializerCallback;
import com.zenrivio.vpn_sdk.interfaces.PolarVpnCallback;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback;
import com.zenrivio.vpn_sdk.listners.VPNStatusListner;
import com.lanrinor.sdk.listener.VpnStatusListener;
import com.lanrinor.sdk.model.DataUsageResponse;
import com.lanrinor.sdk.model.UserInfo;
import com.lanrinor.sdk.model.VpnProtocol;
import com.lanrinor.sdk.view.PolarCallback;

import java.util.List;
import java.util.Set;

import dorbedex.sdk.ServerInfo;
import dorbedex.sdk.LanriNorVpnManager;
import dorbedex.sdk.VpnManager;

@Keep
public class VPNManagerImpl extends GenericDelegable implements VPNManager {

    public static final String VPN_SERVICE_NAME = "LanriNorVPNService";
    private ServerInfo vpnConfiguration;
    static VPNManagerImpl mVpnServiceImpl;

    /**
     * Backend that receives the forwarded calls; only some methods check it for null before use.
     */
    private VpnManager vpnServiceAPI;
    VPNStatusListner mStatusListner = null;
    private static final String TAG = "VPNManagerImpl";
    /**
     * Null until onCountrySelected of the default callback records a country.
     */
    private String mSelectedCountry = null;
    /**
     * Default callback that startVpn, authenticateUser, updatePackagesAndRetryLastConnection and
     * updateSafeReconnectAndRetryLastConnection pass to the backend; setVPNServiceAPI can replace
     * it, and later calls then use the replacement.
     */
    public AuthenticateUserCallback mAuthCallbackListner = new AuthenticateUserCallback() {

        @Override
        public void onAuthFaliure(Throwable throwable) {
            VPNStatusListner.ConnectionStatus connectionStatus;
            String message = throwable.getMessage();

            // The match is on a substring, so any message containing 451, such as one containing
            // 14510, is reported as a geo-location error.
            if (message != null && message.contains("451")) {
                connectionStatus = VPNStatusListner.ConnectionStatus.POLAR_API_GEO_LOC_ERROR;
                // The enum constant gets its ordinal, its name and the raw message before it is
                // sent.
                connectionStatus.updateConnectionStatus(connectionStatus.ordinal(), connectionStatus.toString(), message);
            } else {
                connectionStatus = VPNStatusListner.ConnectionStatus.ERROR;
                // A null message still notifies ERROR, but without updating its details.
                if (message != null) {
                    connectionStatus.updateConnectionStatus(connectionStatus.ordinal(), connectionStatus.toString(), message);
                }
            }
            // Both branches end here, so every authentication failure reaches the status listener.
            mStatusListner.notify(connectionStatus);
        }

        @Override
        public void onAuthSuccess() {
            mStatusListner.notify(VPNStatusListner.ConnectionStatus.AUTHENTICATIONSUCCESS);
        }

        @Override
        public void onUserInfo(UserInfo userInfo) {

        }

        @Override
        public void onCountryListResponse(List list) {

        }

        @Override
        public void onCountrySelected(String countryName) {
            mSelectedCountry = countryName;
        }

        @Override
        public void onDataUsageResponse(DataUsageResponse dataUsageResponse) {

        }

        @Override
        public void onInitialized(boolean isInitialised) {
            Tracer.d(TAG, "TbSdk, onInitialized" + isInitialised);
            // true becomes INITIALIZED and false becomes INITIALIZATIONFAILED.
            mStatusListner.notify(isInitialised ? VPNStatusListner.ConnectionStatus.INITIALIZED : VPNStatusListner.ConnectionStatus.INITIALIZATIONFAILED);
        }

        @Override
        public void onPlanChangeRequested() {

        }

        @Override
        public void onNetworkError(Throwable error) {

        }

        @Override
        public void onNeedPermission() {
            // Permission requests are only logged here, at level 4.
            if (Tracer.isLoggable(TAG, 4)) {
                Tracer.i(TAG, "onNeedPermission");
            }
        }
    };

    public VPNManagerImpl(Context context) {
        super(context);
        // The backend is built from the same context; the listener is the shared VPNStatusListner
        // instance, not a new one.
        vpnServiceAPI = new LanriNorVpnManager(context);
        mStatusListner = VPNStatusListner.getInstance();
    }


    public static VPNManagerImpl getInstance(Context context) {
        // The cast assumes VpnSdkManager hands back a VPNManagerImpl; any other type throws
        // ClassCastException.
        return (VPNManagerImpl) VpnSdkManager.getInstance(context);
    }

    @Override
    public String getName() {
        return "mfe.vpn";
    }

    /**
     * Replaces the backend, default callback and status listener together; calls made before this
     * go to the previous ones.
     */
    public void setVPNServiceAPI(VpnManager vpnService, AuthenticateUserCallback callback, VPNStatusListner statusListner) {
        this.mAuthCallbackListner = callback;
        this.vpnServiceAPI = vpnService;
        this.mStatusListner = statusListner;

    }

    @Override
    public void initializeConfig(SDKCommonConfig sdkCommonConfig, SdkInitializerCallback callback) {
        vpnServiceAPI.initializeConfig(sdkCommonConfig, callback);
    }

    @Override
    public boolean isVpnConnected() {
        return vpnServiceAPI.isReady();
    }

    @Override
    public VpnProtocol getCurrentVpnProtocol() {
        return vpnServiceAPI.getProtocol();
    }

    @Override
    public void startVpn(String targetCountry, Set<String> vpnAppsExcluded) {
        if (Tracer.isLoggable(TAG, 4)) {
            Tracer.d(TAG, "startVpnAPI for country in VPNMAnager Impk " + isAuthenticated());
        }
        if (isAuthenticated()) {
            // A null country calls authenticateUserWithExclusions, while a given country calls
            // loginUserWithExclusions with it; both pass the excluded packages and the default
            // callback.
            if (targetCountry == null) {
                vpnServiceAPI.authenticateUserWithExclusions(mAuthCallbackListner, vpnAppsExcluded);
            } else {
                vpnServiceAPI.loginUserWithExclusions(targetCountry, mAuthCallbackListner, vpnAppsExcluded);
            }
        } else {
            // When not authenticated, no backend call is made and only this status is sent.
            mStatusListner.notify(VPNStatusListner.ConnectionStatus.AUTHENTICATIONNOTCOMPLETED);
        }
    }

    @Override
    public boolean getSafeReconnectStatus() {
        return vpnServiceAPI.isServiceRunning();
    }

    @Override
    public void updateSafeReconnectStatus(boolean enable) {
        vpnServiceAPI.setAutoProtect(enable);
    }

    @Override
    public VPNStatusListner.ConnectionStatus getCurrentConnectionStatus() {
        return vpnServiceAPI.getConnectionStatus();
    }

    @Override
    public void resetVpnProtocol(String userEmail, PolarVpnCallback connectionCallBack, String subscriberId) {
        vpnServiceAPI.connectPolar(userEmail, connectionCallBack, subscriberId);
    }

    @Override
    public void getUserDetails(AuthenticateUserCallback getCountryAPICallBack) {
        // A null callback makes this a no-op with no status sent.
        if (getCountryAPICallBack != null) {
            vpnServiceAPI.validateUser(getCountryAPICallBack);
        }
    }

    @Override
    public void getCountryList(AuthenticateUserCallback getCountryAPICallBack) {
        // When authenticated, a null callback does nothing; when not, the status is sent whatever
        // the callback.
        if (isAuthenticated()) {
            if (getCountryAPICallBack != null) {
                vpnServiceAPI.cancelAuthentication(getCountryAPICallBack);
            }
        } else
            mStatusListner.notify(VPNStatusListner.ConnectionStatus.AUTHENTICATIONNOTCOMPLETED);
    }

    @Override
    public void requestPlanChange(AuthenticateUserCallback getQuotaAPICallBack) {
        // Forwarded without a null check on the callback or the backend.
        vpnServiceAPI.requestUserInfo(getQuotaAPICallBack);
    }

    @Override
    public void retryLastConnection(AuthenticateUserCallback callback) {
        if (isAuthenticated()) {
            if (callback != null) {
                // Like getCountryList, this is gated on authentication and skipped for a null
                // callback.
                vpnServiceAPI.signOut(callback);
            }
        } else
            mStatusListner.notify(VPNStatusListner.ConnectionStatus.AUTHENTICATIONNOTCOMPLETED);
    }

    @Override
    public void getDataUsage(AuthenticateUserCallback userDataUsageCallback) {
        if (userDataUsageCallback != null) {
            // No authentication check here; only a null callback skips the call.
            vpnServiceAPI.createAccount(userDataUsageCallback);
        }
    }

    @Override
    public void updateVpnTargetedCountryCode(String userSelectedCountryCode) {
        vpnServiceAPI.setRegion(userSelectedCountryCode);
    }

    @Override
    public boolean isInitialized() {
        return vpnServiceAPI.isConfigInitialized();
    }

    @Override
    public void updateVpnAutoConnectionPreferenceSettings(String preferenceSettings) {
        vpnServiceAPI.setDnsServer(preferenceSettings);
    }

    @Override
    public String getVpnAutoPreferenceSettings() {
        return vpnServiceAPI.getRegionName();
    }

    @Override
    public void updateConfig(Bundle config) {
    }

    @Override
    public boolean isKillSwitchEnabled() {
        return vpnServiceAPI.isUserLoggedIn();
    }

    @Override
    public void toggleKillSwitch(Boolean toggleBtnState) {
        vpnServiceAPI.setAutoConnect(toggleBtnState);
    }

    @Override
    public void addStatusCallbackListner(VPNStatusListner statusListner) {
        // Without a backend the listener is not registered and no error is reported.
        if (vpnServiceAPI != null) {
            vpnServiceAPI.addStatusListener(statusListner);
        }
    }

    @Override
    public void removeStatusCallbackListner(VPNStatusListner statusListner) {
        if (vpnServiceAPI != null) {
            // Same null guard as registration, so a missing backend also makes removal a silent
            // no-op.
            vpnServiceAPI.removeStatusListener(statusListner);
        }
    }

    @Override
    public void addCallbackListner(AuthenticateUserCallback statusListner) {
        if (vpnServiceAPI != null) {
            vpnServiceAPI.addCallbackListener(statusListner);
        }
    }

    @Override
    public void prepareVpn(PolarCallback polarCallback) {
        if (vpnServiceAPI != null) {
            // Skipped silently when no backend is set.
            vpnServiceAPI.initializePolar(polarCallback);
        }
    }

    @Override
    public void initialiseLanriNorClient(Class mainActivity, boolean isKillswitchEnabled, String userName, String deviceID) {
        if (vpnServiceAPI != null) {
            vpnServiceAPI.startVpnService(mainActivity, isKillswitchEnabled, userName, deviceID);
        }
    }

    @Override
    public void authenticateUser(String userEmail, AuthenticateUserCallback callback, String subscriberId) {
        // A null email or missing backend is reported as INITIALIZATIONFAILED; results of the
        // login go to the default callback.
        if (userEmail != null && vpnServiceAPI != null) {
            vpnServiceAPI.loginUser(userEmail, mAuthCallbackListner, subscriberId);
        } else {
            mStatusListner.notify(VPNStatusListner.ConnectionStatus.INITIALIZATIONFAILED);
        }
    }

    @Override
    public void updateVpnWhiteListedPackages(Set<String> appPackageList) {
        vpnServiceAPI.setExcludedApps(appPackageList);
    }

    @Override
    public void updatePackagesAndRetryLastConnection(Set<String> whiteListedAppsList) {
        // Unlike retryLastConnection, this runs without an authentication check and uses the
        // default callback rather than one from the caller.
        vpnServiceAPI.signOutWithExclusions(mAuthCallbackListner, whiteListedAppsList);
    }

    @Override
    public void clearAuthentication() {
        vpnServiceAPI.reset();
    }

    @Override
    public void updateVpnProtocolForCustomDns(String specificCon, PolarVpnCallback mPolarVpnCallBack, String userEmail, String dns1, String dns2, Context context) {
        vpnServiceAPI.connect(specificCon, mPolarVpnCallBack, userEmail, dns1, dns2, context);
    }

    @Override
    public List<VpnStatusListener> getStatusListeners() {
        return vpnServiceAPI.getServerList();
    }

    @Override
    public String getSelectedCountry() {
        // A country chosen earlier is hidden while the backend's isReady is false, so this returns
        // null then.
        if (isVpnConnected())
            return mSelectedCountry;
        else
            return null;
    }

    @Override
    public void updateVpnProtocol(String userEmail, PolarCallback connectionCallBack, String subscriberId) {
        vpnServiceAPI.connectPolarWithCallback(userEmail, connectionCallBack, subscriberId);
    }

    @Override
    public void updateSafeReconnectAndRetryLastConnection(boolean autoConnect) {
        // The flag and the default callback go to the backend in one call; no authentication check
        // is made first.
        vpnServiceAPI.authenticateUserWithFlag(mAuthCallbackListner, autoConnect);
    }

    @Override
    public boolean isVPNPermissionGranted() {
        if (Tracer.isLoggable(TAG, 4)) {
            Tracer.d(TAG, "VPNPermissionGranted status " + vpnServiceAPI.isVpnConnected());
        }
        return vpnServiceAPI.isVpnConnected();
    }

    @Override
    public boolean isAuthenticated() {
        // A missing backend counts as not authenticated, which sends the gated methods down their
        // AUTHENTICATIONNOTCOMPLETED branch.
        if (vpnServiceAPI != null) {
            return vpnServiceAPI.isInitialized();
        }
        return false;
    }

    @Override
    public boolean isVPNConnectionInProgress() {
        return vpnServiceAPI.isAutoConnectEnabled();
    }

    @Override
    public Set<String> getVpnWhiteListedPackages() {
        return vpnServiceAPI.getExcludedApps();
    }

    @Override
    public boolean isConfigInitialized() {
        return vpnServiceAPI.isConfigInitialized();
    }

    @Override
    public void setConnectionAnalyticsCountryConnectingFrom(String countryToConnectFrom) {
        vpnServiceAPI.setServerName(countryToConnectFrom);
    }

    @Override
    public String getVpnTargetedCountryCode() {
        return vpnServiceAPI.getSessionId();
    }

    @Override
    public boolean isSBOverVPNConnected() {
        return vpnServiceAPI.isLicensed();
    }

    @Override
    public void stopVpn() {
        vpnServiceAPI.stopVpn();
    }
}
