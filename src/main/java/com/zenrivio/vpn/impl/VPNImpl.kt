/*
 * Wraps a VPN manager behind the VPN and capability interfaces. It sets up the manager's
 * configuration, starts and stops the tunnel, and exposes settings and queries. One instance lives
 * in the companion object. startVPN registers a VPNStatusCallbackWrapper with the shared status
 * listener, and that wrapper turns the manager's connection statuses into client statuses. The
 * wrapper also starts follow-up work: authentication, a restart after authentication, and moving
 * safe browsing onto or off the tunnel's custom DNS. Four volatile flags are shared by the public
 * methods and the wrapper. They record whether the user started or stopped the VPN, whether a
 * protocol reset for custom DNS is running (its status changes are hidden), and whether the client
 * asked for a reconnect.
 */
package com.zenrivio.vpn.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.resources.R
import com.zenrivio.sdk.CAPABILITY
import com.zenrivio.sdk.CAPABILITYInternal
import com.zenrivio.sdk.SdkManagementHub
import com.zenrivio.sdk.framework.core.SdkInitializerCallback
import com.zenrivio.sdk.internal.CapabilityService
import com.zenrivio.sdk.internal.CustomDNSCallback
import com.zenrivio.sdk.internal.SafeBrowsingControllerInternal
import com.zenrivio.sdk.internal.VpnInteractionsForSb
import com.zenrivio.stp.pp.PointProductMapDelegate
import com.zenrivio.token.TokenManagerImpl
import com.zenrivio.vpn.core.Util
import com.zenrivio.vpn.data.DataUsage
import com.zenrivio.vpn.report.VpnTelemetry
import com.zenrivio.vpn.sdk.VPN
import com.zenrivio.vpn.sdkfwc.VPNConfig
import com.zenrivio.vpn_sdk.config.VpnSdkConfig
import com.zenrivio.vpn_sdk.impl.CountryStructure
import com.zenrivio.vpn_sdk.impl.VPNManagerImpl
import com.zenrivio.vpn_sdk.interfaces.VPNManager
import com.zenrivio.vpn_sdk.listners.AuthenticateUserCallback
import com.zenrivio.vpn_sdk.listners.VPNStatusListner
import com.zenrivio.vpn_sdk.listners.VPNStatusListner.ConnectionStatus
import com.lanrinor.sdk.model.AnalyticEvent
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.DataUsageExtendedModel
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.view.BaseVpnActivity

/**
 * The constructor is private, so instances come only from getInstance. It takes the companion's
 * shared initializer callback, so every configuration attempt reports to the same place.
 */
class VPNImpl private constructor(context: Context, callback: SdkInitializerCallback) :
    CapabilityService, VPN, VpnInteractionsForSb {
    /**
     * Holds the application context rather than the caller's context, because this object outlives
     * any single screen.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Nullable because stopService sets it to null. Every use goes through a safe call, so after
     * that the actions do nothing and the queries return their defaults.
     */
    private var mVPNManager: VPNManager?
    private var mCallbackWrapper: VPNStatusCallbackWrapper? = null
    /**
     * Null when the safe browsing capability is missing or is not a
     * SafeBrowsingControllerInternal, because the lookup uses a safe cast. Every safe browsing
     * step below is skipped in that case.
     */
    private val sbInterface: SafeBrowsingControllerInternal?

    private lateinit var mStatusCallback: VPNStatusCallback

    /**
     * Country passed to the last startVPN. It is reused when the status listener reports
     * AUTHENTICATIONSUCCESS and the VPN is started again.
     */
    private var mSelectedCountry: String? = null
    /**
     * Snapshot of the safe browsing status taken in startVPN. handleVpnConnect moves safe browsing
     * onto the VPN's DNS only if this was true at start time.
     */
    private var mIsSbConnectedWithoutVpn: Boolean = false

    //package names not protected through the vpn
    private var mUnprotectedPackages = emptySet<String>()

    // set while the user turns the VPN on or off
    @Volatile
    private var vpnBeingTurnedOnManually = false

    /**
     * Set by stopVPN and cleared by startVPN and by the finally block of handleVpnDisconnect. Only
     * the first DISCONNECTED after a stopVPN sees it as true.
     */
    @Volatile
    private var vpnBeingTunedOffManually = false

    // set while the protocol is being reset for custom DNS, so the resulting status changes are not reported
    @Volatile
    private var switchProtocol = false

    // set when a reconnect was requested by the client
    @Volatile
    private var reconnectTriggeredManually = false

    /**
     * The manager and the safe browsing controller must be assigned before initConfig runs,
     * because initConfig calls into the manager.
     */
    init {
        mVPNManager = VPNManagerImpl.getInstance(appContext)
        val sdkInternal = SdkManagementHub.getInstance(appContext)
        sbInterface =
            sdkInternal.getCapability(CAPABILITY.SAFE_BROWSING) as? SafeBrowsingControllerInternal
        initConfig(callback)
    }

    /**
     * Holds the singleton, the last context passed in, and whether the manager's configuration has
     * succeeded. All of these are shared by getInstance and the initializer callback.
     */
    companion object {
        private const val TAG = "VpnSdkImpl"
        /**
         * Set on every getInstance call before any instance is built, so the initializer callback
         * always has a context for telemetry and for the manager lookup.
         */
        private lateinit var mContext: Context
        private var sInstance: VPNImpl? = null
        /**
         * Written only by the initializer callback. While it stays false, every getInstance call
         * asks for configuration again.
         */
        private var isConfigInitialized: Boolean = false

        /**
         * Runs 3000 ms after a DISCONNECTED that arrived during a client-requested reconnect. It
         * reports RETRY_VPN_DISCONNECTED only if the flag is still set. Example: a reconnect is
         * requested, DISCONNECTED arrives at 0 s and CONNECTED at 1 s; CONNECTED clears the flag,
         * so nothing is reported at 3 s.
         */
        private fun notifyRetryDisconnected(impl: VPNImpl, callback: VPNStatusCallback) {
            if (impl.reconnectTriggeredManually) {
                McLog.d(TAG, "dispatching retry vpn disconnected state to the client")
                callback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.RETRY_VPN_DISCONNECTED)
            }
        }

        /**
         * Synchronized on the companion, so concurrent callers share one instance. On the first
         * call the constructor already runs initConfig. If the callback has not yet set
         * isConfigInitialized by the time the constructor returns, initConfig is requested a
         * second time right here.
         */
        @Synchronized
        fun getInstance(context: Context): VPNImpl? {
            mContext = context
            if (sInstance == null) {
                sInstance = VPNImpl(context, callback)
            }
            if (isConfigInitialized == false) {
                sInstance?.initConfig(callback)
            }

            return sInstance
        }

        /**
         * Shared by every configuration attempt. A failure clears the flag so the next getInstance
         * retries. A success sets the flag, reports telemetry, and initializes the client with
         * BaseVpnActivity, the configured logging flag, an empty string and the WireGuard protocol
         * name.
         */
        private val callback = object : SdkInitializerCallback {
            override fun onInitializationFailed(errorCode: String) {
                McLog.d(TAG, "onInitializationFailed() called: $errorCode")
                isConfigInitialized = false
                VpnTelemetry.reportVpnSdkInitialization(mContext, "failure", errorCode)

            }

            override fun onInitializationSuccess() {
                McLog.d(TAG, "onInitializationSuccess() called")
                isConfigInitialized = true
                VpnTelemetry.reportVpnSdkInitialization(mContext, "success", "success")
                // Looks the manager up from the stored context, because the companion does not
                // hold a reference to the instance's manager.
                val mVPNManager = VPNManagerImpl.getInstance(mContext)
                mVPNManager.initialiseLanriNorClient(
                    BaseVpnActivity::class.java,
                    VPNConfig.isLoggingEnabled(mContext),
                    "",
                    VPNProtocol.WIREGUARD.protocolName
                )
            }
        }
    }

    /**
     * Fetches a static VPN token for the configured product id and country code, then asks the
     * manager to authenticate over WireGuard. The wrapper calls this when the listener reports
     * AUTHENTICATIONNOTCOMPLETED. In this callback only a failure reaches the client, as ERROR;
     * the other overrides just defer to the interface defaults.
     */
    private fun authenticateUser() {
        val staticVPNToken =
            TokenManagerImpl().getStaticVPNToken(
                this.appContext,
                VPNConfig.getProductId(this.appContext),
                VPNConfig.getCountryCode(this.appContext)
            )
        this.mVPNManager?.authenticateUser(
            staticVPNToken,
            object : DataUsesCallback {

                override fun onAuthFaliure(error: Throwable?) {
                    McLog.d(TAG, "onAuthFailure() called")
                    super.onAuthFaliure(error)

                    // mStatusCallback is lateinit and is set only in startVPN. This path is
                    // reached through the wrapper that startVPN registers, so it is assigned by
                    // then.
                    mStatusCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.ERROR)
                }

                override fun onAuthSuccess() {
                    McLog.d(TAG, "onAuthSuccess() called")
                    super.onAuthSuccess()
                }

                override fun onCountryListResponse(countries: List<CountryStructure>?) {
                    super.onCountryListResponse(countries)
                }

                override fun onCountrySelected(country: String?) {
                    super.onCountrySelected(country)
                }

                override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse?) {
                    super.onDataUsageResponse(dataUsageResponse)
                }

                override fun onInitialized(p0: Boolean) {
                    super.onInitialized(p0)
                }

                override fun onNeedPermission() {
                    super.onNeedPermission()
                }

                override fun onNetworkError(error: Throwable?) {
                    super.onNetworkError(error)
                }

                override fun onPlanChangeRequested() {
                    super.onPlanChangeRequested()
                }

                override fun onUserInfo(info: UserInfo?) {
                    super.onUserInfo(info)
                }
            },
            VPNProtocol.WIREGUARD.protocolName
        )
    }

    /**
     * Removes custom DNS by resetting the tunnel to plain WireGuard, then restarts standalone safe
     * browsing. Called when the user stops a VPN that carried safe browsing, and on a handshake
     * error while safe browsing runs over the VPN. Only ipAddressAreEmpty does work here: it
     * clears switchProtocol so later statuses are reported again.
     */
    private fun disconnectVpnDnsAndEnableSb() {
        val callBack: VpnDnsCallback = object : VpnDnsCallback {
            override fun ipAddressAreEmpty(errorMsg: String?) {
                McLog.d(TAG, "handleVpnDisconnect ipAddressAreEmpty error: $errorMsg")
                switchProtocol = false
            }

            override fun onAnalyticsSent(analyticEvent: AnalyticEvent) {
                super.onAnalyticsSent(analyticEvent)
            }

            override fun onAuthSuccess() {
                super.onAuthSuccess()
            }

            override fun onConnectableIp(eip: String) {
                super.onConnectableIp(eip)
            }

            override fun onConnectableSelected(index: Int) {
                super.onConnectableSelected(index)
            }

            override fun onCountryListResponse(countries: List<Country>) {
                super.onCountryListResponse(countries)
            }

            override fun onDataUsageExtendedModel(dataUsageExtendedModel: DataUsageExtendedModel) {
                super.onDataUsageExtendedModel(dataUsageExtendedModel)
            }

            override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse) {
                super.onDataUsageResponse(dataUsageResponse)
            }

            override fun onNeedsVpnPermission() {
                super.onNeedsVpnPermission()
            }

            override fun onNetworkError(error: Throwable) {
                super.onNetworkError(error)
            }

            override fun onPermissionDenied() {
                super.onPermissionDenied()
            }

            override fun onPermissionGranted() {
                super.onPermissionGranted()
            }

            override fun onPlanChangeRequested() {
                super.onPlanChangeRequested()
            }

            override fun onReachError(error: Throwable) {
                super.onReachError(error)
            }

            override fun onTokenExpired() {
                super.onTokenExpired()
            }

            override fun onUserInfo(info: UserInfo) {
                super.onUserInfo(info)
            }

            override fun onVpnConnected() {
                super.onVpnConnected()
            }

        }
        // Set before the reset so the statuses it causes are filtered. The wrapper hides
        // CONNECTING, and handleVpnDisconnect swallows a DISCONNECTED that was not started by the
        // user.
        switchProtocol = true
        mVPNManager?.resetVpnProtocol(VPNProtocol.WIREGUARD.protocolName, callBack, null)

        if (sbInterface != null) {

            // Safe browsing is switched off at once and back on 2000 ms later on the main thread.
            // That way it restarts with the network settings as they stand after the protocol
            // reset.
            sbInterface.disableSB()

            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ sbInterface.enableSB() }, 2000L)
        }
    }

    /**
     * Forwards a single mapped status. The error branches of the wrapper all funnel through here
     * after logging their telemetry.
     */
    private fun handleErrorScenario(
        callback: VPNStatusCallback,
        status: VPNStatusCallback.VPNConnectionStatus
    ) {
        callback.onVpnStatus(status)
    }

    /**
     * Defers the retry-disconnect report by 3000 ms on the main looper. This gives the reconnect
     * time to bring a CONNECTED that clears reconnectTriggeredManually and cancels the report.
     */
    private fun handleRetryDisconnectFlow( callback: VPNStatusCallback) {
        Handler(Looper.getMainLooper()).postDelayed({
            notifyRetryDisconnected(this@VPNImpl, callback)
        }, 3000L)
    }


    /**
     * Runs after a CONNECTED that was not caused by a client reconnect. If safe browsing already
     * runs over the VPN, the pending protocol switch has finished, so the flag is cleared.
     * Otherwise it acts only when safe browsing was on at start time and the user started the VPN.
     * In that case it applies the custom DNS hosts from Util and turns off standalone safe
     * browsing.
     */
    private fun handleVpnConnect() {
        try {
            if(getSBOverVPNConnectionStatus()) {
                switchProtocol = false
                return
            }
            // Both conditions are needed. An automatic reconnect, where the manual flag is false,
            // or a start with safe browsing off leaves DNS untouched.
            if(!mIsSbConnectedWithoutVpn || !vpnBeingTurnedOnManually)  {
                return
            }
            McLog.d(TAG, "handleVpnConnect called, turn on DNS")

            val callBack: VpnDnsCallback = object : VpnDnsCallback {
                override fun ipAddressAreEmpty(errorMsg: String?) {
                    McLog.d(TAG, "handleVpnConnect ipAddressAreEmpty error: $errorMsg")
                    switchProtocol = false
                    // An empty host address means custom DNS cannot be applied. The client is told
                    // SB_OVER_VPN_ERROR, and switchProtocol is cleared so later statuses are no
                    // longer hidden.
                    mStatusCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.SB_OVER_VPN_ERROR)
                }

                override fun onAnalyticsSent(analyticEvent: AnalyticEvent) {
                    super.onAnalyticsSent(analyticEvent)
                }

                override fun onAuthSuccess() {
                    super.onAuthSuccess()
                }

                override fun onConnectableIp(eip: String) {
                    super.onConnectableIp(eip)
                }

                override fun onConnectableSelected(index: Int) {
                    super.onConnectableSelected(index)
                }

                override fun onCountryListResponse(countries: List<Country>) {
                    super.onCountryListResponse(countries)
                }

                override fun onDataUsageExtendedModel(dataUsageExtendedModel: DataUsageExtendedModel) {
                    super.onDataUsageExtendedModel(dataUsageExtendedModel)
                }

                override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse) {
                    super.onDataUsageResponse(dataUsageResponse)
                }

                override fun onNeedsVpnPermission() {
                    super.onNeedsVpnPermission()
                }

                override fun onNetworkError(error: Throwable) {
                    super.onNetworkError(error)
                }

                override fun onPermissionDenied() {
                    super.onPermissionDenied()
                }

                override fun onPermissionGranted() {
                    super.onPermissionGranted()
                }

                override fun onPlanChangeRequested() {
                    super.onPlanChangeRequested()
                }

                override fun onReachError(error: Throwable) {
                    super.onReachError(error)
                }

                override fun onTokenExpired() {
                    super.onTokenExpired()
                }

                override fun onUserInfo(info: UserInfo) {
                    super.onUserInfo(info)
                }

                override fun onVpnConnected() {
                    super.onVpnConnected()
                }
            }


            // Raised before the update so the reconnect it triggers does not show CONNECTING to
            // the client. handleVpnConnect clears it on a later connect once safe browsing runs
            // over the VPN.
            switchProtocol = true

            mVPNManager?.updateVpnProtocolForCustomDns(
                VPNProtocol.WIREGUARD.protocolName,
                callBack,
                null,
                Util.getIpv4Host(appContext),
                Util.getIpv6Host(appContext),
                appContext
            )

            // Standalone safe browsing is disabled because its filtering now travels through the
            // VPN's DNS.
            sbInterface?.disableSB()
        }
        finally {
            // Cleared in finally on every path, including the early returns. Only the first
            // CONNECTED after startVPN can move safe browsing onto the VPN.
            vpnBeingTurnedOnManually = false
        }
    }

    /**
     * Runs after a DISCONNECTED that was not caused by a client reconnect. When the user stopped a
     * VPN that carried safe browsing, it removes custom DNS, restarts standalone safe browsing and
     * still reports DISCONNECTED. When the disconnect came from a protocol switch instead, it
     * clears the flag and reports nothing. Every other case reports DISCONNECTED.
     */
    private fun handleVpnDisconnect() {
        try {
            val sbOverVPNConnectionStatus = getSBOverVPNConnectionStatus()

            if(sbOverVPNConnectionStatus && vpnBeingTunedOffManually) {
                McLog.d(TAG, "handleVpnDisconnect called, turn off DNS")

                disconnectVpnDnsAndEnableSb()
            }
            else {
                // This disconnect is part of a custom DNS protocol reset, not a real stop, so the
                // client's state is left unchanged.
                if (switchProtocol) {
                    switchProtocol = false
                    return
                }
            }
            mStatusCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.DISCONNECTED)
        }
        finally {
            // Always cleared, so only the disconnect that follows a stopVPN is treated as
            // user-initiated.
            vpnBeingTunedOffManually = false
        }
    }

    /**
     * Reads the configuration key of the VPN point product and builds a VpnSdkConfig from true, a
     * bundled raw license resource and that key. The outcome arrives asynchronously through the
     * companion callback, which records it in isConfigInitialized.
     */
    private fun initConfig(callback: SdkInitializerCallback) {
        val productMap = PointProductMapDelegate(appContext)
        val vpnProduct = productMap.getPointProductComponent(CAPABILITYInternal.VPN.pointProduct)
        val configKey = vpnProduct.getConfig_key()

        val vpnConfig = VpnSdkConfig(true, R.raw.mcafee_license, configKey)
        this.mVPNManager?.initializeConfig(vpnConfig, callback)
    }

    /**
     * Keeps the wrapper so resetCallback can unregister it before startVPN registers the next one.
     * Without that, each start would add another observer and the client would get duplicate
     * statuses.
     */
    private fun registerVPNStatusCallback(callback: VPNStatusCallback) {
        val vpnStatusListner = VPNStatusListner.getInstance()
        val wrapper = VPNStatusCallbackWrapper(callback)
        vpnStatusListner.registerObservers(wrapper)
        mCallbackWrapper = wrapper
    }

    /**
     * Converts the returned UserInfo to DataUsage by writing it to JSON with Gson and reading it
     * back, so fields are matched by name. Errors reach the callback only when the throwable and
     * its message are non-null.
     */
    private fun requestPlanChange(callback: VPNDataCallback) {
        mVPNManager?.requestPlanChange(object : DataUsesCallback {

            override fun onAuthFaliure(throwable: Throwable?) {
                McLog.d(TAG, "onAuthFaliure() onNetworkError : " + throwable?.message);
                throwable?.message?.let {
                    callback.onError(it)
                }
            }

            override fun onAuthSuccess() {
                McLog.d(TAG, "onPlanChangeRequested() ");
            }

            override fun onCountryListResponse(countries: List<CountryStructure>?) {
                super.onCountryListResponse(countries)
            }

            override fun onCountrySelected(country: String?) {
                super.onCountrySelected(country)
            }

            override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse?) {
                super.onDataUsageResponse(dataUsageResponse)
            }

            override fun onInitialized(p0: Boolean) {
                super.onInitialized(p0)
            }

            override fun onNeedPermission() {
                super.onNeedPermission()
            }

            override fun onNetworkError(error: Throwable?) {
                McLog.d(TAG, "onNetworkError() onNetworkError : " + error?.message);
                error?.message?.let {
                    callback.onError(it)
                }
            }

            override fun onPlanChangeRequested() {
                McLog.d(TAG, "onPlanChangeRequested() ");
            }

            override fun onUserInfo(info: UserInfo?) {
                val json = Gson().toJson(info)
                if (json != null) {
                    McLog.d(TAG, "onUserInfo() : $json");
                    val dataUsage: DataUsage = Gson().fromJson(json, DataUsage::class.java)
                    callback.onSuccess(dataUsage)
                }
            }
        })
    }

    /**
     * Unregisters the last wrapper if there is one. The field is not cleared, so a second call
     * hands the same wrapper to the listener again.
     */
    private fun resetCallback() {
        if (mCallbackWrapper != null) {
            val listner = VPNStatusListner.getInstance()
            listner.unRegisterObservers(this.mCallbackWrapper)
        }
    }

    override fun clearAuthentication() {
        mVPNManager?.clearAuthentication()
    }

    /**
     * Matches the manager's stored label against each setting's label, ignoring case. A null or
     * unknown label, or a missing manager, gives null.
     */
    override fun getAutoConnectSetting(): AutoConnectSetting? {
        val label = mVPNManager?.vpnAutoPreferenceSettings
        when {
            AutoConnectSetting.ALWAYS_ON.label.equals(label, true) -> {
                return AutoConnectSetting.ALWAYS_ON
            }
            AutoConnectSetting.WEAK_WIFI.label.equals(label, true) -> {
                return AutoConnectSetting.WEAK_WIFI
            }
            AutoConnectSetting.MANUAL_TURN_ON.label.equals(label, true) -> {
                return AutoConnectSetting.MANUAL_TURN_ON
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Maps each CountryStructure to a model Country with its name, id and ISO code. Each one
     * starts unselected and without cities. A null list gives onSuccess with an empty list. Auth
     * failures and network errors go to onFailure with a message that may be null.
     */
    override fun getCountryList(vpnCountryCallBack: VPNCountryCallback) {
        val countriesList: ArrayList<com.zenrivio.vpn.model.Country> = ArrayList<com.zenrivio.vpn.model.Country>()
        this.mVPNManager?.getCountryList(object : AuthenticateUserCallback {
            override fun onAuthFaliure(throwable: Throwable?) {
                McLog.d(TAG, "onAuthFaliure: ${throwable?.message}")
                vpnCountryCallBack.onFailure(throwable?.message)
            }

            override fun onAuthSuccess() {
            }

            override fun onCountryListResponse(countries: List<CountryStructure>?) {
                McLog.d(TAG, "onCountryListResponse: ")
                countries?.forEach {
                    val country: com.zenrivio.vpn.model.Country = com.zenrivio.vpn.model.Country()

                    val countryName: String = it.name
                    country.countryName = countryName
                    val countryId = it.countryId
                    country.countryId = countryId
                    val countryCode: String = it.countryIso
                    country.countryCode = countryCode
                    country.isCountrySelected = false
                    country.isCityExits = false

                    countriesList.add(country)

                }
                // The list is created once per getCountryList call, so if the manager delivered a
                // second response the countries would be added again.
                vpnCountryCallBack.onSuccess(countriesList)


            }

            override fun onCountrySelected(country: String?) {
            }

            override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse?) {
            }

            override fun onInitialized(p0: Boolean) {

            }

            override fun onNeedPermission() {

            }

            override fun onNetworkError(error: Throwable?) {
                McLog.d(TAG, "onNetworkError: ${error?.message}")
                vpnCountryCallBack.onFailure(error?.message)

            }

            override fun onPlanChangeRequested() {
            }

            override fun onUserInfo(info: UserInfo?) {
            }

        })
    }

    /**
     * Like requestPlanChange, but converts a DataUsageResponse to DataUsage through a Gson JSON
     * round trip.
     */
    override fun getDataUsage(callback: VPNDataCallback) {
        mVPNManager?.getDataUsage(object : DataUsesCallback {


            override fun onAuthFaliure(throwable: Throwable?) {
                McLog.d(TAG, "getAppDataUses() onAuthFailure : " + throwable?.message);
                throwable?.message?.let {
                    callback.onError(it)
                }
            }

            override fun onAuthSuccess() {
                super.onAuthSuccess()
            }

            override fun onCountryListResponse(countries: List<CountryStructure>?) {
                super.onCountryListResponse(countries)
            }

            override fun onCountrySelected(country: String?) {
                super.onCountrySelected(country)
            }

            override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse?) {
                val json = Gson().toJson(dataUsageResponse)
                if (json != null) {
                    McLog.d(TAG, "getAppDataUses() dataUsageResponse : $json");
                    val dataUsage: DataUsage = Gson().fromJson(json, DataUsage::class.java)
                    callback.onSuccess(dataUsage)
                }
            }

            override fun onInitialized(p0: Boolean) {
                super.onInitialized(p0)
            }

            override fun onNeedPermission() {
                super.onNeedPermission()
            }

            override fun onNetworkError(error: Throwable?) {
                McLog.d(TAG, "getAppDataUses() onNetworkError : " + error?.message);
                error?.message?.let {
                    callback.onError(it)
                }
            }

            override fun onPlanChangeRequested() {
                super.onPlanChangeRequested()
            }

            override fun onUserInfo(info: UserInfo?) {
                super.onUserInfo(info)
            }
        })
    }

    /**
     * True when the manager reports safe browsing running over the VPN's DNS. Used as the deciding
     * test in handleVpnConnect, handleVpnDisconnect and the handshake error branch.
     */
    override fun getSBOverVPNConnectionStatus(): Boolean {
        return mVPNManager?.isSBOverVPNConnected() ?: false
    }

    override fun getSafeReconnectState(): Boolean {
        return mVPNManager?.getSafeReconnectStatus() ?: false;
    }

    override fun getUnprotectedPackages(): Set<String> {
        // Without a manager this returns a set holding one empty string, not an empty set.
        return mVPNManager?.getVpnWhiteListedPackages() ?: setOf("")
    }

    /**
     * Gives the same answer as isVpnConnected: false unless the manager reports true.
     */
    override fun getVPNConnectionStatus(): Boolean {
        return mVPNManager?.isVpnConnected() == true
    }

    override fun isVPNConnectionInProgress(): Boolean {
        return mVPNManager?.isVPNConnectionInProgress() ?: false
    }

    override fun isVPNProfileInstalled(): Boolean {
        return mVPNManager?.isVPNPermissionGranted() ?: false;
    }

    override fun isVpnConnected(): Boolean {
        return mVPNManager?.isVpnConnected() ?: false;
    }
    
    /**
     * Resets the three session flags, stores the country and packages for a restart after
     * authentication, and snapshots the safe browsing status. It then replaces the status observer
     * before starting. The kill switch follows the safe reconnect status.
     */
    override fun startVPN(
        countryCode: String?, unprotectedPackages: Set<String>,
        mStatusCallback: VPNStatusCallback
    ) {
        vpnBeingTurnedOnManually = true
        vpnBeingTunedOffManually = false
        switchProtocol = false
        mSelectedCountry = countryCode
        mUnprotectedPackages = unprotectedPackages

        if (sbInterface != null) {
            this.mIsSbConnectedWithoutVpn = sbInterface.getSBStatus()
        }
        this.mStatusCallback = mStatusCallback

        // The old wrapper must be removed before the new one is registered, or the old callback
        // keeps receiving statuses.
        resetCallback();

        registerVPNStatusCallback(mStatusCallback)

        val autoonly = mVPNManager?.getSafeReconnectStatus();
        mVPNManager?.toggleKillSwitch(autoonly);

        // New packages are added to the manager's existing whitelist and saved back only when the
        // argument is non-empty. An empty argument starts the VPN with the stored whitelist
        // unchanged.
        val packageSet = mVPNManager?.getVpnWhiteListedPackages();
        if (unprotectedPackages.isNotEmpty()) {
            packageSet?.addAll(unprotectedPackages);
            mVPNManager?.updateVpnWhiteListedPackages(packageSet);
        }
        // The kill switch and whitelist are already updated when this check returns early. Only
        // the start itself is skipped, and the client gets NO_VPN_OVER_CELLULAR_NETWORK.
        if (Util.restrictVpnOverCellularNetwork(appContext)) {
            mStatusCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.NO_VPN_OVER_CELLULAR_NETWORK);
            return;
        }
        mVPNManager?.startVpn(countryCode, packageSet);
    }
    
    /**
     * Stops the tunnel, then drops the manager and the singleton. This instance is inert
     * afterwards, and the next getInstance builds a fresh one.
     */
    override fun stopService() {
        this.stopVPN()
        this.mVPNManager = null;
        sInstance = null;
    }

    /**
     * Marks the stop as user-initiated so the following DISCONNECTED can remove custom DNS.
     * Clearing switchProtocol means that DISCONNECTED is reported, not swallowed.
     */
    override fun stopVPN() {
        vpnBeingTunedOffManually = true
        vpnBeingTurnedOnManually = false
        switchProtocol = false

        mVPNManager?.stopVpn()
    }

    /**
     * Resets the tunnel to plain WireGuard to remove custom DNS. Unlike
     * disconnectVpnDnsAndEnableSb, it does not restart standalone safe browsing and reports
     * nothing to the client.
     */
    override fun turnOFFSBOverVPN() {
        val callBack: VpnDnsCallback = object : VpnDnsCallback {
            override fun ipAddressAreEmpty(errorMsg: String?) {
                McLog.d(TAG, "turnOFFSBOverVPN ipAddressAreEmpty error: $errorMsg")
                switchProtocol = false
            }

            override fun onAnalyticsSent(analyticEvent: AnalyticEvent) {
                super.onAnalyticsSent(analyticEvent)
            }

            override fun onAuthSuccess() {
                super.onAuthSuccess()
            }

            override fun onConnectableIp(eip: String) {
                super.onConnectableIp(eip)
            }

            override fun onConnectableSelected(index: Int) {
                super.onConnectableSelected(index)
            }

            override fun onCountryListResponse(countries: List<Country>) {
                super.onCountryListResponse(countries)
            }

            override fun onDataUsageExtendedModel(dataUsageExtendedModel: DataUsageExtendedModel) {
                super.onDataUsageExtendedModel(dataUsageExtendedModel)
            }

            override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse) {
                super.onDataUsageResponse(dataUsageResponse)
            }

            override fun onNeedsVpnPermission() {
                super.onNeedsVpnPermission()
            }

            override fun onNetworkError(error: Throwable) {
                super.onNetworkError(error)
            }

            override fun onPermissionDenied() {
                super.onPermissionDenied()
            }

            override fun onPermissionGranted() {
                super.onPermissionGranted()
            }

            override fun onPlanChangeRequested() {
                super.onPlanChangeRequested()
            }

            override fun onReachError(error: Throwable) {
                super.onReachError(error)
            }

            override fun onTokenExpired() {
                super.onTokenExpired()
            }

            override fun onUserInfo(info: UserInfo) {
                super.onUserInfo(info)
            }

            override fun onVpnConnected() {
                super.onVpnConnected()
            }

        }
        McLog.d(TAG, "turnOFFSBOverVPN custom DNS called")
        switchProtocol = true
        mVPNManager?.resetVpnProtocol(VPNProtocol.WIREGUARD.protocolName, callBack, null)
    }

    /**
     * Applies the custom DNS hosts from Util to the WireGuard tunnel so safe browsing runs over
     * the VPN. onSuccess is called as soon as the update is requested. An empty host address can
     * still call onError later, so a client may see onSuccess followed by onError.
     */
    override fun turnONSBOverVPN(customDNSCallback: CustomDNSCallback) {

        val callBack: VpnDnsCallback = object : VpnDnsCallback {
            override fun ipAddressAreEmpty(errorMsg: String?) {
                McLog.d(TAG, "turnONSBOverVPN ipAddressAreEmpty error: $errorMsg")
                switchProtocol = false
                    // onError is skipped when the message is null, although switchProtocol is
                    // still cleared.
                    if (errorMsg != null) {
                        customDNSCallback.onError(errorMsg)
                    }
            }

            override fun onAnalyticsSent(analyticEvent: AnalyticEvent) {
                super.onAnalyticsSent(analyticEvent)
            }

            override fun onAuthSuccess() {
                super.onAuthSuccess()
            }

            override fun onConnectableIp(eip: String) {
                super.onConnectableIp(eip)
            }

            override fun onConnectableSelected(index: Int) {
                super.onConnectableSelected(index)
            }

            override fun onCountryListResponse(countries: List<Country>) {
                super.onCountryListResponse(countries)
            }

            override fun onDataUsageExtendedModel(dataUsageExtendedModel: DataUsageExtendedModel) {
                super.onDataUsageExtendedModel(dataUsageExtendedModel)
            }

            override fun onDataUsageResponse(dataUsageResponse: DataUsageResponse) {
                super.onDataUsageResponse(dataUsageResponse)
            }

            override fun onNeedsVpnPermission() {
                super.onNeedsVpnPermission()
            }

            override fun onNetworkError(error: Throwable) {
                super.onNetworkError(error)
            }

            override fun onPermissionDenied() {
                super.onPermissionDenied()
            }

            override fun onPermissionGranted() {
                super.onPermissionGranted()
            }

            override fun onPlanChangeRequested() {
                super.onPlanChangeRequested()
            }

            override fun onReachError(error: Throwable) {
                super.onReachError(error)
            }

            override fun onTokenExpired() {
                super.onTokenExpired()
            }

            override fun onUserInfo(info: UserInfo) {
                super.onUserInfo(info)
            }

            override fun onVpnConnected() {
                super.onVpnConnected()
            }

        }
        McLog.d(TAG, "turnONSBOverVPN custom DNS called")
        // Raised so the reconnect caused by the DNS update does not show CONNECTING to the client.
        switchProtocol = true
        mVPNManager?.updateVpnProtocolForCustomDns(
            VPNProtocol.WIREGUARD.protocolName,
            callBack, null, Util.getIpv4Host(appContext), Util.getIpv6Host(appContext), appContext
        )
        customDNSCallback.onSuccess()
    }

    /**
     * Stores the setting's label; getAutoConnectSetting reads it back and matches it ignoring
     * case.
     */
    override fun updateAutoConnectSetting(settings: AutoConnectSetting) {
        mVPNManager?.updateVpnAutoConnectionPreferenceSettings(settings.label)
    }

    /**
     * The flag is set before the manager call so the wrapper treats the coming statuses as a
     * client-requested reconnect. CONNECTED then becomes RETRY_VPN_CONNECTED, and DISCONNECTED
     * triggers the delayed retry check.
     */
    override fun updateSafeReconnectState(safeReconnectState: Boolean, reconnectVpn: Boolean) {
        reconnectTriggeredManually = reconnectVpn;
        if(reconnectVpn) {
            mVPNManager?.updateSafeReconnectAndRetryLastConnection(safeReconnectState)
        } else {
            mVPNManager?.updateSafeReconnectStatus(safeReconnectState)
        }
    }

    /**
     * The whitelist is replaced with exactly the given set, not merged as in startVPN. The last
     * connection is retried with that set only when reconnectVpn is true.
     */
    override fun updateUnprotectedPackages(unprotectedPackages: Set<String>, reconnectVpn: Boolean) {
        mVPNManager?.updateVpnWhiteListedPackages(unprotectedPackages)
        reconnectTriggeredManually = reconnectVpn;
        if(reconnectVpn) {
            mVPNManager?.updatePackagesAndRetryLastConnection(unprotectedPackages);
        }
    }

    /**
     * An inner class, so it reads and clears the outer flags and calls the outer handlers. One
     * instance is registered per startVPN, and it holds that call's callback.
     */
    inner class VPNStatusCallbackWrapper(private val mCallback: VPNStatusCallback) :
        VPNStatusListner.VPNStateObserver {

        override fun onVPNStatus(status: ConnectionStatus?) {
            var status: ConnectionStatus? = status
            // A DISCONNECTED is replaced by the manager's current status, so a more specific
            // status can take its place. If the manager is gone or returns null, no branch
            // matches.
            if (status === ConnectionStatus.DISCONNECTED)
                status = mVPNManager?.currentConnectionStatus

            McLog.d(TAG, "vpn status: " + status?.name)
            when (status) {
                ConnectionStatus.CONNECTING -> {
                    // Hidden while a custom DNS protocol switch is running, so the client does not
                    // see the tunnel briefly reconnecting.
                    if (!switchProtocol) {
                        mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.CONNECTING)
                    }
                }
                ConnectionStatus.DISCONNECTING -> {
                    mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.DISCONNECTING)
                }
                ConnectionStatus.CONNECTED -> {
                    VpnTelemetry.reportVpnConnected(appContext, "success", "success", "on")
                    // A client-requested reconnect ends here. The flag is cleared, which also
                    // cancels the pending retry-disconnect report. The safe browsing hand-over in
                    // handleVpnConnect is skipped on this path.
                    if (reconnectTriggeredManually) {
                        reconnectTriggeredManually = false
                        mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.RETRY_VPN_CONNECTED)
                    } else {
                        mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.CONNECTED)
                        handleVpnConnect()
                    }
                }
                ConnectionStatus.DISCONNECTED -> {
                    VpnTelemetry.reportVpnConnected(appContext, "success", "success", "off")
                    if(reconnectTriggeredManually) {
                        // The retry-disconnected report is deferred rather than sent, because a
                        // CONNECTED may follow within 3000 ms.
                        handleRetryDisconnectFlow(mCallback)
                    } else {
                        handleVpnDisconnect()
                    }
                }
                ConnectionStatus.DISCONNECT_HANDSHAKE_ERROR -> {
                    VpnTelemetry.reportVpnConnected(appContext, "success", ConnectionStatus.DISCONNECT_HANDSHAKE_ERROR.name, "off")
                    // Safe browsing is recovered after the report. If it ran over the VPN, custom
                    // DNS is removed and standalone safe browsing restarts. If it ran standalone,
                    // it is switched off and on again after 2000 ms.
                    mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.DISCONNECT_HANDSHAKE_ERROR)
                    val safeBrowsingRunning = this@VPNImpl.sbInterface?.getSBStatus()?:false
                    if (getSBOverVPNConnectionStatus()) {
                        disconnectVpnDnsAndEnableSb()
                    } else if (
                        safeBrowsingRunning &&
                        this@VPNImpl.sbInterface != null
                    ) {
                        this@VPNImpl.sbInterface.disableSB()
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ this@VPNImpl.sbInterface.enableSB() }, 2000L)
                    }
                }
                ConnectionStatus.PERMISSIONGIVEN -> {
                    VpnTelemetry.reportVpnSetupComplete(appContext, "success", "allowed")
                    mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.PERMISSIONGIVEN)
                }
                ConnectionStatus.PERMISSIONDECLINED -> {
                    VpnTelemetry.reportVpnSetupComplete(appContext, "failure", "not allowed")
                    mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.PERMISSIONDECLINED)
                }
                ConnectionStatus.AUTHENTICATIONSUCCESS -> {

                    // Restarts with the stored country and the packages given to the last
                    // startVPN. This may differ from the merged set that startVPN passed to the
                    // manager.
                    this@VPNImpl.mVPNManager?.startVpn(this@VPNImpl.mSelectedCountry, this@VPNImpl.mUnprotectedPackages)
                }
                ConnectionStatus.AUTHENTICATIONNOTCOMPLETED -> {
                    // Authentication is requested again. Its failure reaches the client as ERROR
                    // through authenticateUser.
                    this@VPNImpl.authenticateUser()
                }
                ConnectionStatus.VPN_PERMISSION_NEEDED -> {
                    this.mCallback.onVpnStatus(VPNStatusCallback.VPNConnectionStatus.VPN_PERMISSION_NEEDED)
                }
                ConnectionStatus.PRE_CONNECTING -> {
                    // nothing is reported to the client while the connection is being prepared
                }
                ConnectionStatus.UNKNOWN_HOST_EXCEPTION -> {
                    // The manager's error message goes only to telemetry; the client receives a
                    // fixed status.
                    val errorMsg: String = status.getErrorMsg()
                    VpnTelemetry.reportVpnConnected(appContext, "failure", errorMsg, "off")
                    handleErrorScenario(
                        this.mCallback,
                        VPNStatusCallback.VPNConnectionStatus.UNKNOWN_HOST_EXCEPTION
                    )
                }
                ConnectionStatus.POLAR_API_GEO_LOC_ERROR -> {
                    val errorMsg: String = status.getErrorMsg()
                    VpnTelemetry.reportVpnConnected(appContext, "failure", errorMsg, "off")
                    handleErrorScenario(
                        this.mCallback,
                        VPNStatusCallback.VPNConnectionStatus.GEO_LOC_ERROR
                    )
                }
                // All of these manager errors reach the client as the single ERROR status. Each
                // distinct message is kept only in telemetry.
                ConnectionStatus.ERROR,
                ConnectionStatus.ACCOUNT_DISABLED_ERROR,
                ConnectionStatus.ACCOUNT_LIMIT_REACHED_ERROR,
                ConnectionStatus.SOCKET_TIME_OUT_EXCEPTION,
                ConnectionStatus.SSL_PIER_UNVERIFIED_EXCEPTION,
                ConnectionStatus.SDK_API_ERROR,
                ConnectionStatus.SSL_HANDSHAKE_ERROR,
                ConnectionStatus.POLAR_API_ERROR,
                ConnectionStatus.AUTHETNCATION_FAIL_ERROR,
                ConnectionStatus.AUTHENTICATIONFAILURE -> {
                    val errorMsg: String = status.getErrorMsg()
                    VpnTelemetry.reportVpnConnected(appContext, "failure", errorMsg, "off")
                    handleErrorScenario(
                        this.mCallback,
                        VPNStatusCallback.VPNConnectionStatus.ERROR
                    )
                }
                else -> {
                }

            }
        }

    }
}
