/*
 * Declares the VPN service contract that VPNMgrDelegate forwards to and that VPNManagerImpl is
 * used as. It covers client setup, starting and stopping the tunnel, status listeners, account
 * calls reported through AuthenticateUserCallback, protocol and DNS changes, and reconnect and
 * kill-switch settings. NAME is the key the delegate passes to the SDK service registry to find
 * the implementation.
 */
package com.zenrivio.vpn_sdk.interfaces;

import android.content.Context;

import androidx.annotation.Keep;

import com.zenrivio.sdk.framework.core.SdkBase;
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback;
import com.zenrivio.vpn_sdk.listners.VPNStatusListner;
import com.lanrinor.sdk.listener.VpnStatusListener;
import com.lanrinor.sdk.model.VpnProtocol;
import com.lanrinor.sdk.view.PolarCallback;

import java.util.List;
import java.util.Set;

/**
 * Interface to VPN Service APIs.
 */
@Keep
public interface VPNManager extends SdkBase {

    /**
     * Changing this string breaks the registry lookup in VPNMgrDelegate.getVPNManger unless the
     * service is registered under the new value.
     */
    String NAME = "mfe.vpn";

    void initialiseLanriNorClient(final Class service, final boolean enableDebugLogs, final String appName, final String appVersion);

    boolean isInitialized();

    void startVpn(final String countryCode, final Set<String> whiteListedPackages);

    void stopVpn();

    /**
     * VPNTimeOutWorker stops the VPN when this returns CONNECTING or ERROR.
     */
    VPNStatusListner.ConnectionStatus getCurrentConnectionStatus();

    void updateVpnTargetedCountryCode(final String countryCode);

    String getVpnTargetedCountryCode();

    List<VpnStatusListener> getStatusListeners();

    void updateVpnWhiteListedPackages(final Set<String> packages);

    Set<String> getVpnWhiteListedPackages();

    void addStatusCallbackListner(final VPNStatusListner statusListner);

    void removeStatusCallbackListner(final VPNStatusListner statusListner);

    /**
     * The delegate passes its own third argument, named accessToken there, into flowName.
     */
    void authenticateUser(final String vpnCodeFromStore, final AuthenticateUserCallback authenticateUserListner,String flowName);

    void requestPlanChange(final AuthenticateUserCallback authenticateUserListner);

    void getCountryList(final AuthenticateUserCallback authenticateUserListner);

    void getDataUsage(final AuthenticateUserCallback authenticateUserListner);

    void getUserDetails(final AuthenticateUserCallback authenticateUserListner);

    void clearAuthentication();

    boolean isAuthenticated();

    void retryLastConnection(final AuthenticateUserCallback vpnPurchaseVerificationCallbackListner);

    void addCallbackListner(final AuthenticateUserCallback authenticateUserAfterKeyExpiredListner);

    void prepareVpn(final PolarCallback vpnRuntimeAndroidOCallback);

    boolean isVPNPermissionGranted();

    boolean isVpnConnected();

    VpnProtocol getCurrentVpnProtocol();

    /**
     * The third parameter is named countryCode here, but the delegate forwards its argument named
     * vpnProtocol into this slot by position.
     */
    void updateVpnProtocol(String vpnProtocol, final PolarCallback vpnRuntimeAndroidOCallback, String countryCode);

    /**
     * Takes PolarVpnCallback rather than PolarCallback, so the implementation can report through
     * the extra error callback.
     */
    void updateVpnProtocolForCustomDns(String vpnProtocol,final  PolarVpnCallback  polarCallback, String primaryDns, String secondaryDns,
                                     String ipV6dns , Context context);

    void resetVpnProtocol(String vpnProtocol, final PolarVpnCallback vpnRuntimeAndroidOCallback, String countryCode);

    void setConnectionAnalyticsCountryConnectingFrom(String country);

    boolean isVPNConnectionInProgress();

    boolean isSBOverVPNConnected();

    String getSelectedCountry();

    boolean isKillSwitchEnabled();

    boolean getSafeReconnectStatus();

    void updateSafeReconnectStatus(boolean isEnabled);

    void updateSafeReconnectAndRetryLastConnection(boolean isEnabled);

    String getVpnAutoPreferenceSettings();

    void updateVpnAutoConnectionPreferenceSettings(String vpnAutoValue);

    void updatePackagesAndRetryLastConnection(Set<String> whiteListedPackages);

    /**
     * Takes a boxed Boolean, unlike updateSafeReconnectStatus, so null can reach the
     * implementation.
     */
    void toggleKillSwitch(Boolean isEnabled);

 }
