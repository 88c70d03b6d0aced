/*
 * Adapts a VPN client library to the VpnManager interface. Configuration is loaded by
 * initializeConfig, the client is built by initialiseLanriNorClient, and most later calls forward
 * to that client when it exists. Results come back through PolarCallbackHandler, which reshapes
 * them (country lists, errors) and hands them to whichever AuthenticateUserCallback the latest
 * request stored in callback. Connection state changes flow through VpnStatusChangeListener, which
 * maps library statuses through connectionStatusMap and notifies statusListener. Preferences such
 * as the target country, safe reconnect flag and package list are persisted in the VpnRepository,
 * and the country list response fills connectables and countryByIso, which the connect and
 * protocol-update methods search by ISO code.
 */
package dorbedex.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.android.sdk.commondb.VpnRepository;
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader;
import com.zenrivio.sdk.framework.config.SDKCommonConfig;
import com.zenrivio.sdk.framework.core.SdkInitializerCallback;
import com.zenrivio.vpn_sdk.NetworkUtils;
import com.zenrivio.vpn_sdk.config.VpnConfigurationModule;
import com.zenrivio.vpn_sdk.impl.CountryStructure;
import com.zenrivio.vpn_sdk.impl.VPNTimeOutWorker;
import com.zenrivio.vpn_sdk.interfaces.PolarVpnCallback;
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback;
import com.zenrivio.vpn_sdk.listners.VPNStatusListner;
import com.lanrinor.pub.aidl.VpnConnectionStatus;
import com.lanrinor.sdk.client.VpnClient;
import com.lanrinor.sdk.client.VpnClientBuilder;
import com.lanrinor.sdk.error.AccountStatusError;
import com.lanrinor.sdk.error.PolarbearApiError;
import com.lanrinor.sdk.listener.VpnStatusListener;
import com.lanrinor.sdk.model.AnalyticEvent;
import com.lanrinor.sdk.model.Connectable;
import com.lanrinor.sdk.model.Country;
import com.lanrinor.sdk.model.DataUsageExtendedModel;
import com.lanrinor.sdk.model.DataUsageResponse;
import com.lanrinor.sdk.model.UserInfo;
import com.lanrinor.sdk.model.VpnProtocol;
import com.lanrinor.sdk.view.PolarCallback;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.prefs.BackingStoreException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public final class LanriNorVpnManager implements VpnManager {
    public Context context;
    /**
     * Built only by initialiseLanriNorClient. Until then, the methods below that test it for null
     * either do nothing or return a default such as false, DISCONNECTED or WIREGUARD.
     */
    public VpnClient vpnClient;
    /**
     * Single internal listener registered with the client. addStatusCallbackListener checks for
     * this exact object before adding it, so it has to stay the same instance for that duplicate
     * check to work.
     */
    private VpnStatusChangeListener statusChangeListener = new VpnStatusChangeListener();
    /**
     * Server chosen by the last resetVpnProtocol, updateVpnProtocol or custom-DNS update, and
     * passed to the client as the connection target. Null means no specific country was requested.
     */
    public Connectable connectable;
    /**
     * Rebuilt on every country list response with exactly one entry per country, its ISO
     * lowercased, and handed to the callback as the user-facing list.
     */
    public ArrayList countryStructures = new ArrayList();
    /**
     * Flat search list rebuilt on every country list response: each country is followed by its
     * regions. The lookup loops stop at the first entry whose ISO matches, so order matters.
     */
    public ArrayList connectables = new ArrayList();
    /**
     * Delay in minutes before the one-time VPNTimeOutWorker runs, read by initWorker each time a
     * connect request is made.
     */
    private int timeoutMinutes = 4;
    /**
     * Receives mapped connection and error statuses. Starts as VPNStatusListner.getInstance() and
     * is replaced by addStatusCallbackListener and removeStatusCallbackListener.
     */
    public VPNStatusListner statusListener;
    private ServerInfo config;
    private PolarCallbackHandler callbackHandler;
    private VpnClientBuilder clientBuilder;
    /**
     * Overwritten by almost every request method. Handler methods read this field at the moment
     * they fire, so results reach the callback of the most recent request.
     */
    public AuthenticateUserCallback callback;
    public VpnRepository repository;

    /**
     * Static and shared by all instances. PRE_CONNECTING and CONNECTING both map to CONNECTING,
     * and ERROR maps to SDK_API_ERROR. A library status with no entry maps to null:
     * getConnectionStatus returns that null as is, and the status listener ignores it.
     */
    public static HashMap<VpnConnectionStatus, VPNStatusListner.ConnectionStatus> connectionStatusMap;
    /**
     * Static cache keyed by lowercased ISO code. It is filled by onCountryListResponse and read by
     * connectCountry; this class only adds or overwrites entries.
     */
    public static HashMap<String, Country> countryByIso = new HashMap<>();

    static {
        connectionStatusMap = new HashMap<>();
        connectionStatusMap.put(VpnConnectionStatus.INITIALIZING, VPNStatusListner.ConnectionStatus.INITIALIZING);
        connectionStatusMap.put(VpnConnectionStatus.CONNECTING, VPNStatusListner.ConnectionStatus.CONNECTING);
        connectionStatusMap.put(VpnConnectionStatus.CONNECTED, VPNStatusListner.ConnectionStatus.CONNECTED);
        connectionStatusMap.put(VpnConnectionStatus.DISCONNECTED, VPNStatusListner.ConnectionStatus.DISCONNECTED);
        connectionStatusMap.put(VpnConnectionStatus.ERROR, VPNStatusListner.ConnectionStatus.SDK_API_ERROR);
        connectionStatusMap.put(VpnConnectionStatus.PRE_CONNECTING, VPNStatusListner.ConnectionStatus.CONNECTING);
        connectionStatusMap.put(VpnConnectionStatus.NEEDS_VPN_PERMISSION, VPNStatusListner.ConnectionStatus.VPN_PERMISSION_NEEDED);
        connectionStatusMap.put(VpnConnectionStatus.PERMISSION_REVOKED, VPNStatusListner.ConnectionStatus.PERMISSIONDECLINED);
        connectionStatusMap.put(VpnConnectionStatus.DISCONNECT_HANDSHAKE_ERROR, VPNStatusListner.ConnectionStatus.DISCONNECT_HANDSHAKE_ERROR);
    }

    /**
     * Receives the client's callbacks for every request issued with callbackHandler and turns them
     * into calls on callback and statusListener. onNetworkError checks callback for null, but the
     * other forwarding handlers call it directly, so a callback has to be set before such results
     * arrive.
     */
    public final class PolarCallbackHandler implements PolarCallback {

        private LanriNorVpnManager owner = LanriNorVpnManager.this;

        @Override
        public final void onAnalyticsSent(AnalyticEvent analyticEvent) {
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "onAnalyticsSent");
        }

        @Override
        public final void onAuthSuccess() {
          LanriNorVpnManager.this.callback.onAuthSuccess();
          if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "onAuthSuccess");
        }

        @Override
        public final void onConnectableIp(String connectableIp) {
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "onConnectableIp : " + connectableIp);
        }

        @Override
        public final void onConnectableSelected(int connectableId) {
          // The numeric connectable id is passed on as text, so an id of 12 arrives at the
          // callback as "12".
          LanriNorVpnManager.this.callback.onCountrySelected(connectableId + "");
        }

        @Override
        public final void onCountryListResponse(List<Country> countryList) {
            // Both lists are emptied first, so a repeated response replaces the previous list
            // instead of appending duplicates to it.
            if (LanriNorVpnManager.this.countryStructures != null)
                LanriNorVpnManager.this.countryStructures.clear();
            if (LanriNorVpnManager.this.connectables.size() > 0)
                LanriNorVpnManager.this.connectables.clear();
            Iterator<Country> iterator = countryList.iterator();
            while (iterator.hasNext()) {
              Country country = iterator.next();
              CountryStructure countryStructure = new CountryStructure();
              // The lowercased ISO is used for the structure and as the countryByIso key.
              // connectables keep the library objects unchanged, and the search loops upper-case
              // their input before comparing against them.
              String countryIso = country.getConnectableIso().toLowerCase();
              countryStructure.setName(country.getConnectableName());
              countryStructure.setIso(countryIso);
              countryStructure.setId(country.getConnectableId());
              LanriNorVpnManager.this.countryStructures.add(countryStructure);
              countryByIso.put(countryIso, country);
              LanriNorVpnManager.this.connectables.add(country);
              // Example: a country with two regions adds three entries here, the country followed
              // by its two regions, while countryStructures gains only one entry.
              LanriNorVpnManager.this.connectables.addAll(country.getListOfRegions());
            }
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "onCountryListResponse!!! connectables are " + LanriNorVpnManager.this.connectables.size());
            // The callback receives only the country-level structures; regions are reachable only
            // through connectables.
            LanriNorVpnManager.this.callback.onCountryListResponse(LanriNorVpnManager.this.countryStructures);
        }

        @Override
        public final void onDataUsageExtendedModel(DataUsageExtendedModel dataUsageExtendedModel) {}

        @Override
        public final void onDataUsageResponse(DataUsageResponse dataUsageResponse) {
            LanriNorVpnManager.this.callback.onDataUsageResponse(dataUsageResponse);
        }

        @Override
        public final void onNeedsVpnPermission() {
            LanriNorVpnManager.this.callback.onNeedPermission();
        }

        @Override
        public final void onNetworkError(Throwable throwable) {

          // The callback gets the raw throwable first. After that, the status listener gets a
          // mapped status.
          if (LanriNorVpnManager.this.callback != null) {
            LanriNorVpnManager.this.callback.onNetworkError(throwable);
          }
          // Nothing below runs without a status listener, so in that case the error reaches only
          // the callback.
          if (LanriNorVpnManager.this.statusListener != null) {
            if (Tracer.isLoggable("TbSdkLogs", 4)) {
              Tracer.d("TbSdkLogs", "onNetworkError" + throwable.getMessage());
            }
            VPNStatusListner.ConnectionStatus connectionStatus;
              String message;
            // Four transport exception types map to their own status. The exception message is
            // attached through updateConnectionStatus only when it is non-null; otherwise the
            // constant is sent as is. Types outside these four, other than PolarbearApiError,
            // produce no status notification.
            if (throwable instanceof SocketTimeoutException) {
              connectionStatus = VPNStatusListner.ConnectionStatus.SOCKET_TIME_OUT_EXCEPTION;
             message = throwable.getMessage();
              if(message!=null){
               connectionStatus.updateConnectionStatus(connectionStatus.ordinal(),connectionStatus.toString(),message);
              }
              LanriNorVpnManager.this.statusListener.notify(connectionStatus);
            } else if ((throwable instanceof java.net.UnknownHostException)) {
                connectionStatus = VPNStatusListner.ConnectionStatus.UNKNOWN_HOST_EXCEPTION;
                message = throwable.getMessage();
                if(message!=null){
                    connectionStatus.updateConnectionStatus(connectionStatus.ordinal(),connectionStatus.toString(),message);
                }
                LanriNorVpnManager.this.statusListener.notify(connectionStatus);
            } else if ((throwable instanceof javax.net.ssl.SSLPeerUnverifiedException)) {
                connectionStatus = VPNStatusListner.ConnectionStatus.SSL_PIER_UNVERIFIED_EXCEPTION;
                message = throwable.getMessage();
                if(message!=null){
                    connectionStatus.updateConnectionStatus(connectionStatus.ordinal(),connectionStatus.toString(),message);
                }
                LanriNorVpnManager.this.statusListener.notify(connectionStatus);
            }else if ((throwable instanceof javax.net.ssl.SSLHandshakeException)) {
                  connectionStatus = VPNStatusListner.ConnectionStatus.SSL_HANDSHAKE_ERROR;
                  message = throwable.getMessage();
                  if(message!=null){
                      connectionStatus.updateConnectionStatus(connectionStatus.ordinal(),connectionStatus.toString(),message);
                  }
                  LanriNorVpnManager.this.statusListener.notify(connectionStatus);
              }
              // Checked separately from the chain above. A message containing "451", for example
              // "HTTP 451", maps to POLAR_API_GEO_LOC_ERROR. Any other non-null message, such as
              // "HTTP 500", maps to POLAR_API_ERROR. A null message sends nothing to the listener.
              if ((throwable instanceof com.lanrinor.sdk.error.PolarbearApiError)) {
                  VPNStatusListner.ConnectionStatus connectionStatusGeoLocError;
                  VPNStatusListner.ConnectionStatus connectionStatusApiError;
                  String geoError = "451";
                  String sapiResponse =  throwable.getMessage();
                  if ((sapiResponse != null) && (sapiResponse.contains(geoError))) {
                      connectionStatusGeoLocError = VPNStatusListner.ConnectionStatus.POLAR_API_GEO_LOC_ERROR;
                      String message2 = throwable.getMessage();
                      if(message2!=null){
                          connectionStatusGeoLocError.updateConnectionStatus(connectionStatusGeoLocError.ordinal(),connectionStatusGeoLocError.toString(),message2);
                      }
                      LanriNorVpnManager.this.statusListener.notify(connectionStatusGeoLocError);
                  } else if(sapiResponse != null){
                      connectionStatusApiError = VPNStatusListner.ConnectionStatus.POLAR_API_ERROR;
                      connectionStatusApiError.updateConnectionStatus(connectionStatusApiError.ordinal(),connectionStatusApiError.toString(),sapiResponse);
                      LanriNorVpnManager.this.statusListener.notify(connectionStatusApiError);
                  }
              }
          }
        }

        @Override
        public final void onPermissionDenied() {
         if (Tracer.isLoggable("TbSdkLogs", 4))
         Tracer.d("TbSdkLogs", "onPermissionDenied");
        }

        @Override
        public final void onPermissionGranted() {}

        @Override
        public final void onPlanChangeRequested() { LanriNorVpnManager.this.callback.onPlanChangeRequested(); }

        /**
         * Reports authentication and reachability failures. When a status listener is set, it gets
         * a mapped status first. onAuthFaliure is then called on the callback in every case,
         * whether or not a status was sent.
         */
        @Override
        public final void onReachError(Throwable throwable) {
            AccountStatusError accountStatusError;
            VPNStatusListner.ConnectionStatus connectionStatusAuthFailure;
            if (LanriNorVpnManager.this.statusListener != null) {
                if (Tracer.isLoggable("TbSdkLogs", 4))
                    Tracer.d("TbSdkLogs", "onReachError" + throwable.getMessage());
                VPNStatusListner.ConnectionStatus connectionStatusApiError;
                VPNStatusListner.ConnectionStatus connectionStatusGeoLocError;
                // Uses the same "451" substring test as onNetworkError to choose between the
                // geolocation status and the generic API error status.
                if ((throwable instanceof com.lanrinor.sdk.error.PolarbearApiError)) {
                    String sapiResponse =  throwable.getMessage();
                    String geoError = "451";
                    if ((sapiResponse != null) && (sapiResponse.contains(geoError))) {
                        connectionStatusGeoLocError = VPNStatusListner.ConnectionStatus.POLAR_API_GEO_LOC_ERROR;
                        String message2 = throwable.getMessage();
                        if(message2!=null){
                            connectionStatusGeoLocError.updateConnectionStatus(connectionStatusGeoLocError.ordinal(),connectionStatusGeoLocError.toString(),message2);
                        }
                        LanriNorVpnManager.this.statusListener.notify(connectionStatusGeoLocError);
                    } else if(sapiResponse != null){
                        connectionStatusApiError = VPNStatusListner.ConnectionStatus.POLAR_API_ERROR;
                        connectionStatusApiError.updateConnectionStatus(connectionStatusApiError.ordinal(),connectionStatusApiError.toString(),sapiResponse);
                        LanriNorVpnManager.this.statusListener.notify(connectionStatusApiError);
                    }
                } else if ((throwable instanceof com.lanrinor.sdk.error.AccountStatusError)) {
                    accountStatusError = (com.lanrinor.sdk.error.AccountStatusError)throwable;
                    // Only DISABLED and LIMIT_REACHED produce a status. Any other account status
                    // falls through the switch with no notification, although onAuthFaliure still
                    // runs afterwards.
                    switch (accountStatusError.getAccountStatus()){
                        case DISABLED:
                            connectionStatusAuthFailure = VPNStatusListner.ConnectionStatus.ACCOUNT_DISABLED_ERROR;
                            String message = throwable.getMessage();
                            if(message!=null){
                                connectionStatusAuthFailure.updateConnectionStatus(connectionStatusAuthFailure.ordinal(),connectionStatusAuthFailure.toString(),message);
                                LanriNorVpnManager.this.statusListener.notify(connectionStatusAuthFailure);
                            }else{
                                LanriNorVpnManager.this.statusListener.notify(connectionStatusAuthFailure);
                            }
                            break;
                        case LIMIT_REACHED:
                            connectionStatusAuthFailure = VPNStatusListner.ConnectionStatus.ACCOUNT_LIMIT_REACHED_ERROR;
                            String message2 = throwable.getMessage();
                            if(message2!=null){
                                connectionStatusAuthFailure.updateConnectionStatus(connectionStatusAuthFailure.ordinal(),connectionStatusAuthFailure.toString(),message2);
                                LanriNorVpnManager.this.statusListener.notify(connectionStatusAuthFailure);
                            }else{
                                LanriNorVpnManager.this.statusListener.notify(connectionStatusAuthFailure);
                            }

                            break;
                    }
                } else {
                    // Every throwable that is neither an API error nor an account status error is
                    // reported as an authentication failure.
                    connectionStatusApiError = VPNStatusListner.ConnectionStatus.AUTHETNCATION_FAIL_ERROR;
                    String message2 = throwable.getMessage();
                    if(message2!=null){
                        connectionStatusApiError.updateConnectionStatus(connectionStatusApiError.ordinal(),connectionStatusApiError.toString(),message2);
                    }
                    LanriNorVpnManager.this.statusListener.notify(connectionStatusApiError);
                }
            }
            LanriNorVpnManager.this.callback.onAuthFaliure(throwable);
        }


        @Override
        public final void onTokenExpired() {
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "onTokenExpired");
        }

        @Override
        public final void onUserInfo(UserInfo userInfo) {
            LanriNorVpnManager.this.callback.onUserInfo(userInfo);
        }

        @Override
        public final void onVpnConnected() {}
    }

    /**
     * The client itself is not built here. Until initialiseLanriNorClient runs, vpnClient is
     * null and most operations silently do nothing.
     */
    public LanriNorVpnManager(Context context) {
    this.context = context;
    // The builder is created here but configured and built only in initialiseLanriNorClient.
    this.clientBuilder = new VpnClientBuilder(context);
    this.callbackHandler = new PolarCallbackHandler();
    // Starts with the shared listener instance, so status events can be forwarded even before
    // addStatusCallbackListener is called.
    this.statusListener = VPNStatusListner.getInstance();
    this.repository = DBSdkManager.INSTANCE.getVpnRepository(this.context);
  }

    @Override
    public final void setAuthenticateUserCallback(AuthenticateUserCallback authenticateUserCallback) {
        this.callback = authenticateUserCallback;
    }

    @Override
    public final String getVpnTargetedCountryCode() {
        return this.repository.getVpnTargetedCountryCode();
    }

    @Override
    public final VpnProtocol getCurrentVpnProtocol() {
        // Falls back to WIREGUARD both before the client exists and when the client reports no
        // protocol.
        return (this.vpnClient == null ||
                this.vpnClient.getGetCurrentVpnProtocol() == null) ? VpnProtocol.WIREGUARD :
                this.vpnClient.getGetCurrentVpnProtocol();
    }

    @Override
    public final void stopVpn() {
        if (this.vpnClient != null) {
            this.vpnClient.disconnect();
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "stopVpnAPI");
        }
    }

    @Override
    public final VPNStatusListner.ConnectionStatus getConnectionStatus() {
        // DISCONNECTED covers both a missing client and a null status from the client. A status
        // with no map entry returns null.
        VpnConnectionStatus vpnConnectionStatus;
        VPNStatusListner.ConnectionStatus mappedStatus;
        VPNStatusListner.ConnectionStatus defaultStatus = VPNStatusListner.ConnectionStatus.DISCONNECTED;
        if (this.vpnClient != null) {
            vpnConnectionStatus = this.vpnClient.getCurrentConnectionStatus();
        } else {
            vpnConnectionStatus = null;
        }
        if (vpnConnectionStatus != null) {
            mappedStatus = connectionStatusMap.get(vpnConnectionStatus);
        } else {
            mappedStatus = defaultStatus;
        }
        return mappedStatus;
    }

    @Override
    public final void requestPlanChange(AuthenticateUserCallback authenticateUserCallback) {
        // A null callback makes this a no-op. The client is used directly here, so
        // initialiseLanriNorClient must have run before this call.
        if (authenticateUserCallback != null) {
            this.vpnClient.requestPlanChange(this.callbackHandler);
            this.callback = authenticateUserCallback;
        }
    }


    /**
     * Connects to the closest VPN server.
     *
     * @param whiteListedPackages the white listed packages
     */
    @Override
    public final void connectClosest(AuthenticateUserCallback authenticateUserCallback, Set<String> whiteListedPackages) {
      if (Tracer.isLoggable("TbSdkLogs", 4)) {
        Tracer.d("TbSdkLogs", "startVpnAPI for closest Client value " + this.vpnClient);
      }
      if (this.vpnClient != null) {
        // The timeout worker is scheduled before the connect request. Repeated connects replace
        // the pending worker instead of queuing another one.
        initWorker();
        // A null set leaves the client's current package list unchanged.
        if (whiteListedPackages != null) {
          this.vpnClient.updateWhiteListPackages(whiteListedPackages);
        }
        this.vpnClient.connectClosest(this.callbackHandler);
        // Handler methods read callback when they fire, so this new callback receives the results
        // of this request.
        this.callback = authenticateUserCallback;
        if (Tracer.isLoggable("TbSdkLogs", 4)) {
          Tracer.d("TbSdkLogs", "startVpnAPI");
        }
      }
    }


    @Override
    public final void retryLastConnection(AuthenticateUserCallback authenticateUserCallback) {
        if (this.vpnClient != null) {
            this.vpnClient.retryLastConnection(this.callbackHandler);
            this.callback = authenticateUserCallback;
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "retryLastConnectionAPI");
        }
    }

    @Override
    public final void getCountryList(AuthenticateUserCallback authenticateUserCallback) {
        if (this.vpnClient != null) {
            // The callback is set before the request is made, so a country list delivered through
            // onCountryListResponse reaches this caller.
            this.callback = authenticateUserCallback;
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "getCountryListAPI");
            this.vpnClient.getCountryList(this.callbackHandler);
        }
    }

    @Override
    public final void getDataUsage(AuthenticateUserCallback authenticateUserCallback) {
        if (this.vpnClient != null) {
            this.vpnClient.getDataUsage(this.callbackHandler);
            this.callback = authenticateUserCallback;
        }
    }

    @Override
    public final void getUser(AuthenticateUserCallback authenticateUserCallback) {
        if (this.vpnClient != null) {
            this.vpnClient.getUser(this.callbackHandler);
            this.callback = authenticateUserCallback;
        }
    }

    @Override
    public final boolean isConnected() {
        VpnConnectionStatus vpnConnectionStatus;
        boolean connected = false;
        if (this.vpnClient != null) {
            vpnConnectionStatus = this.vpnClient.getCurrentConnectionStatus();
        }else{
            vpnConnectionStatus = null;
        }
        // True only when the mapped status is CONNECTED; PRE_CONNECTING and CONNECTING count as
        // not connected.
        if (vpnConnectionStatus != null)
            connected = (connectionStatusMap.get(vpnConnectionStatus) == VPNStatusListner.ConnectionStatus.CONNECTED);
        return connected;
    }

    @Override
    public final void updateSafeReconnectAndRetryLastConnection(AuthenticateUserCallback authenticateUserCallback, boolean safeReconnectStatus) {
        // The flag is persisted first and then pushed to the client as the kill switch state.
        // There is no client null test here, so the client must already be built.
        this.repository.persistSafeReconnectStatus(safeReconnectStatus);
        this.vpnClient.toggleKillSwitch(safeReconnectStatus);
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "updateSafeReconnectAndRetryLastConnection safeReconnectStatus : " + safeReconnectStatus);
        // Reconnects only when already connected. A client that is not connected is left as it is.
        if (isConnected()) {
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "updateSafeReconnectAndRetryLastConnection retryLastConnection ");
            retryLastConnection(authenticateUserCallback);
        }
    }

    @Override
    public final boolean isConnecting() {
        VpnConnectionStatus vpnConnectionStatus;
        boolean connecting = false;
        if (this.vpnClient != null) {
            vpnConnectionStatus = this.vpnClient.getCurrentConnectionStatus();
        }else{
            vpnConnectionStatus = null;
        }
        // Also true for PRE_CONNECTING, because both client states map to CONNECTING.
        if (vpnConnectionStatus != null)
            connecting = (connectionStatusMap.get(vpnConnectionStatus) == VPNStatusListner.ConnectionStatus.CONNECTING);
        return connecting;
    }

    @Override
    public final boolean isAuthenticated() {
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "isAuthenticated");
        // Returns false without a client.
        return (this.vpnClient == null) ? false : this.vpnClient.isAuthenticated();
    }

    @Override
    public final void clearAuthentication() {
        if (this.vpnClient != null)
            this.vpnClient.clearAuthentication();
    }

    @Override
    public void initializeConfig(SDKCommonConfig sdkCommonConfig, SdkInitializerCallback sdkInitializerCallback) {
        try {
            Boolean isConfigLoaded = false;
            ConfigRawAttributesLoader attributesLoader = new ConfigRawAttributesLoader(sdkCommonConfig.getCipherUtil());
            // The boolean result of loadConfig decides which initializer callback fires.
            isConfigLoaded = attributesLoader.loadConfig(context, sdkCommonConfig);
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "is config loaded in memory: " + isConfigLoaded);
            // config is read by initialiseLanriNorClient and resetVpnProtocolWithCustomDns, so
            // this must run before either of them.
            config = VpnConfigurationModule.getSdkConfig();
            if (isConfigLoaded) {
                sdkInitializerCallback.onInitializationSuccess();
            } else {
                sdkInitializerCallback.onInitializationFailed("onFailure");
            }
        } catch (BackingStoreException e) {
            Tracer.d("TbSdkLogs", "initializeConfig() exc is " + e.getMessage());
        }
    }

    @Override
    public void updateConfig(Bundle bundle) {

    }

    @Override
    public boolean isConfigInitialized() {
        return false;
    }

    @Override
    public final boolean isSbOverVpnConnected() {
        boolean sbOverVpnConnected;
        if (this.vpnClient != null) {
            sbOverVpnConnected = this.vpnClient.isSBoverVPNconnected();
        }else{
          sbOverVpnConnected = false;
        }
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "isSbOverVpnConnected  : " + sbOverVpnConnected);
        return sbOverVpnConnected;
    }

    @Override
    public final boolean getSafeReconnectStatus() {
      // Boolean.TRUE.equals turns a missing (null) stored value into false.
      return Boolean.TRUE.equals(this.repository.getSafeReconnectStatus());
    }

    @Override
    public final Set getVpnWhiteListedPackages() {
        Set set;
        String generatedWhiteListedPackages = this.repository.getVpnWhiteListedPackage();
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "getVpnWhiteListedPackages vpnWhiteListedPackages");
        // The stored form is the ", "-joined text written by updateVpnWhiteListedPackages, so
        // splitting on the same separator restores the set. For example, "a.b, c.d" gives {"a.b",
        // "c.d"}. Null or empty text gives a new empty set.
        if (generatedWhiteListedPackages != null && !generatedWhiteListedPackages.isEmpty()) {
            set = new HashSet(Arrays.asList(generatedWhiteListedPackages.split(", ")));
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "getVpnWhiteListedPackages returned list from db : " + generatedWhiteListedPackages + ", whiteListedPackage :" + set);
        } else {
          set = new HashSet();
        }
        return set;
    }

    @Override
    public final boolean isKillSwitchEnabled() {
        // Returns false without a client.
        boolean killSwitchEnabled = this.vpnClient != null ? this.vpnClient.isKillSwitchEnabled() : false;
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "isKillSwitchEnabled  : " + killSwitchEnabled);
        return killSwitchEnabled;
    }

    @Override
    public final List getStatusListeners() {
        // Requires a built client, because the client is read directly here.
        return this.vpnClient.getStatusListeners();
    }

    @Override
    public final String getVpnAutoConnectionPreference() {
        String vpnAutoConnectionPreference = this.repository.getVpnAutoConnectionPreference();
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "updateVpnConnectionPreferenceSettings vpnWhiteListedPackages : " + vpnAutoConnectionPreference);
        return vpnAutoConnectionPreference;
    }

    /**
     * Schedules VPNTimeOutWorker to run once after timeoutMinutes, 4 by default. The unique work
     * name "TbSdkLogs" with REPLACE means a second call inside the window cancels the pending
     * request and restarts the full 4-minute delay.
     */
    private void initWorker() {
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "initWorker");
        OneTimeWorkRequest oneTimeWorkRequest = (new OneTimeWorkRequest.Builder(VPNTimeOutWorker.class)).setInitialDelay(this.timeoutMinutes, TimeUnit.MINUTES).build();
        WorkManager.getInstance(this.context).beginUniqueWork("TbSdkLogs", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest).enqueue();
    }

    @Override
    public final void updateSafeReconnectStatus(boolean safeReconnectStatus) {
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "updateSafeReconnectStatus safeReconnectStatus : " + safeReconnectStatus);
        this.repository.persistSafeReconnectStatus(safeReconnectStatus);
    }

    @Override
    public final void updateWhiteListPackages(AuthenticateUserCallback authenticateUserCallback, Set<String> whiteListedPackages) {
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "updateWhiteListPackages" + this.vpnClient);
        // With a client present, the new set is sent (when non-null) and the last connection is
        // retried, so the connection is made again with the updated package set. A null set still
        // triggers the retry.
        if (this.vpnClient != null) {
            if (whiteListedPackages != null)
                this.vpnClient.updateWhiteListPackages(whiteListedPackages);
            this.vpnClient.retryLastConnection(this.callbackHandler);
            this.callback = authenticateUserCallback;
        }
    }

    @Override
    public final void updateVpnConnectionPreferenceSettings(String preference) {
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "updateVpnConnectionPreferenceSettings : " + preference);
        // A null preference is ignored and leaves the stored value unchanged.
        if (preference != null)
            this.repository.persistVpnAutoConnectionPreference(preference);
    }

    @Override
    public final void addStatusCallbackListener(VPNStatusListner listener) {
        // Without a client nothing happens, and statusListener is not swapped either.
        if (this.vpnClient != null) {
            // The contains check keeps repeated calls from registering the internal listener more
            // than once.
            if (!this.vpnClient.getStatusListeners().contains(this.statusChangeListener)) {
                Tracer.d("TbSdkLogs", "addStatusCallbackListner");
                this.vpnClient.addVpnStatusListener(this.statusChangeListener);
            }
            this.statusListener = listener;
            // Replays the current status to the newly set listener, with false passed as
            // needToStoreVpn, so the listener learns the state without waiting for the next
            // change.
            VpnConnectionStatus vpnConnectionStatus = this.vpnClient.getCurrentConnectionStatus();
            if (vpnConnectionStatus != null) {
                McLog.INSTANCE.d("TbSdkLogs","addStatusCallbackListner - oTBStatus: "+vpnConnectionStatus);
                this.statusChangeListener.onStatusChanged(vpnConnectionStatus, false);
            }
        }
    }

    @Override
    public final void removeStatusCallbackListener(VPNStatusListner listener) {
        if (this.vpnClient != null) {
            // The internal listener is removed from the client, and statusListener is set to the
            // argument rather than cleared.
            this.vpnClient.removeVpnStatusListener(this.statusChangeListener);
            this.statusListener = listener;
        }
    }

    @Override
    public final void prepareVpn(PolarCallback polarCallback) {
        if (this.vpnClient != null)
            this.vpnClient.prepareVpn(polarCallback);
    }

    @Override
    public final void setConnectionAnalyticsCountryConnectingFrom(String countryCode) {
        if (this.vpnClient != null)
            this.vpnClient.setConnectionAnalyticsCountryConnectingFrom(countryCode);
    }


    @Override
    public final void toggleKillSwitch(Boolean enabled) {
        if (this.vpnClient != null) {
            this.vpnClient.toggleKillSwitch(enabled);
        }
    }

    /**
     * Builds vpnClient from config, so initializeConfig must have run first. partnerName falls
     * back to config.partnerName when it is null, blank or the text "null". The protocol is
     * WIREGUARD when protocolName contains "wireguard", otherwise OPENVPN. The test is
     * case-sensitive: "wireguard-udp" picks WIREGUARD, while "WireGuard" picks OPENVPN.
     * protocolName must be non-null.
     */
    @Override
    public final void initialiseLanriNorClient(Class activity, boolean isDebugEnabled, String partnerName, String protocolName) {

        if (partnerName == null || partnerName.trim().equalsIgnoreCase("") || partnerName.equalsIgnoreCase("null"))
            partnerName = config.partnerName;
        McLog.INSTANCE.d("TbSdkLogs","initialiseLanriNorClient - activity: "+ activity.getName()+", isDebugEnabled: "+
                isDebugEnabled+", strPartner_name: "+partnerName);
        VpnProtocol vpnProtocol = VpnProtocol.WIREGUARD;
        if (!protocolName.contains(VpnProtocol.WIREGUARD.toString().toLowerCase()))
            vpnProtocol = VpnProtocol.OPENVPN;
        McLog.INSTANCE.d("TbSdkLogs","authenticateUser - vpnProtocol: "+ vpnProtocol);
        // config.spki is split on "|" into pin strings, so "p1|p2" gives two pins, while a null or
        // empty value gives none. The client is built with at most 2 connection attempts and a
        // 40-second network inactivity timeout.
        this.vpnClient = this.clientBuilder
                .setHostname(config.hostName,(config.spki == null || TextUtils.isEmpty(config.spki)) ? new String[0] : config.spki.split("\\|"))
                .setPartnerName(partnerName)
                .setConfigActivity(activity)
                .setLoggingEnabled(isDebugEnabled)
                .setVpnProtocol(vpnProtocol, new String[] { "", "" })
                .alwaysShowDefaultNotification()
                .setNetworkInactivityTimeout(40L, TimeUnit.SECONDS)
                .withNotificationAction(null)
                .useFallbackApi(true)
                .setMaximumConnectionAttempts(2)
                .build();
    }

    /**
     * Net effect: null or empty input stores "", and any other value is stored unchanged, so "de"
     * stores "de".
     */
    @Override
    public final void updateVpnTargetedCountryCode(String targetCountryCode) {
      String tempCountry = targetCountryCode;
      if (tempCountry == null) {
        tempCountry = "";
      }
      if (tempCountry.isEmpty()) {
        targetCountryCode = this.repository.getVpnTargetedCountryCode();
      }
      if (tempCountry.isEmpty()) {
        targetCountryCode = "";
      }
      if (Tracer.isLoggable("TbSdkLogs", 4)) {
        Tracer.d("TbSdkLogs", "updateVpnTargetedCountryCode targetCountryCode : " + targetCountryCode + " countryCode : " + tempCountry);
      }
      this.repository.persistVpnTargetedCountryCode(targetCountryCode);
    }

  @Override
  public final void resetVpnProtocol(String protocolName, PolarVpnCallback polarVpnCallback, String targetCountry) {
    // The target is persisted first, so the code read back below is this call's own target.
    updateVpnTargetedCountryCode(targetCountry);
    if (this.connectables.size() == 0 && targetCountry != null) {
      if (Tracer.isLoggable("TbSdkLogs", 4)) {
        Tracer.d("TbSdkLogs", "connectables are empty ");
        return;
      }
    }else{
      if (Tracer.isLoggable("TbSdkLogs", 4))
        Tracer.d("TbSdkLogs", "connectables are " + this.connectables);
    }
    String connectableIso = null;
    String targetCountryCode = null;
    // An empty targetCountry resolves to null, and null targetCountry also leaves connectableIso
    // null. Either way, connectable is cleared below.
    if (targetCountry != null)
      targetCountryCode = targetCountry.isEmpty() ? null : getVpnTargetedCountryCode();
    if (targetCountry != null)
      connectableIso = targetCountry.isEmpty() ? null : targetCountryCode;
    // The input is upper-cased before comparison, so a stored "de" matches a connectable whose ISO
    // is "DE". The first match in connectables wins.
    if (connectableIso != null) {
      for (int index = 0; index < this.connectables.size(); ) {
        if (connectableIso.toUpperCase().equals(((Connectable)this.connectables.get(index)).getConnectableIso())) {
          this.connectable = (Connectable) this.connectables.get(index);
          break;
        }
        index++;
      }
    } else {
      this.connectable = null;
    }
    VpnProtocol vpnProtocol;
    // Only the exact text "wireguard" selects WIREGUARD here, unlike the substring check in
    // authenticateUser and initialiseLanriNorClient.
    if (protocolName.contentEquals("wireguard")) {
      vpnProtocol = VpnProtocol.WIREGUARD;
    } else {
      vpnProtocol = VpnProtocol.OPENVPN;
    }
    if (this.vpnClient!= null) {
      if (Tracer.isLoggable("TbSdkLogs", 4))
        Tracer.d("TbSdkLogs", " resetVpnProtocol() vpnProtocol to be updated " + vpnProtocol + " connectable obj " + this.connectable + " targetCountry " + targetCountry);
      // Passes two empty strings as the address pair; only the custom DNS path fills in real
      // addresses.
      this.vpnClient.updateVpnProtocol(vpnProtocol, this.connectable, polarVpnCallback, new String[] { "", "" });
    }
  }

    /**
     * Persists the target country and points NetworkUtils at the given IPv4 and IPv6 URLs. An
     * empty URL falls back to the config value, so initializeConfig must have run and neither URL
     * may be null. It then registers a network callback that later applies the protocol and target
     * using the addresses it resolves.
     */
    @Override
    public final void resetVpnProtocolWithCustomDns(String protocolName, PolarVpnCallback polarVpnCallback, String targetCountry, String ipv4Url, String ipv6Url, Context context) {
        updateVpnTargetedCountryCode(targetCountry);

        // The connectivity manager is stored once, from the context passed to the first call.
        if (NetworkUtils.mConnectivityManager == null) {
            NetworkUtils.setConnectivityManager(((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)));
        }

        NetworkUtils.setIpv4Url((ipv4Url.isEmpty())? config.ipv4 : ipv4Url);
        NetworkUtils.setIpv6Url((ipv6Url.isEmpty())? config.ipv6 : ipv6Url);

        // Registration happens only while NetworkUtils.isRegistered is false. The anonymous
        // callback captures this call's protocolName, targetCountry and polarVpnCallback. Later
        // calls still update the URLs and the stored target, which the callback reads when it
        // runs.
        if (!NetworkUtils.isRegistered) {
            NetworkUtils.registerNetworkCallBack(new StringArrayCallback() {
                @Override
                public void onResult(String[] result) {
                    // Both result entries must be non-empty. WireGuard receives them as its
                    // address pair and OpenVPN gets two empty strings. Otherwise polarVpnCallback
                    // is told the addresses are empty.
                    if (!result[0].isEmpty() && !result[1].isEmpty()) {
                        VpnProtocol vpnProtocol;
                        if (protocolName.contentEquals("wireguard")) {
                            vpnProtocol = VpnProtocol.WIREGUARD;
                        } else {
                            vpnProtocol = VpnProtocol.OPENVPN;
                        }
                        String[] ippArr = vpnProtocol.equals(VpnProtocol.WIREGUARD)? new String[]{result[0], result[1]} : new String[]{"",""};
                        String connectableIso = null;
                        String targetCountryCode = null;
                        if (connectables.size() == 0 && targetCountry != null) {
                            if (Tracer.isLoggable("TbSdkLogs", 4)) {
                                Tracer.d("TbSdkLogs", "connectables are empty ");
                                return;
                            }
                        } else {
                            if (Tracer.isLoggable("TbSdkLogs", 4)) {
                                Tracer.d("TbSdkLogs", "connectables are " + connectables);
                            }
                        }

                        if (targetCountry != null) {
                            // The target is read from the repository when the callback runs, so it
                            // reflects the most recently stored target rather than the one at
                            // registration time.
                            targetCountryCode = repository.getVpnTargetedCountryCode().isEmpty() ? null : repository.getVpnTargetedCountryCode();
                        }
                        if (targetCountry != null) {
                            connectableIso = targetCountry.isEmpty() ? null : targetCountryCode;
                        }

                        if (connectableIso != null) {
                            for (int i = 0; i < connectables.size(); i++) {
                                if (connectableIso.toUpperCase().equals(((Connectable) connectables.get(i)).getConnectableIso())) {
                                    connectable = (Connectable) connectables.get(i);
                                    break;
                                }
                            }
                        } else {
                            connectable = null;
                        }

                        if (vpnClient != null) {
                            if (Tracer.isLoggable("TbSdkLogs", 4)) {
                                Tracer.d("TbSdkLogs", "vpnProtocol to be updated" + vpnProtocol + " connectable obj " + connectable + " targetCountry " + targetCountry);
                            }
                            vpnClient.updateVpnProtocol(vpnProtocol, connectable, polarVpnCallback, ippArr);
                        }
                    } else {
                        polarVpnCallback.ipAddressAreEmpty("unable to connect custom dns ipaddress are empty");
                    }
                }
            });

        }
    }

    @Override
    public final void authenticateUser(String authToken, AuthenticateUserCallback authenticateUserCallback, String protocolName) {
        VpnProtocol vpnProtocol = VpnProtocol.WIREGUARD;
        if (!protocolName.contains(vpnProtocol.toString().toLowerCase()))
            vpnProtocol = VpnProtocol.OPENVPN;
        McLog.INSTANCE.d("TbSdkLogs","authenticateUser - vpnProtocol: "+ vpnProtocol);
        if (this.vpnClient != null) {
            this.vpnClient.addVpnStatusListener(this.statusChangeListener);
            this.vpnClient.authenticate(authToken, this.callbackHandler);
            boolean enableObfuscation = false;
            if (vpnProtocol ==VpnProtocol.OPENVPN)
                enableObfuscation = true;
            toggleObfuscation(enableObfuscation,"authenticateUser - toggleObfuscation");
            this.callback = authenticateUserCallback;
        }
    }

    @Override
    public final void connectCountry(String targetCountryCode, AuthenticateUserCallback authenticateUserCallback, Set<String> whiteListedPackages) {
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "startVpnAPI for country " + targetCountryCode);
        updateVpnTargetedCountryCode(targetCountryCode);
        if (this.vpnClient != null) {
            // After persisting, targetCountry becomes the stored code, or null when the input is
            // null or empty.
            String targetCountry = null;
            if(targetCountryCode != null)
              targetCountry = this.repository.getVpnTargetedCountryCode().isEmpty() ? null : this.repository.getVpnTargetedCountryCode();
            if(targetCountryCode != null)
                targetCountry = targetCountryCode.isEmpty() ? null : targetCountry ;
          if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "startVpnAPI for country targetCountryCode" + targetCountry);
          // countryByIso keys are lowercased, so "de" finds its Country and sends that Country's
          // own ISO. "DE" misses the lookup and is sent unchanged. A null code also misses and is
          // passed on as null.
          Country country = countryByIso.get(targetCountry);
            String connectableIso = targetCountry;
           if(country != null){
               connectableIso = country.getConnectableIso();
           }
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "startVpnAPI for country From Hashmap" + country +" , connectableIso : "+connectableIso);
            initWorker();
            if (whiteListedPackages != null)
                this.vpnClient.updateWhiteListPackages(whiteListedPackages);
            this.vpnClient.connectCountry(connectableIso, this.callbackHandler);
            this.callback = authenticateUserCallback;
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "startVpnAPI");
        }
    }

  @Override
  public final void updateVpnProtocol(String protocolName, PolarCallback polarCallback, String targetCountryCode) {
    VpnProtocol vpnProtocol;
    if (protocolName.contentEquals("wireguard")) {
      vpnProtocol = VpnProtocol.WIREGUARD;
    } else {
      vpnProtocol = VpnProtocol.OPENVPN;
    }
    if (this.connectables.size() == 0 && targetCountryCode != null) {
      if (Tracer.isLoggable("TbSdkLogs", 4)) {
        Tracer.d("TbSdkLogs", "connectables are empty ");
        return;
      }
    }else{
      if (Tracer.isLoggable("TbSdkLogs", 4))
        Tracer.d("TbSdkLogs", "connectables are " + this.connectables);
    }

    // Only the input side is normalised: "fr" becomes "FR" before it is compared with each
    // connectable's ISO.
    if (targetCountryCode != null) {
      for (int index = 0; index < this.connectables.size(); ) {
        if (targetCountryCode.toUpperCase().equals(((Connectable)this.connectables.get(index)).getConnectableIso())) {
          this.connectable = (Connectable) this.connectables.get(index);
          break;
        }
        index++;
      }
    } else {
      this.connectable = null;
    }
    if (this.vpnClient != null) {
      if (Tracer.isLoggable("TbSdkLogs", 4))
        Tracer.d("TbSdkLogs", "vpnProtocol to be updated" + vpnProtocol + " connectable obj " + this.connectable + " targetCountry " + targetCountryCode);
      this.vpnClient.updateVpnProtocol(vpnProtocol, this.connectable, polarCallback, new String[] { "", "" });
      boolean enableObfuscation = false;
      if(vpnProtocol == VpnProtocol.OPENVPN)
          enableObfuscation = true;
      toggleObfuscation(enableObfuscation,"updateVpnProtocol - toggleObfuscation");
    }
  }

    @Override
    public final void updateVpnWhiteListedPackages(Set<String> whiteListedPackages) {
        String whiteListedPackage;
        if (Tracer.isLoggable("TbSdkLogs", 4))
            Tracer.d("TbSdkLogs", "updateVpnWhiteListedPackages vpnWhiteListedPackages : " + whiteListedPackages);
        if (whiteListedPackages != null && !whiteListedPackages.isEmpty()) {
            // Joined with ", " so getVpnWhiteListedPackages can split it back. The order follows
            // the set's iteration order. Null or empty sets store "".
            whiteListedPackage = String.join(", ", whiteListedPackages);
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "updateVpnWhiteListedPackages whiteListedPackage : " + whiteListedPackage);
            this.repository.persistVpnWhiteListedPackage(whiteListedPackage);
        } else {
            this.repository.persistVpnWhiteListedPackage("");
        }
    }

    /**
     * No-op without a client. logMethodName only labels the log line.
     */
    private void toggleObfuscation(boolean enableObfuscation,String logMethodName) {
        if (this.vpnClient != null) {
            this.vpnClient.toggleObfuscation(enableObfuscation);
            McLog.INSTANCE.d("TbSdkLogs","toggleObfuscation : enableObfuscation stauts: "+ enableObfuscation+"logMethodName: "+logMethodName);
        }
    }

    @Override
    public final boolean isVpnPermissionGranted() {
        VpnClient vpnClient = this.vpnClient;
        // Returns false without a client.
        boolean isVPNPermissionGranted = (vpnClient != null) ? vpnClient.isVpnPermissionGranted() : false;
        return isVPNPermissionGranted;
    }

  /**
   * Receives status changes from the client once it is registered, and forwards the mapped status
   * to statusListener.
   */
  private final class VpnStatusChangeListener implements VpnStatusListener {

        @Override
        public final void onStatusChanged(VpnConnectionStatus vpnConnectionStatus, boolean needToStoreVpn) {
            if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "onStatusChanged() VpnConnectionStatus " + vpnConnectionStatus + " and needToStoreVpn " + needToStoreVpn);
            VPNStatusListner.ConnectionStatus connectionStatus = connectionStatusMap.get(vpnConnectionStatus);
            // Only CONNECTED cancels work tagged "TbSdkLogs"; every other status leaves scheduled
            // work in place.
            if (connectionStatus != null &&  connectionStatus == VPNStatusListner.ConnectionStatus.CONNECTED) {
              WorkManager.getInstance(LanriNorVpnManager.this.context).cancelAllWorkByTag("TbSdkLogs");
              if (Tracer.isLoggable("TbSdkLogs", 4))
                Tracer.d("TbSdkLogs", "Canceling the work manager StopVPNWOrker");
            }
            if (Tracer.isLoggable("TbSdkLogs", 4)) {
              Tracer.d("TbSdkLogs", "VStatus Callback " + LanriNorVpnManager.this.statusListener);
            }
            // Statuses with no map entry are not forwarded.
            if (LanriNorVpnManager.this.statusListener != null && connectionStatus != null){
              LanriNorVpnManager.this.statusListener.notify(connectionStatus);
            }
        }

    }

    // The VpnManager contract under its own names; each one runs the matching call above.

    @Override
    public void addStatusListener(VPNStatusListner statusListener) {
        // When a client exists, the current status is replayed to the new listener.
        addStatusCallbackListener(statusListener);
    }

    @Override
    public void authenticateUserWithExclusions(AuthenticateUserCallback authenticateUserCallback, Set excludedApps) {
        // Schedules the timeout worker and connects to the closest server. A null excludedApps
        // keeps the client's current list.
        connectClosest(authenticateUserCallback, excludedApps);
    }

    @Override
    public void authenticateUserWithFlag(AuthenticateUserCallback authenticateUserCallback, boolean flag) {
        // Persists the flag and sets the kill switch, reconnecting only when already connected.
        updateSafeReconnectAndRetryLastConnection(authenticateUserCallback, flag);
    }

    @Override
    public void cancelAuthentication(AuthenticateUserCallback authenticateUserCallback) {
        // Results arrive through onCountryListResponse, which also rebuilds connectables and
        // countryByIso.
        getCountryList(authenticateUserCallback);
    }

    @Override
    public void connect(String serverName, PolarVpnCallback polarVpnCallback, String region, String dnsServer, String sessionId, Context context) {
        // dnsServer and sessionId fill the ipv4Url and ipv6Url slots, so empty strings there fall
        // back to the configured addresses.
        resetVpnProtocolWithCustomDns(serverName, polarVpnCallback, region, dnsServer, sessionId, context);
    }

    @Override
    public void connectPolar(String serverName, PolarVpnCallback polarVpnCallback, String region) {
        // serverName is used as the protocol name and must equal "wireguard" exactly to select
        // WIREGUARD. region is the target country and is persisted.
        resetVpnProtocol(serverName, polarVpnCallback, region);
    }

    @Override
    public void connectPolarWithCallback(String serverName, PolarCallback polarCallback, String region) {
        updateVpnProtocol(serverName, polarCallback, region);
    }

    @Override
    public void createAccount(AuthenticateUserCallback authenticateUserCallback) {
        getDataUsage(authenticateUserCallback);
    }

    @Override
    public Set getExcludedApps() {
        // Returns a new set parsed from the stored ", "-joined text.
        return getVpnWhiteListedPackages();
    }

    @Override
    public List getServerList() {
        return getStatusListeners();
    }

    @Override
    public String getSessionId() {
        // Returns the stored target country code.
        return getVpnTargetedCountryCode();
    }

    @Override
    public void initializePolar(PolarCallback polarCallback) {
        prepareVpn(polarCallback);
    }

    @Override
    public boolean isAutoConnectEnabled() {
        // True for both the CONNECTING and PRE_CONNECTING client states.
        return isConnecting();
    }

    @Override
    public boolean isInitialized() {
        // Returns false before a client is built.
        return isAuthenticated();
    }

    @Override
    public boolean isLicensed() {
        return isSbOverVpnConnected();
    }

    @Override
    public boolean isReady() {
        // True only for CONNECTED.
        return isConnected();
    }

    @Override
    public boolean isServiceRunning() {
        // Reads the persisted flag; returns false when nothing is stored.
        return getSafeReconnectStatus();
    }

    @Override
    public boolean isUserLoggedIn() {
        return isKillSwitchEnabled();
    }

    @Override
    public boolean isVpnConnected() {
        return isVpnPermissionGranted();
    }

    @Override
    public void loginUser(String userName, AuthenticateUserCallback authenticateUserCallback, String password) {
        // password is used only as the protocol name and is matched by substring.
        authenticateUser(userName, authenticateUserCallback, password);
    }

    @Override
    public void loginUserWithExclusions(String userName, AuthenticateUserCallback authenticateUserCallback, Set excludedApps) {
        // userName is the target country code: it is persisted and then looked up in countryByIso.
        connectCountry(userName, authenticateUserCallback, excludedApps);
    }

    @Override
    public void removeStatusListener(VPNStatusListner statusListener) {
        removeStatusCallbackListener(statusListener);
    }

    @Override
    public void requestUserInfo(AuthenticateUserCallback authenticateUserCallback) {
        requestPlanChange(authenticateUserCallback);
    }

    @Override
    public void reset() {
        clearAuthentication();
    }

    @Override
    public void setAutoConnect(Boolean autoConnect) {
        toggleKillSwitch(autoConnect);
    }

    @Override
    public void setAutoProtect(boolean autoProtect) {
        updateSafeReconnectStatus(autoProtect);
    }

    @Override
    public void setDnsServer(String dnsServer) {
        // A null value leaves the stored preference unchanged.
        updateVpnConnectionPreferenceSettings(dnsServer);
    }

    @Override
    public void setExcludedApps(Set excludedApps) {
        updateVpnWhiteListedPackages(excludedApps);
    }

    @Override
    public void setRegion(String regionName) {
        // Null or empty input stores an empty string.
        updateVpnTargetedCountryCode(regionName);
    }

    @Override
    public void setServerName(String serverName) {
        setConnectionAnalyticsCountryConnectingFrom(serverName);
    }

    @Override
    public void signOut(AuthenticateUserCallback authenticateUserCallback) {
        retryLastConnection(authenticateUserCallback);
    }

    @Override
    public void signOutWithExclusions(AuthenticateUserCallback authenticateUserCallback, Set excludedApps) {
        // Retries the last connection even when excludedApps is null.
        updateWhiteListPackages(authenticateUserCallback, excludedApps);
    }

    @Override
    public void startVpnService(Class serviceClass, boolean foreground, String title, String message) {
        // title and message feed partnerName and protocolName, so a null, blank or "null" title
        // uses the configured partner name.
        initialiseLanriNorClient(serviceClass, foreground, title, message);
    }

    @Override
    public void validateUser(AuthenticateUserCallback authenticateUserCallback) {
        getUser(authenticateUserCallback);
    }

    @Override
    public String getRegionName() {
        // Returns the stored auto-connection preference text.
        return getVpnAutoConnectionPreference();
    }

    @Override
    public VpnProtocol getProtocol() {
        return getCurrentVpnProtocol();
    }

    @Override
    public void disconnect() {
        // No-op before a client is built.
        stopVpn();
    }

    @Override
    public void addCallbackListener(AuthenticateUserCallback authenticateUserCallback) {
        setAuthenticateUserCallback(authenticateUserCallback);
    }

    @Override
    public void authenticateUser(AuthenticateUserCallback authenticateUserCallback) {
        // Fetches user info; results reach the callback through onUserInfo.
        getUser(authenticateUserCallback);
    }
}
