/*
 * Most API calls read the current service from the priority queue once, launch on a supervised IO
 * scope, and run a flow through a retry predicate into a collector. A per-call exception handler
 * routes failures to dispatchError. Connecting goes in a fixed order: analytics start, then a user
 * call that refreshes the stored VPN token, then the server fetch for the target, then startVpn,
 * whose status collection feeds statusUpdated. The current engine, fetched server lists, target
 * connectable and fastest flag are written by these steps. They are read by retryLastConnection
 * and the permission receiver. Settings methods change the shared connection spec in place.
 */
package com.lanrinor.sdk.client

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.pub.aidl.VpnServerItem
import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.analytics.PolarAnalyticsRepository
import com.lanrinor.sdk.analytics.PolarAnalyticsStatus
import com.lanrinor.sdk.api.ApiConstants
import com.lanrinor.sdk.api.ApiService
import com.lanrinor.sdk.api.ApiServicePriorityQueue
import com.lanrinor.sdk.api.ssocks.SSocks
import com.lanrinor.sdk.api.ssocks.SSocksState
import com.lanrinor.sdk.auth.Credential
import com.lanrinor.sdk.error.AccountStatusError
import com.lanrinor.sdk.error.ApiError
import com.lanrinor.sdk.error.ErrorStatus
import com.lanrinor.sdk.listener.StatusListeners
import com.lanrinor.sdk.listener.VpnStatusListener
import com.lanrinor.sdk.model.Connectable
import com.lanrinor.sdk.model.Country
import com.lanrinor.sdk.model.DataUsageResponse
import com.lanrinor.sdk.model.RatingAnalyticEvent
import com.lanrinor.sdk.model.Region
import com.lanrinor.sdk.model.ServerItem
import com.lanrinor.sdk.model.UserInfo
import com.lanrinor.sdk.model.VpnConnectionSpec
import com.lanrinor.sdk.model.VpnProtocol
import com.lanrinor.sdk.persistence.PersistenceUtility
import com.lanrinor.sdk.view.PermissionResultReceiver
import com.lanrinor.sdk.view.PolarCallback
import com.lanrinor.sdk.view.VpnPermissionActivity
import com.lanrinor.sdk.vpnservice.VpnConnection
import java.io.IOException
import java.net.Proxy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.ConnectionPool

/**
 * The [VpnClient] made by [Provider.client]. API calls run on the IO dispatcher against the
 * current service of the [ApiServicePriorityQueue]; their results and errors reach the caller's
 * [PolarCallback] on the main thread. The VPN itself is run by the [VpnConnection] engine of the
 * chosen protocol, whose status updates go through [statusUpdated].
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PolarbearVpnClient internal constructor(
    internal val context: Context,
    internal var manager: VpnConnection,
    internal val credential: Credential,
    internal val connectionSpec: VpnConnectionSpec,
    internal val connectionPool: ConnectionPool,
    internal val partnerName: String,
    private val useClientAuthentication: Boolean,
    internal val apiServicePriorityQueue: ApiServicePriorityQueue,
    private val sSocks: SSocks
) : VpnClient {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so a failed call does not
     * stop later calls or a running status job.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Bound to the main looper; errors and listener updates are posted through it so callbacks run
     * on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Extra attempts of each API call that fails with a retryable error. */
    internal val numRetries: Long = NUM_RETRIES

    internal val listeners = StatusListeners()

    /** Set by a successful authenticate call, cleared by clearAuthentication. */
    internal var isAuthenticated: Boolean = false

    /** The region (or country) whose servers were last fetched, and the first server's host. */
    internal var currentConnectableId: Int? = null
    internal var currentConnectableIp: String? = null

    /** Servers of the last fetched region: OpenVPN ones or WireGuard ones by protocol. */
    internal var currentServers: List<VpnServerItem> = emptyList()
    internal var currentServersWG: List<ServerItem> = emptyList()

    /** The connectable asked for, or null when the closest location was asked for. */
    internal var targetConnectable: Connectable? = null

    /** True while the connection was asked for the closest location. */
    internal var connectFastest: Boolean = false

    /** One reconnect with a fresh server list is tried after a handshake error. */
    internal var hasAttemptedReconnection: Boolean = false

    /**
     * A set, so recording the same ip, port and protocol again leaves a single entry.
     */
    private val bypassAddresses = mutableSetOf<Triple<String, String, String>>()

    /** Job collecting the engine's status flow of the current connection. */
    private var statusJob: Job? = null

    /**
     * Receives the result of the VPN permission prompt raised while connecting; a granted
     * permission restarts the connection with the servers already fetched.
     */
    internal val permissionReceiver: PermissionResultReceiver =
        object : PermissionResultReceiver(mainHandler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                // Without a callback held by the receiver, the result is dropped.
                val cb = callback ?: return
                if (resultCode == Activity.RESULT_OK) {
                    cb.onPermissionGranted()
                    // Reuses the servers already fetched, so no new API calls are made; if the
                    // current engine's list is empty, an error is reported instead.
                    retryLastConnection(cb)
                } else {
                    cb.onPermissionDenied()
                }
            }
        }

    /**
     * A fresh repository per call; the default null passes no callback to it.
     */
    private fun analyticsRepository(cb: PolarCallback? = null) =
        PolarAnalyticsRepository(cb, PersistenceUtility(context), apiServicePriorityQueue)

    // ---- error handling -------------------------------------------------------------------

    /**
     * Network failures and server errors that may pass are retried; client errors (bad request,
     * expired token, forbidden, not found) and account status errors are not.
     */
    internal fun shouldRetryRequest(e: Throwable): Boolean {
        // With NUM_RETRIES of 3, a call that keeps failing with an IOException is tried four times
        // in all before its catch or handler sees the error; an ApiError with any status outside
        // these four fails at once.
        return when (e) {
            is ApiError -> when (ErrorStatus.from(e.status)) {
                ErrorStatus.RATE_LIMITED,
                ErrorStatus.SERVER_ERROR,
                ErrorStatus.BRIDGE_SERVER_UNAVAILABLE,
                ErrorStatus.UNAVAILABLE -> true
                else -> false
            }
            is AccountStatusError -> false
            is IOException -> true
            else -> false
        }
    }

    /**
     * Reports an error to the callback on the main thread: an expired authorization clears it and
     * asks for a new token, a failure to reach the API is a network error, anything else a
     * reach error.
     */
    internal fun dispatchError(e: Throwable, cb: PolarCallback) {
        // Names the client call the error came from, or prints null for errors that are not
        // ApiError or were not tagged.
        TBLog.e(TAG, "Error during ${(e as? ApiError)?.duringClientCall}: ${e.message}")
        // Everything below runs on the main thread, whichever thread reported the error.
        mainHandler.post {
            when {
                // Checked before the general ApiError branch; otherwise an expired token would be
                // reported as a reach error and the stored credential kept.
                e is ApiError && e.status == ErrorStatus.UNAUTHORIZED.code -> {
                    clearAuthentication()
                    cb.onTokenExpired()
                }
                e is ApiError || e is AccountStatusError -> cb.onReachError(e)
                // An IOException carries no API status, so it means the API could not be reached
                // at all.
                e is IOException -> notifyNetworkError(cb, e)
                else -> cb.onReachError(e)
            }
        }
    }

    /**
     * A failed connection attempt: the analytics event records it, listeners see ERROR, and the
     * error is reported.
     */
    internal fun connectionError(e: Throwable, cb: PolarCallback) {
        PolarAnalyticsController.errorOccurred(e)
        // Posted before dispatchError posts its own task, so listeners see ERROR on the main
        // thread ahead of the callback's error.
        mainHandler.post { listeners.onStatusChanged(VpnConnectionStatus.ERROR, false) }
        dispatchError(e, cb)
    }

    // ---- connection -----------------------------------------------------------------------

    /**
     * Starts the engine with the servers last fetched and follows its statuses until the next
     * start. A missing service connection fails the attempt.
     */
    internal fun startVpn(apiService: ApiService, cb: PolarCallback) {
        // Cancels the collection of the previous attempt so its late statuses cannot reach this
        // attempt's callback or listeners.
        statusJob?.cancel()
        // Any exception thrown while starting the engine or collecting its statuses becomes a
        // connection error for cb.
        statusJob = scope.launch(CoroutineExceptionHandler { _, e -> connectionError(e, cb) }) {
            // Uses whatever the last fetch stored; the token is the one connect just refreshed, or
            // the stored one on a retry.
            val statuses = manager.startVpn(currentServers, credential.get(), connectionSpec, currentServersWG)
            // The collector is chosen by the engine's protocol at this moment, so it matches the
            // engine that produced the statuses.
            if (manager.vpnProtocol == VpnProtocol.WIREGUARD) {
                statuses.collect(ConnectWgStatusCollector<Unit>(this@PolarbearVpnClient, apiService, cb))
            } else {
                statuses.collect(StartVpnCollector(this@PolarbearVpnClient, apiService, cb))
            }
        }
    }

    /**
     * Feeds a status into the connection analytics and then into [statusUpdatedBlock] on the main
     * thread.
     */
    internal suspend fun statusUpdated(cb: PolarCallback, status: VpnConnectionStatus) {
        // Analytics run first on the calling coroutine's thread; with analytics off, a status goes
        // straight to the main thread.
        if (PolarAnalyticsController.analyticsEnabled) {
            PolarAnalyticsController.processVpnStatusUpdate(analyticsRepository(), status, connectionSpec.enableObfuscation)
        }
        // Suspends until statusUpdatedBlock has run on the main dispatcher, so the caller waits
        // for it before going on.
        withContext(Dispatchers.Main) {
            statusUpdatedBlock(this@PolarbearVpnClient, status, cb)
        }
    }

    /** Fetches a fresh OpenVPN CA bundle into the spec and starts the VPN again with it. */
    internal fun getOpenvpnCert(cb: PolarCallback) {
        // Read once, so the retries and the success or failure marks all refer to this service
        // even if the queue moves on.
        val apiService = apiServicePriorityQueue.currentApiService
        scope.launch(OpenvpnCertExceptionHandler(CoroutineExceptionHandler, this, apiService)) {
            flow { OpenvpnCertFlow(apiService)(this) }
                .retry(numRetries) { OpenvpnCertRetryPredicate(this@PolarbearVpnClient)(it) }
                .catch { OpenvpnCertErrorHandler(this@PolarbearVpnClient, apiService)(this, it) }
                .collect(OpenvpnCertCollector(this@PolarbearVpnClient, apiService, cb))
        }
    }

    /** Replaces the engine by the one for the given protocol; the old servers no longer apply. */
    internal fun updateManager(vpnProtocol: VpnProtocol) {
        // Same protocol: the engine and the fetched servers are kept.
        if (manager.vpnProtocol == vpnProtocol) return
        manager = when (vpnProtocol) {
            VpnProtocol.OPENVPN -> Provider.vpnConnection(context)
            VpnProtocol.WIREGUARD -> Provider.wgvpnConnection(context)
        }
        // The fetched lists belonged to the old engine; while they are empty, retryLastConnection
        // fails until a new connect fetches servers.
        currentServers = emptyList()
        currentServersWG = emptyList()
    }

    /**
     * Common start of a connection: the analytics event, PRE_CONNECTING for listeners, a user
     * call that refreshes the VPN token, then the servers fetched by [fetch] and the engine.
     */
    private fun connect(
        handler: CoroutineExceptionHandler,
        cb: PolarCallback,
        openVpnServers: suspend (ApiService) -> com.lanrinor.sdk.model.RegionResponse,
        wgServers: suspend (ApiService) -> com.lanrinor.sdk.model.VpnServerResponse
    ) {
        PolarAnalyticsController.startConnection()
        PolarAnalyticsController.determineNetworkType(context)
        mainHandler.post { callUserApiStatusAction(this) }
        // Read once so the user call and the server fetch both go to the same service.
        val apiService = apiServicePriorityQueue.currentApiService
        scope.launch(handler) {
            // Retried by shouldRetryRequest; the token is replaced only when the response carries
            // one, so a null vpnToken keeps the stored credential.
            callUserApiFlow(apiService)
                .retry(numRetries) { shouldRetryRequest(it) }
                .collect { info -> info.vpnToken?.let { credential.set(it) } }
            // Reached only after the user call completed; an error skips it and goes to the
            // handler instead.
            PolarAnalyticsController.endOfUserAuthorizationStep(true)
            // The branch follows the engine present now, so updateManager has to run before
            // connect to switch protocol.
            if (manager.vpnProtocol == VpnProtocol.WIREGUARD) {
                flow(ConnectWgCountriesEmitter(wgServers(apiService)))
                    .flatMapConcat(ConnectWgServersFlowMapper(apiService, this@PolarbearVpnClient))
                    .collect { startVpn(apiService, cb) }
            } else {
                flow(ConnectCountriesEmitter(openVpnServers(apiService)))
                    .flatMapConcat(ConnectServersFlowMapper(apiService, this@PolarbearVpnClient))
                    .collect {
                        // The IP is reported on the main thread before the engine starts; nothing
                        // is reported when no IP was stored.
                        withContext(Dispatchers.Main) { currentConnectableIp?.let { cb.onConnectableIp(it) } }
                        startVpn(apiService, cb)
                    }
            }
        }
    }

    private fun serversUrl(apiService: ApiService, obfuscated: String, plain: String) =
        apiService.url + if (connectionSpec.enableObfuscation) obfuscated else plain

    override fun connectClosest(cb: PolarCallback) {
        // A null target together with connectFastest set is how a closest request differs from a
        // country or region one.
        targetConnectable = null
        connectFastest = true
        connect(
            ConnectClosestExceptionHandler(CoroutineExceptionHandler, this, cb), cb,
            { it.polarbearApi.getClosestServers(serversUrl(it, ApiConstants.SERVERS, ApiConstants.SERVERS_WT_OBFS)) },
            { it.polarbearApi.getClosestServersWtObfs(it.url + ApiConstants.SERVERS_WT_OBFS) }
        )
    }

    override fun connectCountry(countryIso: String, cb: PolarCallback) {
        // A new Country holding only the ISO code replaces any earlier target.
        targetConnectable = Country(connectableIso = countryIso)
        connectFastest = false
        connect(
            ConnectCountryExceptionHandler(CoroutineExceptionHandler, this, cb), cb,
            {
                it.polarbearApi.getCountryServers(
                    serversUrl(it, ApiConstants.COUNTRY_SERVERS, ApiConstants.COUNTRY_SERVERS_WT_OBFS), countryIso
                )
            },
            { it.polarbearApi.getCountryServersWtObfs(it.url + ApiConstants.COUNTRY_SERVERS_WT_OBFS, countryIso) }
        )
    }

    override fun connectRegion(regionId: Int, cb: PolarCallback) {
        // Keeps an existing target with the same id instead of replacing it with a bare Region;
        // connectToConnectable relies on this to keep the object it was given.
        if (targetConnectable?.connectableId != regionId) {
            targetConnectable = Region(connectableId = regionId)
        }
        connectFastest = false
        // Passed to the exception handler; connect reads the queue itself for the calls.
        val apiService = apiServicePriorityQueue.currentApiService
        connect(
            ConnectRegionExceptionHandler(CoroutineExceptionHandler, this, apiService, cb), cb,
            {
                it.polarbearApi.getRegionServers(
                    serversUrl(it, ApiConstants.REGION_SERVERS, ApiConstants.REGION_SERVERS_WT_OBFS), regionId.toString()
                )
            },
            { it.polarbearApi.getRegionServersWtObfs(it.url + ApiConstants.REGION_SERVERS_WT_OBFS, regionId.toString()) }
        )
    }

    override fun connectToConnectable(targetConnectable: Connectable, cb: PolarCallback) {
        // Countries are connected by ISO code, every other connectable by id.
        if (targetConnectable is Country) {
            connectCountry(targetConnectable.connectableIso, cb)
        } else {
            // Set before connectRegion so its id check keeps this object.
            this.targetConnectable = targetConnectable
            connectRegion(targetConnectable.connectableId, cb)
        }
        // Set again after either branch so the caller's object, not the Country that
        // connectCountry builds, stays the target; this runs once the work is launched, not when
        // it ends.
        this.targetConnectable = targetConnectable
    }

    /**
     * Starts the engine again with the servers of the last connection, without new API calls;
     * with none fetched yet the attempt fails.
     */
    override fun retryLastConnection(cb: PolarCallback) {
        // Only the list for the current engine's protocol counts.
        val hasServers = if (manager.vpnProtocol == VpnProtocol.WIREGUARD) {
            currentServersWG.isNotEmpty()
        } else {
            currentServers.isNotEmpty()
        }
        if (hasServers) {
            startVpn(apiServicePriorityQueue.currentApiService, cb)
        } else {
            // Takes the same path as a failed start: analytics, ERROR for listeners, then the
            // callback.
            connectionError(IllegalStateException("There is no previous connection to retry"), cb)
        }
    }

    override fun disconnect() {
        // Stops following the old status flow first, so from here on only statuses from stopVpn
        // reach listeners.
        statusJob?.cancel()
        scope.launch {
            PolarAnalyticsController.disconnect(false, analyticsRepository())
            // Failures are only logged, since this call has no callback.
            manager.stopVpn()
                .catch { TBLog.e(TAG, "Disconnect failed: ${it.message}") }
                .collect { status -> withContext(Dispatchers.Main) { listeners.onStatusChanged(status, false) } }
        }
    }

    override fun setHold(holdOn: Boolean) {
        scope.launch {
            // As with disconnect, statuses reach listeners on the main thread and failures are
            // only logged.
            manager.setHold(holdOn)
                .catch { TBLog.e(TAG, "Hold failed: ${it.message}") }
                .collect { status -> withContext(Dispatchers.Main) { listeners.onStatusChanged(status, false) } }
        }
    }

    override fun updateVpnProtocol(
        vpnProtocol: VpnProtocol,
        connectable: Connectable?,
        cb: PolarCallback,
        dnsIps: Array<String>
    ) {
        // Set even when the protocol stays the same, since the spec is what startVpn hands to the
        // engine next time.
        connectionSpec.dnsIps = dnsIps
        if (manager.vpnProtocol == vpnProtocol) return
        // Read before stopping, because afterwards the status is no longer CONNECTED.
        val wasConnected = isVpnConnected()
        statusJob?.cancel()
        scope.launch(CoroutineExceptionHandler { _, e -> dispatchError(e, cb) }) {
            // Reconnecting waits until the stop flow and UpdateVpnProtocolCollector have finished.
            manager.stopVpn().collect(UpdateVpnProtocolCollector(this@PolarbearVpnClient, vpnProtocol))
            if (wasConnected) {
                // With no connectable given, the closest location is used.
                if (connectable != null) connectToConnectable(connectable, cb) else connectClosest(cb)
            }
        }
    }

    // ---- API calls ------------------------------------------------------------------------

    override fun authenticate(token: String, cb: PolarCallback) {
        scope.launch(AuthenticateExceptionHandler(this, cb)) {
            authenticateCoroutine(this@PolarbearVpnClient, token, cb)
        }
    }

    override fun clearAuthentication() {
        // Clears both the flag and the stored token, so isAuthenticated turns false in either
        // mode.
        isAuthenticated = false
        credential.clear()
    }

    override fun isAuthenticated(): Boolean =
        isAuthenticated || (useClientAuthentication && credential.get().isNotEmpty())

    override fun getCountryList(cb: PolarCallback) {
        val apiService = apiServicePriorityQueue.currentApiService
        scope.launch(CountryListExceptionHandler(CoroutineExceptionHandler, this, apiService, cb)) {
            // The chain reads inside out: request body, then CountryListFlowMap, then sorting;
            // retry reruns the whole chain, request included.
            CountryListSorting(CountryListFlowMap(flow { countryListFlowBody(this, apiService) }, this@PolarbearVpnClient, apiService))
                .retry(numRetries) { shouldRetryRequest(it) }
                .collect(CountryListCollector(this@PolarbearVpnClient, apiService, cb))
        }
    }

    override fun getCountryRegionsList(cb: PolarCallback) {
        val apiService = apiServicePriorityQueue.currentApiService
        scope.launch(CountryRegionsExceptionHandler(CoroutineExceptionHandler, this, apiService, cb)) {
            val countries = CountryListFlowMap(flow { countryListFlowBody(this, apiService) }, this@PolarbearVpnClient, apiService)
            val regions = AllRegionListFlowMap(flow { allRegionListFlowBody(this, apiService) }, this@PolarbearVpnClient, apiService)
            // combine needs a value from each flow before merging regions into countries; a
            // failure in either fails the whole chain, which retry restarts.
            CountryListSorting(countries.combine(regions) { c, r -> attachRegionsToCountries(c, r) })
                .retry(numRetries) { shouldRetryRequest(it) }
                .collect(CountryRegionsCollector(this@PolarbearVpnClient, apiService, cb))
        }
    }

    override fun getCurrentConnectionStatus(): VpnConnectionStatus = manager.getCurrentConnectionStatus()

    override fun getDataUsage(cb: PolarCallback) {
        val apiService = apiServicePriorityQueue.currentApiService
        scope.launch(DataUsageExceptionHandler(CoroutineExceptionHandler, this, apiService, cb)) {
            dataUsageFlow(apiService, cb).collect(DataUsageCollector(this@PolarbearVpnClient, apiService, cb))
        }
    }

    override fun getDataUsageExtended(cb: PolarCallback) {
        val apiService = apiServicePriorityQueue.currentApiService
        // Holders let the flow step and the collector of this one call share the responses across
        // their lambdas.
        val dataUsage = Ref.ObjectRef<DataUsageResponse?>()
        val userInfo = Ref.ObjectRef<UserInfo?>()
        scope.launch(DataUsageExtendedExceptionHandler(CoroutineExceptionHandler, this, apiService, cb)) {
            // Data usage has its own retry predicate; each response is then expanded by
            // DataUsageExtendedFlow, one at a time.
            flow { fetchDataUsage(apiService) }
                .retry(numRetries) { shouldRetryDataUsage(it) }
                .flatMapConcat { DataUsageExtendedFlow(this@PolarbearVpnClient, apiService, dataUsage, cb)(it) }
                .collect(DataUsageExtendedCollector(this@PolarbearVpnClient, apiService, dataUsage, userInfo, cb))
        }
    }

    override val getCurrentVpnProtocol: VpnProtocol
        get() = manager.vpnProtocol

    override fun getNotificationId(): Int = connectionSpec.notificationId

    /** Starts the SSocks proxy worker; observers get its final state (running states are skipped). */
    override fun getSSocksState(): LiveData<SSocksState> {
        val state = MediatorLiveData<SSocksState>()
        // Calls start on every use; null values from the worker's LiveData are dropped, so
        // observers never receive null.
        state.addSource(sSocks.start()) { value -> value?.let { state.value = it } }
        return state
    }

    override fun getSsocksProxy(): Proxy = sSocks.proxy

    override fun getStatusListeners(): List<VpnStatusListener> = listeners.getAll()

    override fun getUser(cb: PolarCallback) {
        val apiService = apiServicePriorityQueue.currentApiService
        scope.launch(UserExceptionHandler(this, cb)) {
            userInfoFlow(apiService, cb).collect(UserInfoCollector(this@PolarbearVpnClient, apiService, cb))
        }
    }

    /**
     * An unset package set reads as empty.
     */
    override fun getWhiteListPackages(): Set<String> = connectionSpec.whiteListPackages ?: emptySet()

    /** Asks the API and waits for the answer; a final failure is thrown to the caller. */
    override fun isDataUnlimited(): Boolean {
        val apiService = apiServicePriorityQueue.currentApiService
        // Blocks the calling thread until the user call, its retries and the catch step end; the
        // work itself runs on IO.
        return runBlocking(Dispatchers.IO) {
            val info = callUserApiFlow(apiService)
                .retry(numRetries) { IsDataUnlimitedRetryCheck(this@PolarbearVpnClient)(it) }
                .catch { IsDataUnlimitedErrorHandler(this@PolarbearVpnClient, apiService)(this, it) }
                .first()
            // Marked as a success only once a value has arrived.
            apiServicePriorityQueue.requestSucceeded(apiService.name)
            info.isDataUnlimited
        }
    }

    override fun isInternetAvailable(callback: (Boolean) -> Unit) {
        scope.launch {
            // A thrown check counts as no internet: the unavailable callback runs and the launch
            // returns, so the available callback is not also called.
            val available = try {
                analyticsRepository().internetCheck()
            } catch (e: Exception) {
                TBLog.e(TAG, "Internet check failed: ${e.message}")
                withContext(Dispatchers.Main) { InternetUnavailableCallback(callback)() }
                return@launch
            }
            withContext(Dispatchers.Main) { InternetAvailableCallback(callback, available)() }
        }
    }

    override fun requestPlanChange(cb: PolarCallback) {
        val apiService = apiServicePriorityQueue.currentApiService
        scope.launch(RequestPlanChangeExceptionHandler(this, cb)) {
            flow { PlanChangeRequestFlow(apiService)(this) }
                .retry(numRetries) { PlanChangeRetryCheck(this@PolarbearVpnClient)(it) }
                .catch { PlanChangeErrorHandler(this@PolarbearVpnClient, cb)(this, it) }
                .onEach { apiServicePriorityQueue.requestSucceeded(apiService.name) }
                .collect(RequestPlanChangeCollector(cb))
        }
    }

    // ---- state and settings ---------------------------------------------------------------

    /**
     * Kept with the client; neither engine takes per-address exclusions, so only packages
     * (see [updateWhiteListPackages]) bypass the tunnel.
     */
    override fun addIPForVPNBypass(ip: String, port: String, protocol: String) {
        bypassAddresses.add(Triple(ip, port, protocol))
        TBLog.w(TAG, "Bypass of $ip:$port/$protocol recorded; the VPN engines exclude packages only")
    }

    override fun addVpnStatusListener(l: VpnStatusListener) = listeners.add(l)

    override fun removeVpnStatusListener(l: VpnStatusListener) = listeners.remove(l)

    override fun enableAnalytics(enableAnalytics: Boolean, clientValues: Map<String, Any?>) {
        // statusUpdated reads this flag on every status, so turning it off stops status analytics
        // from the next status.
        PolarAnalyticsController.analyticsEnabled = enableAnalytics
        PolarAnalyticsController.setClientValues(clientValues)
    }

    override fun updateAnalyticsClientValues(clientValues: Map<String, Any?>) {
        PolarAnalyticsController.setClientValues(clientValues)
    }

    override fun sendRatingAnalyticEvent(cb: PolarCallback?, ratingAnalyticEvent: RatingAnalyticEvent) {
        scope.launch {
            PolarAnalyticsController.sendRatingAnalyticEvent(analyticsRepository(cb), ratingAnalyticEvent)
        }
    }

    override fun setConnectionAnalyticsClientStepTime(elapsedTimeInMillis: Long): PolarAnalyticsStatus =
        PolarAnalyticsController.addClientStep(elapsedTimeInMillis)

    override fun setConnectionAnalyticsCountryConnectingFrom(countryIso: String) {
        PolarAnalyticsController.setConnectingFrom(countryIso)
    }

    override fun setConnectionPeriod(period: Int) {
        connectionSpec.connectionPeriod = period
    }

    override fun isKillSwitchEnabled(): Boolean = connectionSpec.enableKillSwitch

    override fun isObfuscationEnabled(): Boolean = connectionSpec.enableObfuscation

    override fun toggleKillSwitch(enableKillSwitch: Boolean) {
        connectionSpec.enableKillSwitch = enableKillSwitch
    }

    override fun toggleObfuscation(enableObfuscation: Boolean) {
        connectionSpec.enableObfuscation = enableObfuscation
    }

    override fun isSBoverVPNconnected(): Boolean = isVpnConnected() && connectionSpec.enableObfuscation

    override fun isUsingBackupApi(): Boolean =
        apiServicePriorityQueue.currentApiService.name != ApiConstants.BASE_API

    override fun isVpnConnected(): Boolean = getCurrentConnectionStatus() == VpnConnectionStatus.CONNECTED

    override fun isVpnConnecting(): Boolean = when (getCurrentConnectionStatus()) {
        // HOLD and every other status count as not connecting.
        VpnConnectionStatus.INITIALIZING,
        VpnConnectionStatus.PRE_CONNECTING,
        VpnConnectionStatus.CONNECTING -> true
        else -> false
    }

    override fun isVpnDisconnected(): Boolean = getCurrentConnectionStatus() == VpnConnectionStatus.DISCONNECTED

    /**
     * VpnService.prepare returns null only when this app may already start a VPN; otherwise it
     * returns an Intent for the system prompt.
     */
    override fun isVpnPermissionGranted(): Boolean = VpnService.prepare(context) == null

    override fun prepareVpn(cb: PolarCallback) {
        if (isVpnPermissionGranted()) {
            cb.onPermissionGranted()
        } else {
            // Unlike the connect path, the prompt's result goes to a receiver made for this cb
            // rather than to permissionReceiver.
            VpnPermissionActivity.startVpnPermissionActivity(context, PrepareVpnPermissionReceiver(cb, mainHandler))
        }
    }

    override fun isSDKNotificationVisible(context: Context): Boolean {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Matches this app's active notifications against the id the connection spec holds.
        return notificationManager.activeNotifications.any { it.id == connectionSpec.notificationId }
    }

    override fun updateLoggingEnabled(loggingEnabled: Boolean) {
        // Stored in the spec and passed to the current engine at once.
        connectionSpec.loggingEnabled = loggingEnabled
        manager.updateLoggingEnabled(loggingEnabled)
    }

    override fun updateWhiteListPackages(whiteListPackages: Set<String>) {
        // Stored in the spec that startVpn passes to the engine; no engine call is made here.
        connectionSpec.whiteListPackages = whiteListPackages
    }

    private companion object {
        private const val TAG = "PolarClient"
        /**
         * Extra attempts after the first; see shouldRetryRequest for which errors use them.
         */
        private const val NUM_RETRIES = 3L
    }
}
