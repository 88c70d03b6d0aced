/*
 * Runs identity-monitoring operations against a remote IdmApi and keeps a store of items and
 * breaches up to date. Each remote call waits until the doorman client has published an API
 * instance, goes through a JobQueue, writes any returned items or breaches into the store and
 * returns an outcome flow. That flow ends on the first result that is not a licensing failure. A
 * licensing error clears the shared API, refreshes the doorman client and retries the call once.
 * Item changes in the store start a breach scan, and each request reports one analytics event with
 * its final outcome.
 */
package com.telteno.ucf.idm.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bea.xml.stream.a_2
import com.telteno.ucf.environment.AppEnvironment
import com.telteno.ucf.idm.core.ActivationResult
import com.telteno.ucf.idm.core.AddedItem
import com.telteno.ucf.idm.core.IdentityMonitoringManager
import com.telteno.ucf.idm.core.IdmError
import com.telteno.ucf.idm.core.ItemReference
import com.telteno.ucf.idm.core.NewItem
import com.telteno.ucf.idm.core.PhoneVerification
import com.telteno.ucf.idm.core.data.Breach
import com.telteno.ucf.idm.core.data.Breaches
import com.telteno.ucf.idm.core.data.ItemType
import com.telteno.ucf.idm.core.data.Items
import com.telteno.ucf.idm.impl.remote.BreachUpdateResponse
import com.telteno.ucf.idm.impl.remote.ConfirmationResponse
import com.telteno.ucf.idm.impl.remote.IdmApi
import com.telteno.ucf.idm.impl.remote.ItemsResponse
import com.telteno.ucf.idm.impl.remote.Response
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.interfaces.AnalyticsReporter
import com.telteno.ucf.pedestal.interfaces.DoormanClient
import com.telteno.ucf.pedestal.interfaces.account.AccountProvider
import com.telteno.ucf.pedestal.interfaces.command.Command
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.utils.JobQueue
import com.telteno.upstream.EventResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.util.concurrent.CancellationException

class IdentityMonitoring(private val receiver: DoormanClient,
                         private val repository: IdentityMonitoringStore,
                         private val changeSource: AppEnvironment,
                         private val actionSource: AccountProvider,
                         private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
                         private val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
                         private val infos: AnalyticsReporter
) : IdentityMonitoringManager {

    /**
     * Synchronous copy of the loading flag for isLoading, because LiveData.postValue only updates
     * the value later on the main thread.
     */
    private var loadingFlag = false
    /**
     * Current API instance, null until the doorman client publishes one and again after reset or a
     * licensing error; every queued call suspends on the first non-null value.
     */
    private val itemsState: MutableStateFlow<IdmApi?> = MutableStateFlow(null)
    /**
     * Checks a new item's value against its type before addItem makes any network call.
     */
    private val helper = ItemValidator()
    /**
     * Every call made through request is enqueued here rather than run directly.
     */
    private val queue = JobQueue(scope, backgroundScope)
    /**
     * Read by checkReady as one of the conditions for the first items fetch.
     */
    private val loading = MutableLiveData(false)
    private val busy = MutableLiveData(false)
    private var lazyState = lazy { Any() }

    /**
     * A null value means items were never loaded; checkReady uses that to decide on the first
     * fetch.
     */
    private val itemsFlow: StateFlow<Items?> = repository.items()
    /**
     * Written only by the combine collector in init; breaches() exposes it read-only.
     */
    private val statusFlow = MutableStateFlow<Breaches?>(null)
    private val breachesState: StateFlow<Breaches?> = statusFlow

    init {
        // Each API instance from the doorman client replaces the current one, then checkReady may
        // start the first items fetch.
        scope.launch {
            receiver.updates().collect { api ->
                itemsState.value = api
                checkReady()
            }
        }
        scope.launch {
            // Skips the current value, reacts only to later item list changes
            items().drop(1).collect { scan().collect() }
        }
        scope.launch {
            // Breaches are published again whenever either the stored breaches or the stored items
            // change; the items value itself is discarded.
            combine(repository.breaches(), repository.items()) { breaches, _ -> breaches }
                .collect { statusFlow.value = it }
        }
    }

    fun apiState(): MutableStateFlow<IdmApi?> = itemsState

    override fun isLoading(): Boolean = loadingFlag

    override fun busyState(): LiveData<Boolean> = busy

    override fun loadingState(): LiveData<Boolean> = loading

    override fun items(): StateFlow<Items?> = itemsFlow

    override fun breaches(): StateFlow<Breaches?> = breachesState

    override fun setLoading(input: Boolean) {
        // Only real transitions are posted, so observers don't get repeated equal values.
        if (input != loadingFlag) {
            loadingFlag = input
            loading.postValue(input)
        }
    }

    /**
     * Compared against the LiveData value; becoming busy is one of the conditions that can start
     * the first items fetch.
     */
    override fun setBusy(input: Boolean) {
        if (input != busy.value) {
            busy.postValue(input)
            if (input) {
                checkReady()
            }
        }
    }

    /**
     * Skips the job queue and sends no analytics event; it waits for an API, calls it directly and
     * ends after the first non-licensing outcome.
     */
    override fun setMonitoringEnabled(enabled: Boolean): Flow<Outcome<ActivationResult, IdmError>> {
        val flow: MutableStateFlow<Outcome<ActivationResult, IdmError>?> = a_2.q(null, 1, null)
        scope.launch {
            flow.value = apiState().filterNotNull().first().setMonitoringEnabled(enabled)
        }
        return flow.transformWhile { outcome ->
            if (outcome != null) {
                emit(outcome)
            }
            outcome == null || outcome is Outcome.LicenseFailure
        }
    }

    override fun refreshItems(): Flow<Outcome<String, IdmError>> =
        request<String, Items>({ api -> api.getAllItems() }, { response ->
            val items = response.body()
            // The response body replaces the stored items, even when it is null.
            repository.put(IdentityMonitoringStore.Key.ITEMS, items, Items::class.java)
            Outcome.Success(response.requestId())
        }, "idm_get_all_items_event", JSONObject())

    override fun resendConfirmationEmail(id: String): Flow<Outcome<String, IdmError>> =
        request<String, ItemsResponse>({ api -> api.resendConfirmationEmail(id) }, { response ->
            val action = response.body()
            val items = action?.items()
            // A null body stores null items, which makes items() emit null and the init collector
            // start a scan.
            repository.put(IdentityMonitoringStore.Key.ITEMS, items, Items::class.java)
            Outcome.Success(response.requestId())
        }, "idm_resend_confirmation_email_event", JSONObject())

    override fun resendConfirmationPhone(id: String): Flow<Outcome<PhoneVerification?, IdmError>> =
        request<PhoneVerification?, PhoneVerification>({ api -> api.resendConfirmationPhone(id) },
            { response -> Outcome.Success(response.body()) },
            "idm_resend_confirmation_phone_event", JSONObject())

    override fun onCommand(command: Command) { }

    /**
     * Invalid input never reaches the network: the failure is reported as an analytics event and
     * returned as a one-element flow.
     */
    override fun addItem(item: NewItem): Flow<Outcome<AddedItem, IdmError>> {
        // The same JSON object is sent with the validation event and with the request event, where
        // request adds queued_time to it.
        val data = infos.jsonOf("item_type", item.type().analyticsName())
        val value = item.value()
        val type = item.type()
        val validation = helper.validate(value, type)
        if (validation is Outcome.Failure<*>) {
            sendEvent("idm_add_item_event", data, validation.error())
            return flowOf(validation)
        }
        return request<AddedItem, ItemsResponse>({ api -> api.addItem(item) }, { response ->
            val action = response.body()
            var added: AddedItem? = null
            val items = action?.items()
            // The store is updated before the new item is looked up, so a missing item still
            // leaves the new list stored.
            repository.put(IdentityMonitoringStore.Key.ITEMS, items, Items::class.java)
            val action1 = response.body()
            if (action1 != null) {
                val itemId = action1.itemId()
                if (itemId != null) {
                    val newItems = response.body()!!.items()
                    if (newItems != null) {
                        val map = newItems.all()
                        if (map != null) {
                            // Example: if the response says item "a1" was added but the returned
                            // map has no "a1" key, the caller gets an Internal failure carrying
                            // the request id.
                            val found = map[itemId]
                            if (found != null) {
                                added = AddedItem(found, response.requestId(), response.body()!!.verificationId())
                            }
                        }
                    }
                }
            }
            if (added == null) {
                Outcome.Failure(IdmError.Internal("Didn't find newly added item, in items list", response.requestId()))
            } else {
                Outcome.Success(added)
            }
        }, "idm_add_item_event", data)
    }

    /**
     * Success of the confirmation only reaches the caller after a full items refresh has
     * completed; the refresh outcome itself is ignored and the confirmation's request id is
     * returned.
     */
    override fun confirmPhone(code: String): Flow<Outcome<String, IdmError>> {
        val call: suspend (IdmApi) -> Outcome<Response<ConfirmationResponse>, IdmError> = { api -> api.confirmPhone(code) }
        val map: (Response<ConfirmationResponse>) -> Outcome<String, IdmError> = { response -> Outcome.Success(response.requestId()) }
        // Separate result flow so the refresh can finish before Success is published; failures,
        // cancellations and licensing failures are forwarded as they come.
        val flow: MutableStateFlow<Outcome<String, IdmError>?> = a_2.q(null, 1, null)
        scope.launch {
            request(call, map, "idm_confirm_phone_event").collect { outcome ->
                forward(flow, outcome) { value ->
                    refreshItems().collect()
                    flow.value = Outcome.Success(value)
                }
            }
        }
        return flow.transformWhile { outcome ->
            if (outcome != null) {
                emit(outcome)
            }
            outcome == null || outcome is Outcome.LicenseFailure
        }
    }

    override fun removeItem(item: ItemReference): Flow<Outcome<String, IdmError>> =
        request<String, ItemsResponse>({ api -> api.removeItem(item) }, { response ->
            val action = response.body()
            val items = action?.items()
            repository.put(IdentityMonitoringStore.Key.ITEMS, items, Items::class.java)
            Outcome.Success(response.requestId())
        }, "idm_remove_item_event", infos.jsonOf("item_type", item.type().analyticsName()))

    override fun setPrimaryContactEmail(email: String): Flow<Outcome<String, IdmError>> =
        request<String, ItemsResponse>({ api -> api.setPrimaryContactEmail(email) }, { response ->
            val action = response.body()
            val items = action?.items()
            repository.put(IdentityMonitoringStore.Key.ITEMS, items, Items::class.java)
            Outcome.Success(response.requestId())
        }, "idm_set_primary_contact_email_event", JSONObject())

    /**
     * After a successful archive a breach scan runs to completion before Success with the archive
     * request id is published.
     */
    override fun archiveBreaches(ids: List<String>): Flow<Outcome<String, IdmError>> {
        val call: suspend (IdmApi) -> Outcome<Response<BreachUpdateResponse>, IdmError> = { api -> api.archiveBreaches(ids) }
        val map: (Response<BreachUpdateResponse>) -> Outcome<String, IdmError> = { response -> Outcome.Success(response.requestId()) }
        val flow: MutableStateFlow<Outcome<String, IdmError>?> = a_2.q(null, 1, null)
        scope.launch {
            request(call, map, "idm_archive_breach_event").collect { outcome ->
                forward(flow, outcome) { value ->
                    scan().collect()
                    flow.value = Outcome.Success(value)
                }
            }
        }
        return flow.transformWhile { outcome ->
            if (outcome != null) {
                emit(outcome)
            }
            outcome == null || outcome is Outcome.LicenseFailure
        }
    }

    /**
     * Mirrors archiveBreaches: success waits for a full scan before the unarchive request id is
     * published.
     */
    override fun unarchiveBreaches(ids: List<String>): Flow<Outcome<String, IdmError>> {
        val call: suspend (IdmApi) -> Outcome<Response<BreachUpdateResponse>, IdmError> = { api -> api.unarchiveBreaches(ids) }
        val map: (Response<BreachUpdateResponse>) -> Outcome<String, IdmError> = { response -> Outcome.Success(response.requestId()) }
        val flow: MutableStateFlow<Outcome<String, IdmError>?> = a_2.q(null, 1, null)
        scope.launch {
            request(call, map, "idm_unarchive_breach_event").collect { outcome ->
                forward(flow, outcome) { value ->
                    scan().collect()
                    flow.value = Outcome.Success(value)
                }
            }
        }
        return flow.transformWhile { outcome ->
            if (outcome != null) {
                emit(outcome)
            }
            outcome == null || outcome is Outcome.LicenseFailure
        }
    }

    /**
     * True when the current items have a confirmed primary email and the breach's
     * own email or phone is confirmed in [items].
     */
    fun isItemVerified(breach: Breach, items: Items?): Boolean {
        if (items == null) {
            return false
        }
        // The primary email is looked up in the current stored items, not in the items argument;
        // only the breach's own email or phone comes from the argument.
        val current = itemsFlow.value?.emails() ?: emptyMap()
        for (email in current.values) {
            // The first confirmed primary email decides the result; breaches of other item types
            // count as verified once such an email exists.
            if (email.isPrimary() && email.isConfirmed()) {
                when (breach.itemType()) {
                    ItemType.EMAIL -> {
                        val breachEmail = items.emails()[breach.itemValue()]
                        if (breachEmail == null || !breachEmail.isConfirmed()) {
                            return false
                        }
                    }
                    ItemType.PHONE -> {
                        val breachPhone = items.phones()[breach.itemValue()]
                        if (breachPhone == null || !breachPhone.isConfirmed()) {
                            return false
                        }
                    }
                    else -> {}
                }
                return true
            }
        }
        return false
    }

    /**
     * Clearing the API makes new requests wait until the doorman client publishes again; the store
     * is cleared too.
     */
    override fun reset() {
        Logger.debug("IdentityMonitoringManager", "reset()")
        backgroundScope.coroutineContext.cancelChildren(CancellationException("Feature was reset"))
        itemsState.value = null
        repository.reset()
    }

    /**
     * Common path for remote calls: enqueue the call, map a success, route failures through
     * handleFailure, report one analytics event and return a flow that stays open across licensing
     * retries.
     */
    private fun <T, P> request(
        call: suspend (IdmApi) -> Outcome<Response<P>, IdmError>,
        map: (Response<P>) -> Outcome<T, IdmError>,
        event: String,
        data: JSONObject = JSONObject()
    ): Flow<Outcome<T, IdmError>> {
        val flow: MutableStateFlow<Outcome<T, IdmError>?> = a_2.q(null, 1, null)
        // Mutates the caller's JSON object, so the reported event includes when the job was
        // queued.
        data.put("queued_time", System.currentTimeMillis())
        // The queue's cancel callback turns a cancellation reason into a Canceled outcome; the job
        // suspends until an API exists, then runs the call.
        val queued = JobQueue.enqueue(queue, { reason: String -> flow.value = Outcome.Canceled(reason) }) {
            val api = apiState().filterNotNull().first()
            when (val result = call(api)) {
                is Outcome.Success -> flow.value = map(result.value())
                is Outcome.Failure -> handleFailure(result, flow, call, map)
                is Outcome.LicenseFailure -> flow.value = result
                is Outcome.Canceled -> flow.value = result
            }
        }
        // If the queue refuses the job, the caller sees an Internal failure straight away.
        if (!queued) {
            flow.value = Outcome.Failure(IdmError.Internal("Failed to add job to queue", null))
        }
        scope.launch {
            // The event waits for the first non-null, non-licensing outcome, so after a license
            // retry only the retried result is reported.
            when (val outcome = flow.first { it != null && it !is Outcome.LicenseFailure }) {
                is Outcome.Failure -> sendEvent(event, data, outcome.error())
                is Outcome.Canceled -> sendCanceledEvent(event, data, outcome.reason())
                else -> sendEvent(event, data, null)
            }
        }
        // Null and LicenseFailure keep the flow open; the first Success, Failure or Canceled is
        // emitted and then ends it.
        return flow.transformWhile { outcome ->
            if (outcome != null) {
                emit(outcome)
            }
            outcome == null || outcome is Outcome.LicenseFailure
        }
    }

    /**
     * Passes non-licensing failures through; on a licensing failure refreshes the
     * doorman and retries the call once, giving up after 5 seconds.
     */
    private suspend fun <T, P> handleFailure(
        failure: Outcome.Failure<IdmError>,
        flow: MutableStateFlow<Outcome<T, IdmError>?>,
        call: suspend (IdmApi) -> Outcome<Response<P>, IdmError>,
        map: (Response<P>) -> Outcome<T, IdmError>
    ) {
        val error = failure.error()
        // Unauthorized and Forbidden are treated like license errors and retried.
        val licensingError = error is IdmError.LicenseExpired
                || error is IdmError.LicenseMissing
                || error is IdmError.LicenseInvalid
                || error is IdmError.LicenseSuspended
                || error is IdmError.Unauthorized
                || error is IdmError.Forbidden
        if (!licensingError) {
            flow.value = failure
            return
        }
        Logger.warn("IdentityMonitoringManager", "Got licensing error. Should update doorman")
        // Collectors see a LicenseFailure first; the returned flow stays open until the retry
        // settles.
        flow.value = Outcome.LicenseFailure(failure.error())
        // Clearing the API forces the retry to use an instance published after the refresh.
        itemsState.value = null
        // The 5000 ms limit covers the refresh, waiting for a new API and the retried call; on
        // timeout the original error becomes a plain Failure.
        val result = withTimeoutOrNull(5000L) {
            // last() suspends until the refresh flow completes.
            receiver.refresh().last()
            val api = apiState().filterNotNull().first()
            call(api)
        }
        when (result) {
            is Outcome.Success -> flow.value = map(result.value())
            is Outcome.Failure -> flow.value = result
            is Outcome.LicenseFailure -> flow.value = result
            is Outcome.Canceled -> flow.value = result
            null -> flow.value = Outcome.Failure(failure.error())
        }
    }

    private fun scan(): Flow<Outcome<String?, IdmError>> {
        // Reads the stored items synchronously rather than from items().
        val items = repository.get(IdentityMonitoringStore.Key.ITEMS, Items::class.java)
        val map = items?.all()
        // Only a non-empty item map triggers a remote scan, whose body replaces the stored
        // breaches.
        if (map != null && map.isNotEmpty()) {
            return request<String?, Breaches>({ api -> api.scan() }, { response ->
                repository.put(IdentityMonitoringStore.Key.BREACHES, response.body(), Breaches::class.java)
                Outcome.Success(response.requestId())
            }, "idm_do_scan_event", JSONObject())
        }
        // With no items, breaches are cleared and an immediate Success(null) is returned without
        // any queue job or analytics event.
        repository.put(IdentityMonitoringStore.Key.BREACHES, null, Breaches::class.java)
        return flowOf(Outcome.Success(null))
    }

    private fun checkBreachUpdate(): Flow<Outcome<Pair<Boolean, String?>, IdmError>> {
        val breaches = repository.get(IdentityMonitoringStore.Key.BREACHES, Breaches::class.java)
        val id = breaches?.list()?.firstOrNull()?.id()
        if (id != null) {
            return request<Pair<Boolean, String?>, BreachUpdateResponse>({ api -> api.breachUpdateNeeded(id) },
                { response -> Outcome.Success(Pair(true, response.requestId())) },
                "idm_breach_update_needed_event", JSONObject())
        }
        return flowOf(Outcome.Success(Pair(true, null)))
    }

    /**
     * Fetches items only when none are stored, an API is present and both loading and busy are
     * true.
     */
    private fun checkReady() {
        if (itemsFlow.value == null && itemsState.value != null
            && loading.value == true && busy.value == true) {
            // The returned flow isn't collected; the request is enqueued when refreshItems is
            // called, so the fetch still runs.
            refreshItems()
        }
    }

    private fun sendCanceledEvent(type: String, body: JSONObject, reason: String) {
        // Cancellations are reported with kind OTHER and the cancel reason as details.
        val result = EventResult("idm", "canceled", EventResult.Kind.OTHER, reason, null)
        infos.report(type, body, result, false)
    }

    private fun sendEvent(type: String, body: JSONObject, item: IdmError?) {
        // A null error is reported with no result; otherwise the error's code and details are
        // reported with kind NORMAL.
        val upstreamCollection = item?.let {
            EventResult("idm", it.code(), EventResult.Kind.NORMAL, it.details(), null)
        }
        infos.report(type, body, upstreamCollection, true)
    }

    companion object {
        /** Runs [onSuccess] for a success, otherwise publishes the outcome to [flow]. */
        private suspend fun <T, R> forward(
            flow: MutableStateFlow<Outcome<R, IdmError>?>,
            outcome: Outcome<T, IdmError>,
            onSuccess: suspend (T) -> Unit
        ) {
            // A success value goes only to onSuccess, so the caller must publish its own final
            // outcome to the flow.
            when (outcome) {
                is Outcome.Success -> onSuccess(outcome.value())
                is Outcome.Failure -> flow.value = outcome
                is Outcome.LicenseFailure -> flow.value = outcome
                is Outcome.Canceled -> flow.value = outcome
            }
        }
    }
}
