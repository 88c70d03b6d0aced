package com.lanrinor.sdk.client

import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.LiveData
import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.sdk.analytics.PolarAnalyticsStatus
import com.lanrinor.sdk.api.ssocks.SSocksState
import com.lanrinor.sdk.listener.VpnStatusListener
import com.lanrinor.sdk.model.Connectable
import com.lanrinor.sdk.model.RatingAnalyticEvent
import com.lanrinor.sdk.model.VpnProtocol
import com.lanrinor.sdk.view.PolarCallback
import com.lanrinor.sdk.vpnservice.NullServiceConnectionException
import java.net.Proxy

/**
 * Public surface of the SDK. Instances come from VpnClientBuilder.build, which applies the
 * builder's analytics setting before returning. Network-bound calls report through a PolarCallback
 * rather than a return value. isInternetAvailable answers through its lambda. updateLoggingEnabled
 * can throw RemoteException or NullServiceConnectionException, so callers must handle both.
 */
interface VpnClient {

    /**
     * Add an ip, port and protocol that should bypass the VPN connection.
     */
    fun addIPForVPNBypass(ip:String, port:String, protocol:String)

    /**
     * Add a listener for VPN connection status events
     *
     * @param l [VpnStatusListener]
     */

    fun addVpnStatusListener(l: VpnStatusListener)

    /**
     * Android Specific authentication method.
     *
     * @param token any authentication string generated from any auth process
     */
    fun authenticate(token: String, cb: PolarCallback)

    /**
     * Tells the SDK authorization to the PolarbearAPI is no longer necessary due to external method of authorization.
     */
    fun clearAuthentication()

    /**
     * Connect to the closest location.
     *
     * @param cb functional interface for handling the server response
     */
    fun connectClosest(cb: PolarCallback)

    /**
     * Connect to a given country.
     *
     * @param countryIso ISO alpha-2 country code
     * @param cb functional interface for handling the server response
     */
    fun connectCountry(countryIso: String, cb: PolarCallback)

    /**
     * Connect to a given region.
     *
     * @param regionId The regionId of a particular region
     * @param cb functional interface for handling the server response
     */
    fun connectRegion(regionId: Int, cb: PolarCallback)

    /**
     * Request a connection using an [Connectable] object.
     *
     * @param targetConnectable the [Connectable] to connect to
     * @param cb functional interface for handling the server response
     */
    fun connectToConnectable(targetConnectable: Connectable, cb: PolarCallback)

    /**
     * Disconnect from the active connection.
     */
    fun disconnect()

    /**
     * Enables and disables analytics reporting
     *
     * @param enableAnalytics value of true to send analytics data to the server
     *            false to disable
     * @param clientValues List of partner data values to be created in polar analytics event
     */
    fun enableAnalytics(enableAnalytics: Boolean, clientValues: Map<String, Any?>)

    /**
     * Load a list of countries that are available for the given user in the
     * Polarbear platform.
     *
     * @param cb functional interface for handling the server response
     */
    fun getCountryList(cb: PolarCallback)

    /**
     * Get a list of countries and their regions.
     *
     * @param cb functional interface for handling the server response
     */
    fun getCountryRegionsList(cb: PolarCallback)

    /**
     * Return the current status of the VPN connection
     *
     * @return [VpnConnectionStatus]
     */
    fun getCurrentConnectionStatus(): VpnConnectionStatus

    /**
     * Request the current data usage of a given authenticated user.
     *
     * @param cb functional interface for handling the server response
     */
    fun getDataUsage(cb: PolarCallback)

    /**
     * Request the current data usage of a given authenticated user.
     *
     * @param cb functional interface for handling the server response
     */
    fun getDataUsageExtended(cb: PolarCallback)

    /**
     * The protocol of the current VPN connection (i.e is it OpenVPN or Wireguard)
     *
     * @return [VpnProtocol]
     */
    val getCurrentVpnProtocol: VpnProtocol

    /**
     * Return the notification id to be used to safe guard the VPN service.
     *
     * @return int notification id
     */
    fun getNotificationId(): Int

    /**
     * Return an observable on the status of the most recent [SSocksState] request
     *
     * @return LiveData<[SSocksState]> observable state
     */
    fun getSSocksState(): LiveData<SSocksState>

    /**
     * @return Proxy the [Proxy] that is maintaining the authenticated connection
     */
    fun getSsocksProxy(): Proxy

    /**
     * Returns a list of [VpnStatusListener] that have been added to the sdk
     *
     * @return List<VpnStatusListener>
     */
    fun getStatusListeners(): List<VpnStatusListener>

    /**
     * Request the current details for the given user.
     *
     * @param cb functional interface for handling the server response
     */
    fun getUser(cb: PolarCallback)

    /**
     * @return Set<String> list of package names that will bypass the VPN connection.
     */
    fun getWhiteListPackages(): Set<String>

    /**
     * @return boolean true if the user is authenticated in the SDK
     */
    fun isAuthenticated(): Boolean

    /**
     * @return boolean true if the user has an unlimited data plan
     */
    fun isDataUnlimited(): Boolean

    /**
     * Returns whether or not there is an internet connection available
     *
     * @param callback callback which will be invoked to notify the caller if there is an internet connection available
     */
    fun isInternetAvailable(callback: (Boolean) -> Unit)

    /**
     * Return the current status of the kill switch
     *
     * @return boolean of the current kill switch setting (true for kill switch on,
     * false for kill switch off)
     */
    fun isKillSwitchEnabled(): Boolean

    /**
     * Return the current status of the obfuscation setting
     *
     * @return boolean of the current obfuscation setting
     */
    fun isObfuscationEnabled(): Boolean

    /**
     * True if there is an active VPN over StealthBear connection
     */
    fun isSBoverVPNconnected(): Boolean

    /**
     * @return boolean if the sdk is currently using the backup api URLs
     */
    fun isUsingBackupApi(): Boolean

    /**
     * @return boolean true if a VPN connection is established
     */
    fun isVpnConnected(): Boolean

    /**
     * @return boolean true if a VPN connection is establishing
     */
    fun isVpnConnecting(): Boolean

    /**
     * @return boolean true if the VPN is disconnected
     */
    fun isVpnDisconnected(): Boolean

    /**
     * @return boolean true if the user has granted permission for the sdk to establish
     *      VPN connections
     */
    fun isVpnPermissionGranted(): Boolean

    /**
     * If the user has not granted the application permission to establish a VPN connection
     * this method will prompt them to do so
     *
     * @param cb functional interface for handling the server response
     */
    fun prepareVpn(cb: PolarCallback)

    /**
     * Remove a listener for VPN connection status events
     *
     * @param l a listener currently in the list of listeners
     */
    fun removeVpnStatusListener(l: VpnStatusListener)

    /**
     * Sends a plan change request to the PolarbearAPI
     *
     * @param cb functional interface for handling the server response
     */
    fun requestPlanChange(cb: PolarCallback)

    /**
     * Re-connect to the last connected [Connectable].
     *
     * @param cb functional interface for handling the server response
     */
    fun retryLastConnection(cb: PolarCallback)

    /**
     * Sends a RatingAnalyticEvent to the PolarbearAPI
     *
     * @param cb functional interface for handling the server response
     * @param ratingAnalyticEvent object of type [RatingAnalyticEvent]
     */
    fun sendRatingAnalyticEvent(
        cb: PolarCallback?,
        ratingAnalyticEvent: RatingAnalyticEvent
    )

    /**
     * Sets the client step time that an analytics
     * connection-attempt event will be assigned
     */
    fun setConnectionAnalyticsClientStepTime(elapsedTimeInMillis: Long):
            PolarAnalyticsStatus

    /**
     * Indicates the country being connected from during a connection attempt
     * for assignment to an analytics practice event
     */
    fun setConnectionAnalyticsCountryConnectingFrom(countryIso: String)

    /**
     * Configures the threshold for reporting connection stats.
     *
     * @param period reporting period
     */
    fun setConnectionPeriod(period: Int)

    /**
     * Allow users of the SDK to pause and resume the Connecting and Reconnecting statuses
     *
     * @param holdOn boolean Value of true, represents the desire to pause; false to resume as normal.
     */
    fun setHold(holdOn: Boolean)

    /**
     * Return the current status of the notification
     *
     * @param context Context
     * @return boolean true if the notification is visible, false otherwise
     */
    fun isSDKNotificationVisible(context: Context): Boolean

    /**
     * Set the value of kill switch
     *
     * @param enableKillSwitch (true to enable, false to disable)
     */
    fun toggleKillSwitch(enableKillSwitch: Boolean)

    /**
     * Set the value of obfuscation
     *
     * @param enableObfuscation (true to enable, false to disable)
     */
    fun toggleObfuscation(enableObfuscation: Boolean)

    /**
     * Allow an application to publish client values to polarbear analytics
     *
     * @param clientValues
     */
    fun updateAnalyticsClientValues(clientValues: Map<String, Any?>)

    /**
     * Sets [VpnClient] logging at runtime
     *
     * @param loggingEnabled value of true to enable logging,
     *            false to disable
     */
    @Throws(RemoteException::class, NullServiceConnectionException::class)
    fun updateLoggingEnabled(loggingEnabled: Boolean)

    /**
     * updateVpnProtocol to change the protocol between OpenVPN and Wireguard
     *
     * @param vpnProtocol  OPENVPN or WIREGUARD
     * @param connectable connect to last closest connection
     * @param cb handles the server response
     * @param dnsIps new dnsIps to be cached
     */
    fun updateVpnProtocol(vpnProtocol: VpnProtocol, connectable: Connectable?,
                          cb: PolarCallback, dnsIps: Array<String>)

    /**
     * allow whitelist packages to change at runtime
     * @param whiteListPackages new whiteListPackages to be replaced
     */
    fun updateWhiteListPackages(whiteListPackages: Set<String>)
}
