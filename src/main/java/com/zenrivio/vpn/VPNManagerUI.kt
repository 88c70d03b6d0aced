/*
 * Turns status callbacks from the VPN SDK into the app's own connection states and published
 * events, and drives the SDK through initialisation, authentication and start or stop. SDK
 * statuses arrive through stateObserver and pass to onStatusUpdate. It maps each one to a
 * VPNConnectionStatus via updateStatus, which ends in publishConnectionState. startVPN first
 * registers the observer, then records vpnConnectionRequired and packageList.
 * AUTHENTICATIONSUCCESS later reads these to decide between starting and stopping the tunnel. With
 * the kill switch on, CONNECTING schedules a delayed internet-paused notification, and a later
 * CONNECTED or DISCONNECTED may post a follow-up.
 */
package com.zenrivio.vpn

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.android.mcafee.common.event.SubscriptionVPNRestart
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.event.EventNoVPNOverCellularNetwork
import com.zenrivio.vpn.event.EventVPNAuthenticationFailed
import com.zenrivio.vpn.event.EventVPNAuthenticationSuccess
import com.zenrivio.vpn.event.EventVPNConnected
import com.zenrivio.vpn.event.EventVPNConnecting
import com.zenrivio.vpn.event.EventVPNConnectionError
import com.zenrivio.vpn.event.EventVPNDisconnected
import com.zenrivio.vpn.event.EventVPNInitializing
import com.zenrivio.vpn.event.EventVPNNoNetwork
import com.zenrivio.vpn.event.SBPermissionRevoked
import com.zenrivio.vpn.event.VPNInternetPaused
import com.zenrivio.vpn.event.VPNPermissionDeclined
import com.zenrivio.vpn.event.VPNPermissionGiven
import com.zenrivio.vpn.event.VPNPermissionNeeded
import com.zenrivio.vpn.event.VPNPermissionRevoked
import com.zenrivio.vpn.event.VpnSafeReconnectNotification
import com.zenrivio.vpn.impl.DataUsesCallback
import com.zenrivio.vpn.provider.VPNTokenProvider
import com.zenrivio.vpn.utils.Util
import com.zenrivio.vpn_sdk.interfaces.VPNManager
import com.zenrivio.vpn_sdk.listners.VPNStatusListner
import com.zenrivio.vpn_sdk.listners.VPNStatusListner.ConnectionStatus
import com.zenrivio.vpn_sdk.listners.VPNStatusListner.VPNStateObserver
import com.lanrinor.sdk.view.BaseVpnActivity
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch

/**
 * Dependencies are injected; application supplies the package name, the context for the cellular
 * check and the resources for notification text.
 */
class VPNManagerUI @Inject constructor(
    private val vpnManager: VPNManager,
    private val resourceUtils: ResourceUtils,
    private val tokenProvider: VPNTokenProvider,
    private val productSettings: ProductSettings,
    private val appLocalStateManager: AppLocalStateManager,
    private val appStateManager: AppStateManager,
    private val application: Application
) {

    /**
     * App-level connection states; several SDK statuses fold into one value, e.g. every SDK error
     * code becomes ERROR, and both INITIALIZING and DISCONNECTING become INITIALIZING.
     */
    enum class VPNConnectionStatus {
        INITIALIZING,
        CONNECTED,
        DISCONNECTED,
        CONNECTING,
        NONETWORK,
        ERROR,
        PERMISSION_DECLINED,
        PERMISSION_NEEDED,
        PERMISSION_GIVEN,
        NO_VPN_OVER_CELLULAR_NETWORK
    }
    /**
     * Fetched lazily by registerObserver; clearAuthentication and unregisterVPNSDK check
     * isInitialized first, so before any registration they do nothing.
     */
    lateinit var mVpnStatusListner: VPNStatusListner
    /**
     * Set by startVPN, cleared by stopVPN, by handleErrorScenario and by startVPNForUpgrade; read
     * when authentication succeeds to choose between starting and stopping the tunnel.
     */
    private var vpnConnectionRequired = false
    /**
     * Last status seen by stateObserver, used to drop consecutive duplicates; reset to null on
     * each registration.
     */
    private var lastListenerStatus: ConnectionStatus? = null
    /**
     * Name of the last SDK status given to updateStatus, attached as "state" data on the
     * connecting event.
     */
    private  var statusName = ""
    /**
     * Package set from the last startVPN call, reused when starting after authentication, when
     * applying the kill switch and for upgrade.
     */
    private var packageList: Set<String> = hashSetOf<String>()

    /**
     * State observer helps to listen to the VPN internal state changes
     */
    private val stateObserver = VPNStateObserver { status ->
        if (lastListenerStatus != status) {
            lastListenerStatus = status
            onStatusUpdate(status)
        }
    }

    private fun getPreviousCountryOrNull() : String?{
        // Returns null when the stored previous country equals the marker string, so startVpn gets
        // no country; any other stored value is passed through unchanged.
        return if (appStateManager.mPreviousCountry.contentEquals("fas")) null else appStateManager.mPreviousCountry
    }

    private fun handleErrorScenario(status: ConnectionStatus) {
        McLog.e(TAG, "Error occurred ${status.name}")
        // Error statuses are ignored while a tunnel is up, so an SDK error cannot turn a live
        // connection into ERROR.
        if (vpnManager.isVpnConnected()) {
            McLog.e(TAG, "handleErrorScenario() vpn is connected")
            return
        }
        // Clearing the flag keeps a later AUTHENTICATIONSUCCESS from starting the VPN again after
        // the error.
        vpnConnectionRequired = false
        updateStatus(VPNConnectionStatus.ERROR, status)
    }


    private fun initAndAuthenticate() {
        McLog.d(TAG, "initAndAuthenticateLanriNor() ")
        // Initialisation is skipped when the SDK already reports authenticated; an INITIALIZED
        // status from the SDK later leads to authenticate() in onStatusUpdate.
        if (!vpnManager.isAuthenticated()) {
            McLog.d(TAG, "Calling init of Authentication")
            try {
                vpnManager.initialiseLanriNorClient(BaseVpnActivity::class.java, false, application.packageName, "")
            } catch (exception: IOException) {
                McLog.e(TAG, "License file fetch failed", exception)
            }
        }
    }

    private fun registerObserver() {
        McLog.d(TAG, "registerObserver() ")
        // The listener instance is obtained once and reused on every later registration.
        if (!this::mVpnStatusListner.isInitialized) {
            mVpnStatusListner = VPNStatusListner.getInstance()
        }
        // Resetting the duplicate filter lets the first status after registration reach
        // onStatusUpdate even if it equals the one seen before.
        lastListenerStatus = null
        mVpnStatusListner.registerObservers(stateObserver)
    }

    private fun publishConnectionState(errorCode: String, reason: String) {
        // Publishes one event per state and evaluates to whether the VPN counts as connected; only
        // CONNECTED yields true.
        val vpnConnectionStatus =  when (connectionStatus) {
            VPNConnectionStatus.CONNECTED -> {
               // A null or empty selected country is sent as an empty string.
               if(vpnManager.getSelectedCountry().isNullOrEmpty()) {
                   EventVPNConnected(
                       ""
                   ).publish()
               }else{
                   EventVPNConnected(
                       vpnManager.getSelectedCountry()
                   ).publish()
               }
                // After CONNECTED or DISCONNECTED, a follow-up appears only if an internet-paused
                // notification was shown earlier and the kill switch is on.
                shouldShowSafeReconnectFollowUpNotification(
                    connectionStatus
                )
                true
            }
            VPNConnectionStatus.DISCONNECTED -> {
                    EventVPNDisconnected().publish()
                // If a disconnect comes with the system VPN permission gone, both
                // permission-revoked events are published as well.
                if (!vpnManager.isVPNPermissionGranted()) {
                    McLog.d(TAG, "VPN permission revoked")
                    VPNPermissionRevoked().publish()
                    SBPermissionRevoked().publish()
                }
                shouldShowSafeReconnectFollowUpNotification(connectionStatus)
                false
            }
            VPNConnectionStatus.CONNECTING -> {
                val vpnConnectingEvent = EventVPNConnecting()
                // Carries the SDK status name stored by updateStatus, e.g. CONNECTING.
                vpnConnectingEvent.data["state"] = statusName
                vpnConnectingEvent.publish()
                // Starts the delayed internet-paused check, which acts only when the kill switch
                // is on.
                scheduleInternetPausedNotificationIfApplicable(connectionStatus)
                false
            }
            VPNConnectionStatus.NONETWORK -> {
                    EventVPNNoNetwork(errorCode, reason).publish()
                false
            }
            VPNConnectionStatus.ERROR -> {
                    EventVPNConnectionError(errorCode, reason).publish()
                false
            }
            VPNConnectionStatus.INITIALIZING -> {
                    EventVPNInitializing().publish()
                false
            }
            VPNConnectionStatus.PERMISSION_DECLINED -> {
                    VPNPermissionDeclined().publish()
                // The declined event is paired with a revoked event carrying the current
                // permission state.
                val isGranted = vpnManager.isVPNPermissionGranted()
                    SBPermissionRevoked(isGranted).publish()
                false
            }
            VPNConnectionStatus.PERMISSION_NEEDED -> {
                    VPNPermissionNeeded().publish()
                false
            }
            VPNConnectionStatus.PERMISSION_GIVEN -> {
                    VPNPermissionGiven().publish()
                false
            }
            VPNConnectionStatus.NO_VPN_OVER_CELLULAR_NETWORK -> {
                    EventNoVPNOverCellularNetwork().publish()
                false
            }
        }

        // Written for every state, so any state other than CONNECTED records false.
        appLocalStateManager.setIsVPNConneted(vpnConnectionStatus)
        // vpnSetupComplete is set on the first CONNECTED and never cleared here.
        if(vpnConnectionStatus && !appStateManager.vpnSetupComplete) {
                appStateManager.vpnSetupComplete = true
            }
    }

    private fun toggleKillSwitchState(killSwitchState: Boolean) {
        McLog.d(TAG, "toggleKillSwitch() killSwitchState :$killSwitchState ")
        vpnManager.toggleKillSwitch(killSwitchState)
    }

    /**
     * Publishes a subscription VPN restart event when the stored retry flag is set; called on
     * INITIALIZED and from startVPN.
     */
    private fun triggerRequestPlanChangedIfRequired() {
        val shouldReTryRequestPlanChanged = appStateManager.shouldReTryRequestPlanChanged
        McLog.d(
            TAG,
            "triggerRequestPlanChangedIfRequired() shouldReTryRequestPlanChanged :$shouldReTryRequestPlanChanged"
        )
        if (shouldReTryRequestPlanChanged) {
                SubscriptionVPNRestart(false).publish()
        }
    }

    /**
     * Starts as DISCONNECTED; written by updateStatus, stopVPN and the cellular checks, and read
     * by publishConnectionState to pick the event.
     */
    private var connectionStatus = VPNConnectionStatus.DISCONNECTED

    /**
     * Status for which a delayed internet-paused check is pending; reset to DISCONNECTED when the
     * delay ends, so the same status can schedule again only after that.
     */
    private var safeReconnectCurrentStatus =
        VPNConnectionStatus.DISCONNECTED

    /**
     * INITIALIZED and AUTHENTICATIONSUCCESS drive the next SDK step; the other branches mostly
     * report a state.
     */
    private fun onStatusUpdate(status: ConnectionStatus?) {
        McLog.d(TAG, "Status update $status")
        if(status == null) {
            return
        }
        when (status) {
            // Every SDK error code takes the same path: ignored while connected, otherwise
            // reported as ERROR.
            ConnectionStatus.ERROR,
            ConnectionStatus.ACCOUNT_DISABLED_ERROR,
            ConnectionStatus.SDK_API_ERROR,
            ConnectionStatus.SSL_PIER_UNVERIFIED_EXCEPTION,
            ConnectionStatus.ACCOUNT_LIMIT_REACHED_ERROR,
            ConnectionStatus.SOCKET_TIME_OUT_EXCEPTION,
            ConnectionStatus.UNKNOWN_HOST_EXCEPTION,
            ConnectionStatus.AUTHETNCATION_FAIL_ERROR,
            ConnectionStatus.SSL_HANDSHAKE_ERROR,
            ConnectionStatus.POLAR_API_ERROR -> handleErrorScenario(status)

            ConnectionStatus.INITIALIZATIONFAILED -> {
                EventVPNAuthenticationFailed().publish()
                handleErrorScenario(status)
            }
            ConnectionStatus.AUTHENTICATIONNOTCOMPLETED -> {
                // Reports INITIALIZING and re-runs initialisation, which does nothing if the SDK
                // already reports authenticated.
                updateStatus(VPNConnectionStatus.INITIALIZING, status)
                initAndAuthenticate()
            }
            ConnectionStatus.CONNECTED -> {
                updateStatus(VPNConnectionStatus.CONNECTED, status)
            }
            ConnectionStatus.CONNECTING -> {
                updateStatus(VPNConnectionStatus.CONNECTING, status)
            }
            ConnectionStatus.DISCONNECTED -> {
                updateStatus(VPNConnectionStatus.DISCONNECTED, status)
            }
            ConnectionStatus.PERMISSIONDECLINED -> {
                // Declining permission clears the manual-start flag before PERMISSION_DECLINED is
                // published.
                appStateManager.vpnStartedManually = false
                updateStatus(VPNConnectionStatus.PERMISSION_DECLINED, status)
            }
            ConnectionStatus.AUTHENTICATIONSUCCESS -> {
                EventVPNAuthenticationSuccess().publish()
                // The tunnel starts only when a connection was requested, with the stored kill
                // switch state applied first. Otherwise any live tunnel is stopped and
                // DISCONNECTED is published.
                if (vpnConnectionRequired) {
                    toggleKillSwitchState(appStateManager.killSwitchState)
                    vpnManager.startVpn(
                        getPreviousCountryOrNull(),
                       packageList
                    )
                } else {
                    if (vpnManager.isVpnConnected()) {
                        vpnManager.stopVpn()
                    }
                    updateStatus(VPNConnectionStatus.DISCONNECTED, status)
                }
            }
            ConnectionStatus.AUTHENTICATIONFAILURE -> {
                updateStatus(VPNConnectionStatus.DISCONNECTED, status)
                EventVPNAuthenticationFailed().publish()
            }
            // Once the SDK is initialised, a pending plan change is signalled and a token is
            // fetched to authenticate.
            ConnectionStatus.INITIALIZED -> {
                triggerRequestPlanChangedIfRequired()
                authenticate()
            }
            ConnectionStatus.INITIALIZING, ConnectionStatus.DISCONNECTING -> {
                updateStatus(VPNConnectionStatus.INITIALIZING, status)
            }
            ConnectionStatus.PERMISSIONGIVEN -> {
                updateStatus(VPNConnectionStatus.PERMISSION_GIVEN, status)
            }
            ConnectionStatus.VPN_PERMISSION_NEEDED -> {
                updateStatus(VPNConnectionStatus.PERMISSION_NEEDED, status)
            }

            else -> updateStatus(VPNConnectionStatus.DISCONNECTED, status)
        }
    }

    /**
     * Stores the state and the SDK status name, then publishes with that name and the ordinal as a
     * string. A null SDK status gives empty strings for both. For example, SDK CONNECTING sets
     * statusName to "CONNECTING".
     */
    private fun updateStatus(status: VPNConnectionStatus, connStatus: ConnectionStatus?) {
        this.connectionStatus = status
        val errorCode = connStatus?.name ?: ""
        val reason = connStatus?.ordinal?.toString() ?: ""
        this.statusName= errorCode
        publishConnectionState(reason, errorCode)
    }

    /**
     * Applies the kill switch, then either retries the live connection with the stored packages or
     * starts a new one; this starts the VPN even when vpnConnectionRequired is false.
     */
    fun applyKillSwitchState(killSwitchState: Boolean) {
        val vpnConnected = vpnManager.isVpnConnected()
        McLog.d(TAG, "applyKillSwitchState() vpnConnected : $vpnConnected")
        toggleKillSwitchState(killSwitchState)
        if (vpnConnected) {
            retryLastConnection(packageList)
        } else {
            vpnManager.startVpn(
                getPreviousCountryOrNull(),
                packageList
            )
        }
    }

    /**
     * Runs in GlobalScope, so no caller can cancel it. The carrier id is read, the token flow runs
     * on Dispatchers.Default, and each emitted token is passed to authenticateUser.
     */
    fun authenticate() {
        McLog.d(TAG, "authenticate()")
        val exception : CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            McLog.e(TAG, "authenticate() got exception : " + throwable.message)
        }
        GlobalScope.launch(exception) {
            val vpnCarrierId =  productSettings.getStringProductSetting(ProductConfig.VPN_CARRIER_ID)
            tokenProvider.getVPNToken()
                .flowOn(Dispatchers.Default)
                .retryWhen { cause, attempt ->
                    McLog.d(TAG, "authenticate() retryWhen cause : $cause, attempt : $attempt")
                    // Allows one retry after one second. The first Exception has attempt 0 and
                    // retries; a second one has attempt 1 and stops. Throwables that are not
                    // Exceptions are never retried.
                    return@retryWhen if (cause is Exception && attempt < 1) {
                        delay(1000)
                        true
                    } else {
                        false
                    }
                }
                .catch {
                    // Once retries run out, the error is logged and the flow ends without calling
                    // authenticateUser.
                    McLog.e(TAG, "error : $it $vpnCarrierId")
                }
                .collect {
                    McLog.d(TAG, "IN  authenticate token : $it $vpnCarrierId")
                    vpnManager.authenticateUser(it, object : DataUsesCallback {}, vpnCarrierId)
                }
        }
    }

    fun clearAuthentication() {
        McLog.d(TAG, "clearAuthentication() ")
        // Does nothing unless an observer was registered at some point.
        if (this::mVpnStatusListner.isInitialized) {
            vpnManager.clearAuthentication()
        }
    }

    fun getVPNSelectedCountry(): String {
        return vpnManager.getSelectedCountry()
    }

    fun isVPNConnected(): Boolean {
        return vpnManager.isVpnConnected()
    }

    fun isVPNConnectionInProgress(): Boolean {
        return vpnManager.isVPNConnectionInProgress()
    }

    fun isVPNConnectionRequired(): Boolean {
        return vpnConnectionRequired
    }

    /**
     * When connection is true and policy restricts VPN over cellular, NO_VPN_OVER_CELLULAR_NETWORK
     * is published. When false, the state goes back to DISCONNECTED only if it was that cellular
     * state; other states are left alone.
     */
    fun onCellularNetworkChangeEvent(connection: Boolean) {
        McLog.d(TAG, "onCellularNetworkChangeEvent() connection : $connection")
        if (connection) {
            if (Util.restrictVpnOverCellularNetwork(application.applicationContext, productSettings)) {
                connectionStatus = VPNConnectionStatus.NO_VPN_OVER_CELLULAR_NETWORK
                publishConnectionState("", "")
            }
        } else if (connectionStatus == VPNConnectionStatus.NO_VPN_OVER_CELLULAR_NETWORK) {
            connectionStatus = VPNConnectionStatus.DISCONNECTED
            publishConnectionState("", "")
        }
    }

    /**
     * Registers the observer before initialising, so statuses reported during initialisation reach
     * onStatusUpdate.
     */
    fun registerVPNSDK() {
        McLog.d(TAG, "registerVPNSDK() ")
        registerObserver()
        initAndAuthenticate()
    }

    /**
     * Passes the given set straight to the SDK; packageList is not updated here.
     */
    fun retryLastConnection(package_list: Set<String>) {
        McLog.d(TAG, "retryLastConnection() ")
        vpnManager.updatePackagesAndRetryLastConnection(package_list)
    }

    @VisibleForTesting
    fun scheduleInternetPausedNotificationIfApplicable(currentStatus: VPNConnectionStatus) {
        // A new CONNECTING clears the shown flag, so a follow-up appears only for a paused notice
        // from this attempt.
        if (appStateManager.internetPausedNotificationShown) {
            appStateManager.internetPausedNotificationShown = false
        }
        McLog.d(
            TAG,
            "triggerSafeReconnectNotification() safeReconnectCurrentStatus : $safeReconnectCurrentStatus, currentStatus : $currentStatus"
        )
        // With the kill switch off nothing is scheduled; while a check is pending, the same status
        // does not schedule another.
        if (appStateManager.killSwitchState && safeReconnectCurrentStatus != currentStatus) {
            McLog.d(TAG, "triggerSafeReconnectNotification() ")
            // After 20000 ms, if the SDK still reports a connection in progress, the paused
            // notification is shown. The flag is then set so that a later CONNECTED or
            // DISCONNECTED posts a follow-up. This scope is not tied to any lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                safeReconnectCurrentStatus = currentStatus
                delay(20000)
                val vpnConnectionInProgress = vpnManager.isVPNConnectionInProgress()
                safeReconnectCurrentStatus = VPNConnectionStatus.DISCONNECTED
                McLog.d(
                    TAG,
                    "triggerSafeReconnectNotification() vpnConnectionInProgress : $vpnConnectionInProgress"
                )
                if (vpnConnectionInProgress) {
                    showSafeReconnectNotification(currentStatus)
                    appStateManager.internetPausedNotificationShown = true
                }
            }
        }
    }

    /**
     * Changes only the flag; it takes effect at the next AUTHENTICATIONSUCCESS.
     */
    fun setVPNConnectionRequired(connectionRequired: Boolean) {
        vpnConnectionRequired = connectionRequired
    }

    @VisibleForTesting
    fun shouldShowSafeReconnectFollowUpNotification(currentStatus: VPNConnectionStatus) {
        if (appStateManager.killSwitchState && appStateManager.internetPausedNotificationShown) {
            McLog.d(TAG, "shouldShowSafeReconnectFollowUpNotification() called")
            showSafeReconnectNotification(currentStatus)
        }
    }

    /**
     * CONNECTED gives resumed text and DISCONNECTED gives restored-without-VPN text. CONNECTING
     * publishes an internet-paused event that opens the VPN settings screen, then returns. Any
     * other state leaves the title empty and publishes nothing. All three use the same
     * notification id.
     */
    @VisibleForTesting
    fun showSafeReconnectNotification(currentStatus: VPNConnectionStatus) {
        McLog.d(
            TAG,
            "showSafeReconnectNotification() currentStatus : $currentStatus"
        )
        var title = ""
        var message = ""
        var action = ""
        val resources = application.resources
        val internetPausedNotificationId =
            resources.getInteger(R.integer.internet_paused_ntf_id)
        when {
            currentStatus == VPNConnectionStatus.CONNECTED -> {
                title =
                    resources.getString(R.string.internet_resumed_notification_title)
                message =
                    resources.getString(R.string.internet_resumed_notification_message)
                action = "internet_resumed"
            }
            currentStatus == VPNConnectionStatus.DISCONNECTED -> {
                title =
                    resources.getString(R.string.internet_restored_without_vpn_notification_title)
                message =
                    resources.getString(R.string.internet_restored_without_vpn_notification_message)
                action = "internet_restored_without_vpn"
            }
            currentStatus == VPNConnectionStatus.CONNECTING -> {
                title =
                    resources.getString(R.string.internet_paused_notification_title)
                message =
                    resources.getString(R.string.internet_paused_notification_message)
                val pendingIntent =
                    NavigationUri.VPN_SETTING_SCREEN.getUri(true)
                VPNInternetPaused(
                    internetPausedNotificationId,
                    title,
                    message,
                    "internet_paused",
                    pendingIntent
                ).publish()
                return
            }
        }
        if (title.isNotEmpty()) {
            VpnSafeReconnectNotification(
                internetPausedNotificationId,
                title,
                message,
                action,
                null
            ).publish()
        }
    }

    /**
     * If VPN over cellular is restricted, returns early with that state published and
     * vpnConnectionRequired left as it was. Otherwise records intent and packages, applies the
     * kill switch, then either republishes CONNECTING for a connection already in progress or asks
     * the SDK to start.
     */
    fun startVPN(package_list: Set<String>) {
        McLog.d(TAG, "startVPN() ")
            val restrictVpnOverCellularNetwork = Util.restrictVpnOverCellularNetwork(
                application.applicationContext,
                productSettings
            )
            if (restrictVpnOverCellularNetwork) {
                McLog.d(TAG, "Restrict VPN over cellular network")
                connectionStatus = VPNConnectionStatus.NO_VPN_OVER_CELLULAR_NETWORK
                publishConnectionState("", "")
                return
            }
            registerObserver()
            this.vpnConnectionRequired = true
            this.packageList= package_list
            toggleKillSwitchState(appStateManager.killSwitchState)
            triggerRequestPlanChangedIfRequired()
            if (isVPNConnectionInProgress()) {
                // Going through onStatusUpdate republishes the connecting event and reschedules
                // the paused check without starting a second connection.
                onStatusUpdate(ConnectionStatus.CONNECTING)
                McLog.d(TAG, "startVPN() VPNConnection is inProgress")
                return
            }
            vpnManager.startVpn(
                getPreviousCountryOrNull(),
                package_list
            )
    }

    /**
     * Reuses the stored packages, then clears the request flag, so an AUTHENTICATIONSUCCESS
     * arriving afterwards stops the tunnel rather than starting it.
     */
    fun startVPNForUpgrade() {
        startVPN(packageList)
        vpnConnectionRequired = false
    }

    fun stopVPN() {
        McLog.d(TAG, "stopVPN() ")
        this.vpnConnectionRequired = false
        // The state is set to DISCONNECTED without publishing an event here.
        this.connectionStatus= VPNConnectionStatus.DISCONNECTED
        vpnManager.stopVpn()
    }

    /**
     * Removes the observer; the listener instance is kept for the next registration.
     */
    fun unregisterVPNSDK() {
        McLog.d(TAG, "unregisterVPNSDK() ")
        if (this::mVpnStatusListner.isInitialized) {
            mVpnStatusListner.unRegisterObservers(stateObserver)
        }
    }

    companion object {
        private const val TAG = "VPNManagerUI"
    }
}
