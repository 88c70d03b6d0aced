/*
 * Declares the whole VPN client contract as one interface extending SdkBase: status listeners,
 * user authentication and sign-in, connecting by server, region or country, protocol and DNS
 * settings, app exclusions and whitelists, kill switch and safe-reconnect flags, and status
 * queries. Operations that deliver results asynchronously take an AuthenticateUserCallback, a
 * PolarVpnCallback or a PolarCallback. No method has a default body, so each implementation must
 * supply every one of them.
 */
package dorbedex.sdk;

import android.content.Context;

import com.zenrivio.sdk.framework.core.SdkBase;
import com.zenrivio.vpn_sdk.interfaces.PolarVpnCallback;
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback;
import com.zenrivio.vpn_sdk.listners.VPNStatusListner;
import com.lanrinor.sdk.model.VpnProtocol;
import com.lanrinor.sdk.view.PolarCallback;

import java.util.List;
import java.util.Set;

public interface VpnManager extends SdkBase {
    /**
     * There are two add/remove listener pairs, this one and the StatusCallbackListener pair
     * further down, and both take a VPNStatusListner.
     */
    void addStatusListener(VPNStatusListner statusListener);

    void authenticateUser(AuthenticateUserCallback authenticateUserCallback);

    /**
     * excludedApps is a raw Set, so the element type isn't checked at compile time, unlike the
     * Set<String> whitelist methods further down.
     */
    void authenticateUserWithExclusions(AuthenticateUserCallback authenticateUserCallback, Set excludedApps);

    void authenticateUserWithFlag(AuthenticateUserCallback authenticateUserCallback, boolean flag);

    void cancelAuthentication(AuthenticateUserCallback authenticateUserCallback);

    /**
     * connect is the only connect variant that takes a DNS server, a session id and a Context
     * along with the server name and region.
     */
    void connect(String serverName, PolarVpnCallback polarVpnCallback, String region, String dnsServer, String sessionId, Context context);

    /**
     * connectPolar and connectPolarWithCallback differ only in callback type, PolarVpnCallback
     * versus PolarCallback.
     */
    void connectPolar(String serverName, PolarVpnCallback polarVpnCallback, String region);

    void connectPolarWithCallback(String serverName, PolarCallback polarCallback, String region);

    void createAccount(AuthenticateUserCallback authenticateUserCallback);

    void disconnect();

    void stopVpn();

    void addCallbackListener(AuthenticateUserCallback authenticateUserCallback);

    /**
     * getExcludedApps and getServerList return raw collections, so callers must cast the elements
     * themselves.
     */
    Set getExcludedApps();

    VPNStatusListner.ConnectionStatus getConnectionStatus();

    List getServerList();

    String getSessionId();

    void initializePolar(PolarCallback polarCallback);

    boolean isAutoConnectEnabled();

    boolean isInitialized();

    boolean isLicensed();

    boolean isReady();

    boolean isServiceRunning();

    boolean isUserLoggedIn();

    boolean isVpnConnected();

    /**
     * The argument order puts the callback between the user name and the password.
     */
    void loginUser(String userName, AuthenticateUserCallback authenticateUserCallback, String password);

    void loginUserWithExclusions(String userName, AuthenticateUserCallback authenticateUserCallback, Set excludedApps);

    void removeStatusListener(VPNStatusListner statusListener);

    void requestUserInfo(AuthenticateUserCallback authenticateUserCallback);

    void reset();

    /**
     * setAutoConnect takes a boxed Boolean, so an implementation can receive null, unlike the
     * primitive in setAutoProtect.
     */
    void setAutoConnect(Boolean autoConnect);

    void setAutoProtect(boolean autoProtect);

    void setDnsServer(String dnsServer);

    void setExcludedApps(Set excludedApps);

    void setRegion(String regionName);

    void setServerName(String serverName);

    void signOut(AuthenticateUserCallback authenticateUserCallback);

    void signOutWithExclusions(AuthenticateUserCallback authenticateUserCallback, Set excludedApps);

    /**
     * serviceClass is a raw Class, so the compiler enforces no particular subtype.
     */
    void startVpnService(Class serviceClass, boolean foreground, String title, String message);

    void validateUser(AuthenticateUserCallback authenticateUserCallback);

    String getRegionName();

    VpnProtocol getProtocol();

    // The client calls that LanriNorVpnManager runs (connect, country and protocol, kill switch,
    // safe reconnect, allowed apps).

    void setAuthenticateUserCallback(AuthenticateUserCallback authenticateUserCallback);

    String getVpnTargetedCountryCode();

    VpnProtocol getCurrentVpnProtocol();

    void requestPlanChange(AuthenticateUserCallback authenticateUserCallback);

    /**
     * connectClosest and connectCountry both take a Set<String> whitelist, and connectCountry also
     * takes the target country code first.
     */
    void connectClosest(AuthenticateUserCallback authenticateUserCallback, Set<String> whiteListedPackages);

    void retryLastConnection(AuthenticateUserCallback authenticateUserCallback);

    void getCountryList(AuthenticateUserCallback authenticateUserCallback);

    void getDataUsage(AuthenticateUserCallback authenticateUserCallback);

    void getUser(AuthenticateUserCallback authenticateUserCallback);

    boolean isConnected();

    void updateSafeReconnectAndRetryLastConnection(AuthenticateUserCallback authenticateUserCallback, boolean safeReconnectStatus);

    boolean isConnecting();

    boolean isAuthenticated();

    void clearAuthentication();

    boolean isSbOverVpnConnected();

    boolean getSafeReconnectStatus();

    Set getVpnWhiteListedPackages();

    boolean isKillSwitchEnabled();

    List getStatusListeners();

    String getVpnAutoConnectionPreference();

    void updateSafeReconnectStatus(boolean safeReconnectStatus);

    void updateWhiteListPackages(AuthenticateUserCallback authenticateUserCallback, Set<String> whiteListedPackages);

    void updateVpnConnectionPreferenceSettings(String preference);

    void addStatusCallbackListener(VPNStatusListner listener);

    void removeStatusCallbackListener(VPNStatusListner listener);

    void prepareVpn(PolarCallback polarCallback);

    void setConnectionAnalyticsCountryConnectingFrom(String countryCode);

    /**
     * toggleKillSwitch also takes a boxed Boolean, so null is a possible argument.
     */
    void toggleKillSwitch(Boolean enabled);

    /**
     * activity is a raw Class, and the debug flag, partner name and protocol name are passed as
     * plain values.
     */
    void initialiseLanriNorClient(Class activity, boolean isDebugEnabled, String partnerName, String protocolName);

    void updateVpnTargetedCountryCode(String targetCountryCode);

    void resetVpnProtocol(String protocolName, PolarVpnCallback polarVpnCallback, String targetCountry);

    /**
     * Takes the same arguments as resetVpnProtocol, plus IPv4 and IPv6 URL strings and a Context.
     */
    void resetVpnProtocolWithCustomDns(String protocolName, PolarVpnCallback polarVpnCallback, String targetCountry, String ipv4Url, String ipv6Url, Context context);

    /**
     * This authenticateUser overload adds an auth token and a protocol name, with the callback
     * placed between them.
     */
    void authenticateUser(String authToken, AuthenticateUserCallback authenticateUserCallback, String protocolName);

    void connectCountry(String targetCountryCode, AuthenticateUserCallback authenticateUserCallback, Set<String> whiteListedPackages);

    void updateVpnProtocol(String protocolName, PolarCallback polarCallback, String targetCountryCode);

    void updateVpnWhiteListedPackages(Set<String> whiteListedPackages);

    boolean isVpnPermissionGranted();
}
