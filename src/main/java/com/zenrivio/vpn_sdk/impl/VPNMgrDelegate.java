/*
 * Forwards VPNManager calls to one implementation held in a static field, so every delegate
 * instance and the static accessor share it. getVPNManger fills that field lazily from the SDK
 * service registry under VPNManager.NAME, and setVPNServiceAPI can replace it at any time. Most
 * forwarding methods check the field for null first. When no implementation is present they do
 * nothing or return a fixed default such as false, DISCONNECTED, an empty string, null, an empty
 * set or WIREGUARD. getStatusListeners and updateVpnProtocol have no such check and need the field
 * set before they are called.
 */
package com.zenrivio.vpn_sdk.impl;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.zenrivio.sdk.framework.config.SDKCommonConfig;
import com.zenrivio.sdk.framework.core.Sdk;
import com.zenrivio.sdk.framework.core.SdkInitializerCallback;
import com.zenrivio.vpn_sdk.interfaces.PolarVpnCallback;
import com.zenrivio.vpn_sdk.interfaces.VPNManager;
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback;
import com.zenrivio.vpn_sdk.listners.VPNStatusListner;
import com.lanrinor.sdk.listener.VpnStatusListener;
import com.lanrinor.sdk.model.VpnProtocol;
import com.lanrinor.sdk.view.PolarCallback;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class VPNMgrDelegate implements VPNManager {

    /**
     * Impl instance
     */
    private static volatile VPNManager mImpl;

    /**
     * get VPNManger instance
     */
    public static synchronized VPNManager getVPNManger(Context context) {
        // The registry is queried only while the shared field is null, and the class-level
        // synchronization keeps two threads from both doing the lookup at once.
        if(mImpl == null) {
            // The registry result is cast to VPNManager, so a service registered under NAME with
            // another type throws ClassCastException here.
            mImpl = (VPNManager) Sdk.getInstance().getService(context, NAME);
        }

        // Returns the shared implementation, not this delegate, and it is still null if the lookup
        // yielded null.
        return mImpl;
    }

    @Override
    public void updateConfig(Bundle bundle) {

    }

    /**
     * To set Vpn Service API instance.
     */
    public void setVPNServiceAPI(VPNManager vpnImpl) {
        // Writes the static field without taking the class lock, so the new implementation
        // replaces the old one for every delegate instance, and later getVPNManger calls skip the
        // registry. The volatile field makes the new value visible to other threads. Passing null
        // turns the null-guarded methods back into defaults until getVPNManger looks the service
        // up again.
        mImpl = vpnImpl;
    }

    @Override
    public void initialiseLanriNorClient(Class service, boolean enableDebugLogs, String appName, String appVersion) {
        // Without an implementation the call is dropped silently, so isInitialized below keeps
        // reporting false.
        if(mImpl != null) {
            mImpl.initialiseLanriNorClient(service, enableDebugLogs, appName, appVersion);
        }
    }

    @Override
    public boolean isInitialized() {
        if(mImpl != null) {
            return mImpl.isInitialized();
        }
        return false;
    }

    @Override
    public void startVpn(String countryCode, Set<String> whitelistedPackages) {
        if(mImpl != null) {
            mImpl.startVpn(countryCode, whitelistedPackages);
        }
    }

    @Override
    public void stopVpn() {
        if(mImpl != null) {
            mImpl.stopVpn();
        }
    }

    @Override
    public VPNStatusListner.ConnectionStatus getCurrentConnectionStatus() {
        if(mImpl != null) {
            return mImpl.getCurrentConnectionStatus();
        }
        // With no implementation the status reads as DISCONNECTED rather than null, so callers can
        // compare it without a null check.
        return VPNStatusListner.ConnectionStatus.DISCONNECTED;
    }


    @Override
    public void addStatusCallbackListner(VPNStatusListner statusListner) {
        // A listener added before an implementation is set is dropped, not queued, so it must be
        // added again once setVPNServiceAPI or getVPNManger has supplied one.
        if(mImpl != null) {
            mImpl.addStatusCallbackListner(statusListner);
        }
    }

    @Override
    public void removeStatusCallbackListner(VPNStatusListner statusListner) {
        if(mImpl != null) {
            mImpl.removeStatusCallbackListner(statusListner);
        }
    }

    @Override
    public void authenticateUser(String code, AuthenticateUserCallback callback, String accessToken) {
        if(mImpl != null) {
            // With no implementation the callback is never called, so a caller waiting on it gets
            // no answer; the same holds for the other callback-taking methods below.
            mImpl.authenticateUser(code, callback, accessToken);
        }
    }

    @Override
    public void requestPlanChange(AuthenticateUserCallback callback) {
        if(mImpl != null) {
            mImpl.requestPlanChange(callback);
        }
    }

    @Override
    public void getCountryList(AuthenticateUserCallback callback) {
        if(mImpl != null) {
            mImpl.getCountryList(callback);
        }
    }

    @Override
    public void getDataUsage(AuthenticateUserCallback callback) {
        if(mImpl != null) {
            mImpl.getDataUsage(callback);
        }
    }

    @Override
    public void getUserDetails(AuthenticateUserCallback callback) {
        if(mImpl != null) {
            mImpl.getUserDetails(callback);
        }
    }

    @Override
    public void clearAuthentication() {
        if(mImpl != null) {
            mImpl.clearAuthentication();
        }
    }

    @Override
    public boolean isAuthenticated() {
        if(mImpl != null) {
            return mImpl.isAuthenticated();
        }
        return false;
    }

    @Override
    public void retryLastConnection(AuthenticateUserCallback callback) {
        if(mImpl != null) {
            mImpl.retryLastConnection(callback);
        }
    }

    @Override
    public void addCallbackListner(AuthenticateUserCallback authenticateUserAfterKeyExpiredListner) {
        if(mImpl != null) {
            mImpl.addCallbackListner(authenticateUserAfterKeyExpiredListner);
        }
    }

    @Override
    public void prepareVpn(PolarCallback polarCallback) {
        if(mImpl != null) {
            mImpl.prepareVpn(polarCallback);
        }
    }

    @Override
    public boolean isVPNPermissionGranted() {
        if(mImpl != null) {
            return mImpl.isVPNPermissionGranted();
        }
        return false;
    }

    @Override
    public boolean isVpnConnected() {
        if(mImpl != null) {
            return mImpl.isVpnConnected();
        }
        return false;
    }

    @Override
    public String getVpnTargetedCountryCode() {
        if(mImpl != null) {
            return mImpl.getVpnTargetedCountryCode();
        }
        // An empty string marks "no target country" when no implementation exists, while
        // getSelectedCountry returns null in the same case, so callers must handle both.
        return  "";
    }

    @Override
    public VpnProtocol getCurrentVpnProtocol() {
        if(mImpl != null) {
            return mImpl.getCurrentVpnProtocol();
        }
        // WIREGUARD is returned when no implementation is set, so this value alone cannot tell an
        // unset manager from one using that protocol.
        return  VpnProtocol.WIREGUARD;
    }

    @Override
    public boolean isKillSwitchEnabled() {
        if(mImpl != null) {
            mImpl.isKillSwitchEnabled();
        }
        return  false;
    }

    @Override
    public List<VpnStatusListener> getStatusListeners() {
        // No null check here, so calling this before an implementation is set throws
        // NullPointerException.
        return mImpl.getStatusListeners();
    }

    @Override
    public void updateVpnProtocol(String protocolName, PolarCallback polarCallback, String vpnProtocol) {
        // Like getStatusListeners, this needs the shared field set, or it throws
        // NullPointerException.
        mImpl.updateVpnProtocol(protocolName, polarCallback, vpnProtocol);
    }

    @Override
    public void updateVpnProtocolForCustomDns(String protocolName, PolarVpnCallback polarCallback, String primaryDns, String secondaryDns, String v6Dns, Context context) {
        if(mImpl != null) {
            // The Context is passed straight through, and the delegate keeps no reference to it.
            mImpl.updateVpnProtocolForCustomDns(protocolName, polarCallback, primaryDns, secondaryDns,v6Dns,context);
        }
    }

    @Override
    public void resetVpnProtocol(String protocolName, PolarVpnCallback polarCallback, String vpnProtocol) {
        if(mImpl != null) {
            mImpl.resetVpnProtocol(protocolName, polarCallback, vpnProtocol);
        }
    }

    @Override
    public void setConnectionAnalyticsCountryConnectingFrom(String country) {
        if(mImpl != null) {
            mImpl.setConnectionAnalyticsCountryConnectingFrom(country);
        }
    }

    @Override
    public boolean isVPNConnectionInProgress() {
        if(mImpl != null) {
            return mImpl.isVPNConnectionInProgress();
        }
        return false;
    }

    @Override
    public String getSelectedCountry() {
        if(mImpl != null) {
           return mImpl.getSelectedCountry();
        }
        // Unlike getVpnTargetedCountryCode, the no-implementation result here is null, not an
        // empty string.
        return null;
    }

    @Override
    public Set<String> getVpnWhiteListedPackages() {
        if(mImpl!=null){
            mImpl.getVpnWhiteListedPackages();
        }
        return new HashSet<>();
    }

    @Override
    public boolean isSBOverVPNConnected(){
        if(mImpl!=null){
            mImpl.isSBOverVPNConnected();
        }
        return false;
    }

    @Override
    public boolean getSafeReconnectStatus(){
        if(mImpl!=null){
            mImpl.getSafeReconnectStatus();
        }
        return false;
    }

    @Override
    public String getVpnAutoPreferenceSettings(){
        if(mImpl!=null){
            mImpl.getVpnAutoPreferenceSettings();
        }
        return "";
    }

    @Override
    public void initializeConfig(SDKCommonConfig config, SdkInitializerCallback callback) {
        if(mImpl!=null){
            // If no implementation exists, the SdkInitializerCallback is never invoked.
            mImpl.initializeConfig(config,callback);
        }
    }

    @Override
    public boolean isConfigInitialized() {
        if(mImpl!=null){
            mImpl.isConfigInitialized();
        }
        return false;
    }

    @Override
    public void updateVpnTargetedCountryCode(String countryCode){
        if(mImpl!=null){
            mImpl.updateVpnTargetedCountryCode(countryCode);
        }
    }

    @Override
    public void updateVpnWhiteListedPackages(Set<String> whiteListPackages){
        if(mImpl!=null){
            mImpl.updateVpnWhiteListedPackages(whiteListPackages);
        }
    }

    @Override
    public void updatePackagesAndRetryLastConnection(Set<String> whiteListPackages){
        if(mImpl!=null){
            mImpl.updatePackagesAndRetryLastConnection(whiteListPackages);
        }
    }

    @Override
    public void toggleKillSwitch(Boolean isEnabled){
        if(mImpl!=null){
            // The boxed Boolean is passed through as is, so a null value reaches the
            // implementation.
            mImpl.toggleKillSwitch(isEnabled);
        }
    }

    @Override
    public void updateSafeReconnectStatus(boolean isEnabled) {
        if(mImpl!=null){
            mImpl.updateSafeReconnectStatus(isEnabled);
        }
    }

    @Override
    public void updateSafeReconnectAndRetryLastConnection(boolean isEnabled) {
        if(mImpl!=null){
            mImpl.updateSafeReconnectAndRetryLastConnection(isEnabled);
        }
    }

    @Override
    public void updateVpnAutoConnectionPreferenceSettings(String vpnAutoValue ){
        if(mImpl!=null){
            mImpl.updateVpnAutoConnectionPreferenceSettings(vpnAutoValue);
        }
    }

}
