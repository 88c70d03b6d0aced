package com.minonia.android.network.core;

import androidx.annotation.CallSuper;

import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.buildservices.DefaultNetworkBuildService;
import com.minonia.android.network.buildservices.NetworkRecoveryBuildService;
import com.minonia.android.network.utils.NetworkLogger;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Request;

/**
 * Shared state for all requests. Apps override it to report network availability, app running
 * state and network exceptions.
 */
@Singleton
public class NetworkSession {

    private static final String LOG_TAG = "NetworkSession";

    private static final String HTTPS_PROTOCOL = "https://";

    private final Set<String> blockedDomains = new HashSet<>();

    protected final NetworkLogger log;

    @Inject
    public NetworkSession(NetworkLogger log) {
        this.log = log;
    }

    /**
     * Clears the blocked domains.
     */
    public final void clearBlockedDomains() {
        this.blockedDomains.clear();
    }

    /**
     * Whether debug configurations for developers are enabled.
     */
    public boolean debugEnabled() {
        return false;
    }

    public String getAppRunningState() {
        return "";
    }

    public final Set<String> getBlockedDomains() {
        return blockedDomains;
    }

    public final boolean isNetworkBlocked() {
        return !blockedDomains.isEmpty();
    }

    /**
     * Whether network is available. Meant to be overridden by an application that can tell the network state.
     */
    public boolean networkAvailable() {
        return true;
    }

    public void onNetworkException(int errorCode, Exception exception, Request request) {
    }

    /**
     * Synchronized so that overriding handlers never run concurrently for parallel failing
     * requests.
     */
    public final synchronized void onSynchronizedNetworkException(int errorCode, Exception exception, Request request) {
        log.d(LOG_TAG, "onNetworkException() called");
        onNetworkException(errorCode, exception, request);
    }

    @CallSuper
    public void registerNetworkBuildServices(NetworkManager networkManager) {
        // 16777216 is 0x1000000 and 33554432 is 0x2000000. Ids the caller already registered are
        // left untouched.
        if (!networkManager.isNetworkBuildServiceExists(16777216)) {
            networkManager.registerNetworkBuildService(16777216, new DefaultNetworkBuildService(log));
        } else {
            log.d(LOG_TAG, "Skipping DefaultNetworkBuildService registration as NSID_BUILDSERVICE_DEFAULT (0x%x) is already used by Caller", 16777216);
        }
        if (!networkManager.isNetworkBuildServiceExists(33554432)) {
            networkManager.registerNetworkBuildService(33554432, new NetworkRecoveryBuildService(log));
        } else {
            log.d(LOG_TAG, "Skipping NetworkRecoveryBuildService registration as NSID_BUILDSERVICE_NETWORK_RECOVERY (0x%x) is already used by Caller", 33554432);
        }
    }

    /**
     * Removes the given domain url from the blocked list.
     * @param domain
     */
    public final void removeBlockedDomain(String domain) {
        blockedDomains.remove(domain);
    }

    public final void removeBlockedDomains(Set<String> domains) {
        blockedDomains.removeAll(domains);
    }

    /**
     * Reset API clears any previously set network configurations like blocked domain urls.
     */
    @CallSuper
    public void reset() {
        log.d(LOG_TAG, "clear blocked domain list");
        clearBlockedDomains();
    }

    /**
     * Sets the given domain to be blocked. This adds the given domain with an https prefix to the 'blocked' list,
     * which is used for determining the blocked domain state of the network module.
     * @param domain
     */
    public final synchronized void setNetworkBlocked(String domain) {
        blockedDomains.add(HTTPS_PROTOCOL+domain);
    }
}
