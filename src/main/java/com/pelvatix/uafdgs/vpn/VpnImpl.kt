/*
 * Wraps a process-wide VPN SDK object, held in mVpn, behind a single instance and turns its
 * callback results into three StateFlows that callers watch instead of reading return values. The
 * query and update methods pass straight through to mVpn and return null whenever it is unset.
 * startVPN registers one status callback that turns each SDK connection status into a string in
 * startVpnStateFlow. On connect or disconnect, that callback stores the enabled flag in
 * SharedPrefs and reports the change to the profile service and analytics. The auto-connect
 * setting is kept both in the SDK and in SharedPrefs: updateAutoConnectSetting writes both, and a
 * successful connect copies the stored value back into the SDK.
 */
package com.pelvatix.uafdgs.vpn

import com.zenrivio.vpn.data.DataUsage
import com.zenrivio.vpn.impl.AutoConnectSetting
import com.zenrivio.vpn.impl.VPNCountryCallback
import com.zenrivio.vpn.impl.VPNDataCallback
import com.zenrivio.vpn.impl.VPNStatusCallback
import com.zenrivio.vpn.impl.VPNStatusCallback.VPNConnectionStatus
import com.zenrivio.vpn.model.Country
import com.zenrivio.vpn.sdk.VPN
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafdgs.UnifiedDigitalSecureImpl
import com.pelvatix.uafdgs.prefs.SharedPrefs
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager
import com.pelvatix.uafdgs.stateFlowManager.StateFlowManager.GenericState
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.model.FeaturesActivated
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.pelvatix.uafinfra.tpdApis.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

class VpnImpl private constructor() {

    companion object {
        @Volatile
        private var instance: VpnImpl? = null

        /**
         * Shared by every method through safe calls. While it is null, no SDK call runs, the Unit?
         * and Boolean? methods return null, and none of the flows change.
         */
        internal var mVpn: VPN? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: VpnImpl().also { instance = it }
        }
    }

    /**
     * Each constant's status string equals its name, and only the string is published in
     * startVpnStateFlow. Observers therefore compare against these strings, and changing a string
     * changes what they receive.
     */
    enum class VpnStates(val status: String) {
        CONNECTING("CONNECTING"),
        DISCONNECTING("DISCONNECTING"),
        CONNECTED("CONNECTED"),
        ERROR("ERROR"),
        DISCONNECTED("DISCONNECTED"),
        DISCONNECT_HANDSHAKE_ERROR("DISCONNECT_HANDSHAKE_ERROR"),
        PERMISSIONGIVEN("PERMISSIONGIVEN"),
        PERMISSIONDECLINED("PERMISSIONDECLINED"),
        VPN_PERMISSION_NEEDED("VPN_PERMISSION_NEEDED"),
        UNKNOWN_HOST_EXCEPTION("UNKNOWN_HOST_EXCEPTION"),
        NO_VPN_OVER_CELLULAR_NETWORK("NO_VPN_OVER_CELLULAR_NETWORK"),
        SB_OVER_VPN_ERROR("SB_OVER_VPN_ERROR"),
        RETRY_VPN_CONNECTED("RETRY_VPN_CONNECTED"),
        RETRY_VPN_DISCONNECTED("RETRY_VPN_DISCONNECTED"),
        GEO_LOC_ERROR("GEO_LOC_ERROR"),
    }

    /**
     * Each flow starts at null, meaning nothing has been reported yet. After that it keeps the
     * last value written, so a late collector sees only the most recent result.
     */
    private val _startVpnStateFlow = MutableStateFlow<StateFlowManager.VpnState?>(null)
    val startVpnStateFlow: StateFlow<StateFlowManager.VpnState?> = _startVpnStateFlow.asStateFlow()

    private val _getCountryStateFlow = MutableStateFlow<StateFlowManager.GenericState?>(null)
    val getCountryStateFlow: StateFlow<StateFlowManager.GenericState?> =
        _getCountryStateFlow.asStateFlow()

    private val _getDataUsageStateFlow = MutableStateFlow<StateFlowManager.GenericState?>(null)
    val getDataUsageStateFlow: StateFlow<StateFlowManager.GenericState?> =
        _getDataUsageStateFlow.asStateFlow()

    /**
     * These strings are also the values saved in SharedPrefs and compared when a connection is
     * made. NULL is reported when mVpn is unset or the SDK returns no setting.
     */
    enum class AutoConnectSettingStatus(val status: String) {
        ALWAYS_ON("ALWAYS_ON"),
        WEAK_WIFI("WEAK_WIFI"),
        MANUAL_TURN_ON("MANUAL_TURN_ON"),
        NULL("NULL")
    }

    /*Get the autoConnectSetting to determine VPN behaviour*/
    fun getAutoConnectSettingStatus(): AutoConnectSettingStatus {
        Timber.d("-->getAutoConnectSettingStatus initiated")
        // The safe call yields null for a missing mVpn as well as for a missing setting, so both
        // cases fall into the NULL branch.
        return when (mVpn?.getAutoConnectSetting()) {
            null -> {
                AutoConnectSettingStatus.NULL
            }

            AutoConnectSetting.ALWAYS_ON -> {
                AutoConnectSettingStatus.ALWAYS_ON
            }

            AutoConnectSetting.WEAK_WIFI -> {
                AutoConnectSettingStatus.WEAK_WIFI
            }

            AutoConnectSetting.MANUAL_TURN_ON -> {
                AutoConnectSettingStatus.MANUAL_TURN_ON
            }
        }
    }

    /*
    Get the list of available VPN countries.
    */
    suspend fun getCountryList() = withContext(Dispatchers.IO) {
        // The country list arrives only through getCountryStateFlow. The value returned by
        // withContext is whatever the SDK call returns, or null when mVpn is unset.
        mVpn?.getCountryList(object : VPNCountryCallback {
            override fun onFailure(errorMsg: String?) {
                Timber.d("-->getCountryList: onFailure $errorMsg")
                _getCountryStateFlow.value = GenericState.Error(errorMsg)
            }

            override fun onSuccess(countryList: List<Country>) {
                Timber.d("-->getCountryList: onSuccess $countryList")
                // Success carries the whole list and is rewritten once per country with the same
                // value. An empty list never emits Success, so the flow keeps its previous state.
                for (country in countryList) {
                    Timber.d("-->getCountryList: onSuccess countryName ${country.countryName}")
                    _getCountryStateFlow.value = GenericState.Success(countryList)
                }
            }
        })
    }

    /*
    Get bandwidth information for all linked devices.
    */
    suspend fun getDataUsage() = withContext(Dispatchers.IO) {
        mVpn?.getDataUsage(object : VPNDataCallback {
            override fun onError(message: String) {
                Timber.d("-->getDataUsage: onError $message")
                _getDataUsageStateFlow.value = GenericState.Error(message)
            }

            override fun onSuccess(dataUsage: DataUsage) {
                Timber.d("-->getDataUsage: onSuccess $dataUsage")
                // totalBytesUsed is a running sum that is only logged. For two devices with 10+5
                // and 20+0 bytes, it logs 15.0 and then 35.0.
                var totalBytesUsed = 0.0
                for (linkedDevice in dataUsage.devices) {
                    val upBytesUsed = linkedDevice.upBytesUsed
                    val downBytesUsed = linkedDevice.downBytesUsed
                    totalBytesUsed += (upBytesUsed + downBytesUsed).toDouble()
                    Timber.d("-->getDataUsage: onSuccess totalBytesUsed $totalBytesUsed")
                    // The whole DataUsage object is published after each device, not the sum. With
                    // no devices, no Success is emitted.
                    _getDataUsageStateFlow.value = GenericState.Success(dataUsage)
                }
            }
        })
    }

    /*
    Get the reconnect state of the SafeReconnect segment.
    */
    fun getSafeReconnectState(): Boolean? {
        Timber.d("-->getSafeReconnectState initiated")
        return mVpn?.getSafeReconnectState()
    }

    /*
    Returns the packages which are currently unprotected.
    */
    fun getUnprotectedPackages(): Set<String>? {
        Timber.d("--->getUnprotectedPackages initiated")
        return mVpn?.getUnprotectedPackages()
    }

    /*
    Tells us if the VPN is currently in connected state.
    */
    fun isVPNConnected(): Boolean? {
        Timber.d("-->isVPNConnected ${mVpn?.isVpnConnected()}")
        return mVpn?.isVpnConnected()
    }

    /*
    Tells us if a VPN connection change is currently in progress.
    */
    fun isVPNConnectionInProgress(): Boolean? {
        Timber.d("-->isVPNConnectionInProgress ${mVpn?.isVPNConnectionInProgress()}")
        return mVpn?.isVPNConnectionInProgress()
    }

    /*
    Reports the VPN status to the user profile service (when a device id is set) and to analytics.
    */
    fun sendInfraUpdateProfileApiEvent(status: Boolean) {
        // The profile update needs a device id, so it is skipped when DEVICE_ID is empty, while
        // the analytics event below is always sent.
        if (UnifiedDigitalSecureImpl.DEVICE_ID.isNotEmpty()) {
            // Each launch uses a new scope that nothing holds, so the work runs detached from the
            // caller and cannot be cancelled from here.
            CoroutineScope(Dispatchers.Default).launch {
                val userProfileModel = UserProfileModel(
                    featuresActivated = FeaturesActivated(
                        secureVpn = State(
                            status,
                            Utils.getCurrentTimestamp()
                        )
                    )
                )
                // The success flag passed to the callback is ignored, so a failed profile update
                // leaves no trace beyond what the service itself does.
                UnifiedInfraServicesImpl.getInstance()
                    .updateUserProfile(
                        UnifiedDigitalSecureImpl.DEVICE_ID,
                        userProfileModel
                    ) { success -> }
                Timber.d("-->startVPN: onVpnStatus  sendInfraUpdateProfileApiEvent done $status")
            }
        }
        CoroutineScope(Dispatchers.Default).launch {
            // The Boolean is sent as text, either "true" or "false".
            val map = mapOf("vpnConnectionStatus" to "$status")
            LocalyticsAnalytics.getInstance().trackEvent("EventSecureVPNSummary", map)
        }
    }

    /*
    Starts the VPN for the given country ("US" if none is given), leaving the given packages unprotected.
    */
    suspend fun startVPN(countryCode: String? = null, unprotectedPackages: Set<String>? = null): Unit? {
        // SharedPrefs is built once, before the callback is registered, and captured by it. If the
        // context is null, every preference write in the callback is skipped.
        val sharedPrefs =
            UnifiedDigitalSecureImpl.context?.let { SharedPrefs(context = it) }
        return withContext(Dispatchers.IO) {
            // A null country code becomes "US" and null packages become an empty set. The returned
            // Unit? is null when mVpn is unset, and connection progress is reported only through
            // the callback.
            mVpn?.startVPN(countryCode ?: "US", unprotectedPackages ?: setOf(),
                object : VPNStatusCallback {

                    // The callback can fire many times over one connection's life, and each call
                    // replaces the single value in startVpnStateFlow.
                    override fun onVpnStatus(status: VPNConnectionStatus) {
                        Timber.d("-->startVPN: onVpnStatus $status")
                        when (status) {
                            VPNConnectionStatus.CONNECTING -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.CONNECTING.status
                                )
                            }

                            VPNConnectionStatus.DISCONNECTING -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.DISCONNECTING.status
                                )
                            }

                            VPNConnectionStatus.CONNECTED -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.CONNECTED.status
                                )
                                // The profile service and analytics hear about the change only
                                // when CUSTOMER_TYPE is exactly "ELIGIBLE". Other customer types
                                // still get the flow update and the preference writes.
                                if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
                                    sendInfraUpdateProfileApiEvent(true)
                                }
                                // The package set is stored only once the connection succeeds, so
                                // a failed start leaves the previously saved set in place.
                                sharedPrefs?.saveUnProtectedPackageName(unprotectedPackages)
                                sharedPrefs?.saveIsVpnEnabled(true)
                                // Copies the stored auto-connect string back into the SDK through
                                // updateAutoConnectSetting, which also re-saves it. For a stored
                                // "WEAK_WIFI", the second branch passes WEAK_WIFI to the SDK. A
                                // null prefs object or an unmatched string makes every equals
                                // return false, so nothing is sent.
                                if (sharedPrefs?.getAutoConnectSettings()
                                        .equals(AutoConnectSettingStatus.ALWAYS_ON.status)
                                ) {
                                    updateAutoConnectSetting(AutoConnectSetting.ALWAYS_ON)
                                } else if (sharedPrefs?.getAutoConnectSettings()
                                        .equals(AutoConnectSettingStatus.WEAK_WIFI.status)
                                ) {
                                    updateAutoConnectSetting(AutoConnectSetting.WEAK_WIFI)
                                } else if (sharedPrefs?.getAutoConnectSettings()
                                        .equals(AutoConnectSettingStatus.MANUAL_TURN_ON.status)
                                ) {
                                    updateAutoConnectSetting(AutoConnectSetting.MANUAL_TURN_ON)
                                }
                            }

                            VPNConnectionStatus.ERROR -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.ERROR.status
                                )
                            }

                            // On disconnect the enabled flag is cleared, but the saved package set
                            // and auto-connect setting are kept.
                            VPNConnectionStatus.DISCONNECTED -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.DISCONNECTED.status
                                )
                                if (UnifiedDigitalSecureImpl.CUSTOMER_TYPE == "ELIGIBLE") {
                                    sendInfraUpdateProfileApiEvent(false)
                                }
                                sharedPrefs?.saveIsVpnEnabled(false)
                            }

                            VPNConnectionStatus.DISCONNECT_HANDSHAKE_ERROR -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.DISCONNECT_HANDSHAKE_ERROR.status
                                )
                            }

                            VPNConnectionStatus.PERMISSIONGIVEN -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.PERMISSIONGIVEN.status
                                )
                            }

                            VPNConnectionStatus.PERMISSIONDECLINED -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.PERMISSIONDECLINED.status
                                )
                            }

                            VPNConnectionStatus.VPN_PERMISSION_NEEDED -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.VPN_PERMISSION_NEEDED.status
                                )
                            }

                            VPNConnectionStatus.UNKNOWN_HOST_EXCEPTION -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.UNKNOWN_HOST_EXCEPTION.status
                                )
                            }

                            VPNConnectionStatus.NO_VPN_OVER_CELLULAR_NETWORK -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.NO_VPN_OVER_CELLULAR_NETWORK.status
                                )
                            }

                            VPNConnectionStatus.SB_OVER_VPN_ERROR -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.SB_OVER_VPN_ERROR.status
                                )
                            }

                            VPNConnectionStatus.RETRY_VPN_CONNECTED -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.RETRY_VPN_CONNECTED.status
                                )
                            }

                            VPNConnectionStatus.RETRY_VPN_DISCONNECTED -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.RETRY_VPN_DISCONNECTED.status
                                )
                            }

                            VPNConnectionStatus.GEO_LOC_ERROR -> {
                                _startVpnStateFlow.value = StateFlowManager.VpnState.VpnStatus(
                                    VpnStates.GEO_LOC_ERROR.status
                                )
                            }

                            else -> {}
                        }
                    }
                })
        }
    }

    /*
    Stops the VPN
    */
    fun stopVPN() {
        Timber.d("-->stopVPN initiated")
        mVpn?.stopVPN()
        // Cancelled is set right after the stop call, even when mVpn is null. Any status the SDK
        // reports later through the startVPN callback replaces it.
        _startVpnStateFlow.value = StateFlowManager.VpnState.Cancelled
    }

    /*
    Sets the wifi auto connect setting (ALWAYS_ON, WEAK_WIFI or MANUAL_TURN_ON) and stores it in the preferences.
    */
    fun updateAutoConnectSetting(setting: AutoConnectSetting): Unit? {
        // A fresh SharedPrefs is built on each call. With no context the preference is not saved,
        // but the SDK is still updated.
        val sharedPrefs =
            UnifiedDigitalSecureImpl.context?.let { SharedPrefs(context = it) }
        Timber.d("-->updateAutoConnectSetting initiated")
        // Only the three known settings are saved. Any other value reaches the SDK without being
        // stored.
        when (setting) {
            AutoConnectSetting.ALWAYS_ON -> {
                sharedPrefs?.saveAutoConnectSettings(AutoConnectSettingStatus.ALWAYS_ON.status)
            }

            AutoConnectSetting.WEAK_WIFI -> {
                sharedPrefs?.saveAutoConnectSettings(AutoConnectSettingStatus.WEAK_WIFI.status)
            }

            AutoConnectSetting.MANUAL_TURN_ON -> {
                sharedPrefs?.saveAutoConnectSettings(AutoConnectSettingStatus.MANUAL_TURN_ON.status)
            }

            else -> {}
        }
        // The preference is written before the SDK call, so it is saved even when mVpn is null and
        // this returns null.
        return mVpn?.updateAutoConnectSetting(setting)
    }

    /*
    Sets the reconnect preference of the SafeReconnect segment.
    */
    fun updateSafeReconnectState(safeReconnectState: Boolean, reconnectVpn: Boolean): Unit? {
        Timber.d("-->updateSafeReconnectState initiated")
        return mVpn?.updateSafeReconnectState(safeReconnectState, reconnectVpn)
    }

    /*
    Sets the packages that are left unprotected by the VPN.
    */
    fun updateUnprotectedPackages(packages: Set<String>, reconnectVpn: Boolean = false): Unit? {
        Timber.d("-->updateUnprotectedPackages initiated")
        return mVpn?.updateUnprotectedPackages(packages, reconnectVpn)
    }
}
