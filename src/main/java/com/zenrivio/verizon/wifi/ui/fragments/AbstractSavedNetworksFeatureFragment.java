/*
 * Base fragment for the saved-network screens that supplies shared Wi-Fi helpers and the reload
 * cycle. loadData, which subclasses implement, runs on every onStart and whenever the Wi-Fi state
 * registry reports onDataChanged. The helpers give the saved, allowed and blocked counts and
 * whether Wi-Fi protection is active. onCreateView keeps the inflated root in rootView5 so
 * subclasses can adjust it later.
 */
package com.zenrivio.verizon.wifi.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.verizon.wifi.ui.WifiNetworkCounter;
import com.zenrivio.wifi.WifiStateRegistry;
import com.zenrivio.wifi.settings.WifiSettingsProvider;
import com.zenrivio.wsstorage.MSSComponentConfig;
import com.quavevex.suite.R;

/**
 * Base for the saved-network screens. It registers for Wi-Fi state and settings changes in onCreate() and
 * unregisters in onDestroy().
 */
public abstract class AbstractSavedNetworksFeatureFragment extends FeatureFragment implements BrandingStore.ConfigChangeListener, WifiStateRegistry.WifiStateListener {
    private static final String TAG = AbstractSavedNetworksFeatureFragment.class.getSimpleName();
    protected View rootView5;

    protected abstract void loadData();

    /**
     * Returns true as soon as at least one saved network is counted.
     */
    protected boolean hasSavedNetworks() {
         return getSavedCount() >0;
    }

    protected int getSavedCount() {
        // Each count helper builds a new WifiNetworkCounter from the current activity, so the
        // counts are read fresh on every call.
        WifiNetworkCounter counter = new WifiNetworkCounter(getActivity());
        return counter.getSavedNetworkCount();
    }

    protected int getAllowedCount() {
        WifiNetworkCounter counter = new WifiNetworkCounter(getActivity());
        return counter.getAllowedNetworkCount();
    }

    protected int getBlockedCount() {
        WifiNetworkCounter counter = new WifiNetworkCounter(getActivity());
        return counter.getBlockedNetworkCount();
    }

    /**
     * The result equals licensed && wifiProtectionTurnedOn. The feature must be licensed and the
     * "WiFiprotection" setting must be true, and the setting defaults to false when it is absent.
     */
    protected boolean isWiFiProtectionEnabled() {
        boolean enabled = false;
        Context ctx = getActivity().getApplicationContext();
        LicenseManager manager = new LicenseManagerDelegate(ctx);
        boolean licensed = manager.isFeatureEnabled(getString(R.string.feature_wifi_protection));
        boolean wifiProtectionTurnedOn =  WifiSettingsProvider.getInstance(ctx)
                .getBoolean("WiFiprotection", false);
        boolean protectionOn = licensed && wifiProtectionTurnedOn;
        // When the component flag is set, enabled takes protectionOn; otherwise protectionOn is
        // already false, so either way the result matches protectionOn.
        if(protectionOn || MSSComponentConfig.EWiFiProtection.isEnabled(ctx)) {
            enabled = protectionOn;
        }

        return enabled;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start makes the screen reflect changes made while it was hidden.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "Inside onDestroy, removing "+this+" from SavedListObserver");
        // Mirrors the registration in onCreate(); both registries must be released here or they keep a
        // reference to the fragment.
        WifiStateRegistry.getInstance(getActivity()).removeListener(this);
        WifiSettingsProvider.getInstance(getActivity().getApplicationContext())
                .unregisterListener(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Subclasses read rootView5 later, so it holds whatever the superclass inflated, which may
        // be null.
        rootView5 = super.onCreateView(inflater, container, savedInstanceState);
        return rootView5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "Inside onCreate, adding "+this+" to SavedListObserver");
        // The fragment itself is the listener, so it must be removed in onDestroy().
        WifiStateRegistry.getInstance(getActivity()).addListener(this);
        WifiSettingsProvider.getInstance(getActivity().getApplicationContext())
                .registerListener(this);
    }

    /**
     * Does nothing by default; the tab subclass reacts to the "WiFiprotection" key.
     */
    @Override
    public void onConfigChanged(BrandingStore store, String key) {
    }

    @Override
    public void onDataChanged() {
        // Wi-Fi state changes reuse the same reload path as onStart.
        loadData();
    }
}
