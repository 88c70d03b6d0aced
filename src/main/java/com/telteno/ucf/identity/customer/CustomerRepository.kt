/*
 * Runs customer create, update, delete and get calls against a backend built from configuration
 * and hands each caller a flow of results. Every call passes through execute, which queues a job
 * on the JobQueue, writes the outcome into a state flow, and separately reports timings and the
 * outcome through the EventReporter. The backend is kept in backendState: the init collector fills
 * it from configuration updates, while reset and licensing-error handling clear it, and that
 * handling then waits for a new one. Create and update check their input first and return a single
 * failure without queueing anything.
 */
package com.telteno.ucf.identity.customer

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.events.EventLogger
import com.telteno.ucf.identity.api.CustomerApi
import com.telteno.ucf.identity.customer.backend.ApiResponse
import com.telteno.ucf.identity.customer.backend.Customer
import com.telteno.ucf.identity.customer.backend.CustomerBackend
import com.telteno.ucf.identity.model.Address
import com.telteno.ucf.identity.model.IdentityError
import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.interfaces.ConfigurationProvider
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.event.FeatureEvent
import com.telteno.ucf.pedestal.interfaces.logging.Logger
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import com.telteno.ucf.utils.JobQueue
import com.telteno.upstream.ErrorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * scope runs the configuration collector and the reporting coroutines and is given to JobQueue
 * together with dummyScope. reset cancels only dummyScope's children, so the configuration
 * collector keeps running after a reset.
 */
internal class CustomerRepository(
    private val config: ConfigurationProvider,
    private val eventLogger: EventLogger,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val dummyScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    private val authenticator: EventReporter,
    private val logger: Logger
) : CustomerApi {

    /**
     * Null means no usable backend. execute fails with NotConfigured while it is null, and
     * handleFailure suspends until it turns non-null again.
     */
    val backendState: MutableStateFlow<CustomerBackend?> = MutableStateFlow(null)

    private val jobQueue = JobQueue(scope, dummyScope)

    override val authorizedState: MutableLiveData<Boolean> = MutableLiveData(false)
    override val runningState: MutableLiveData<Boolean> = MutableLiveData(false)
    val mediatorLiveData by lazy { MediatorLiveData<Boolean>().apply { value = false } }

    /**
     * Posts only on an actual change, so observers of authorizedState get no repeated values.
     * postValue delivers later on the main thread.
     */
    override var authorized: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                authorizedState.postValue(value)
            }
        }

    init {
        // A new backend is created whenever the configuration provides one.
        scope.launch {
            // Null configurations, and ones without an identity backend, are ignored and leave the
            // current backendState as it is. Each non-null backend replaces it with a fresh
            // CustomerBackend, which also wakes a handleFailure that is waiting for one.
            config.configurationUpdates().collect { configuration ->
                configuration?.identity()?.backend()?.let {
                    backendState.value = CustomerBackend(it, eventLogger, logger)
                }
            }
        }
    }

    override fun setRunning(running: Boolean) {
        // Compares with the current LiveData value, so repeated calls with an unchanged value post
        // nothing.
        if (running != runningState.value) {
            runningState.postValue(running)
        }
    }

    override fun onFeatureEvent(event: FeatureEvent) {
        // Nothing to handle here.
    }

    /**
     * block performs the backend call, mapper turns a successful response into the caller's type,
     * and eventName labels the reported event. The returned flow starts at InProgress and
     * completes after its first value that is not InProgress.
     */
    private fun <T, P> execute(
        block: suspend (CustomerBackend) -> OperationResult<ApiResponse<P>, IdentityError>,
        mapper: (ApiResponse<P>) -> OperationResult<T, IdentityError>,
        eventName: String
    ): Flow<OperationResult<T, IdentityError>> {
        // Shared by the queued job, which adds started_time, and by the reporting coroutine, which
        // adds completion and duration.
        val json = JSONObject()
        // Being a StateFlow, it conflates values, so a slow collector may see only the latest one.
        val flow = MutableStateFlow<OperationResult<T, IdentityError>>(OperationResult.InProgress())
        json.put("queued_time", System.currentTimeMillis())
        // When enqueue returns false the job was never queued, and the flow fails at once with
        // Internal. The first lambda turns a CancellationException handed to it into a Canceled
        // result.
        if (!JobQueue.enqueue(
                jobQueue,
                { e: CancellationException ->
                    flow.value = OperationResult.Canceled(e.message ?: "Canceled")
                },
                {
                    try {
                        json.put("started_time", System.currentTimeMillis())
                        // The backend is read once, when the job starts. A later configuration
                        // update only matters to this call through the licensing retry in
                        // handleFailure.
                        val backend = backendState.value
                        if (backend != null) {
                            when (val result = block(backend)) {
                                is OperationResult.Success -> flow.value = mapper(result.value())
                                is OperationResult.Failure -> handleFailure(result, flow, block, mapper)
                                is OperationResult.InProgress -> flow.value = result
                                is OperationResult.Canceled -> flow.value = result
                            }
                        } else {
                            flow.value = OperationResult.Failure(IdentityError.NotConfigured("No backend configured"))
                        }
                    } catch (e: CancellationException) {
                        // On the JVM, coroutine cancellation is this same exception type. A
                        // cancelled job therefore ends the flow as Canceled and is not rethrown.
                        flow.value = OperationResult.Canceled(e.message ?: "was canceled")
                    }
                }
            )
        ) {
            flow.value = OperationResult.Failure(IdentityError.Internal("couldn't queue job"))
        }
        // Reports timing and the outcome of the operation once it leaves the in-progress state.
        scope.launch {
            // Holds the licensing error reported through InProgress. Example: a LicenseError
            // yields InProgress(LicenseError), which is reported here; if the retry then times
            // out, handleFailure emits Failure with that same error object, and the check below
            // skips a second report.
            var lastError: IdentityError? = null
            flow
                .transformWhile {
                    emit(it)
                    it is OperationResult.InProgress
                }
                .collect { result ->
                    val now = System.currentTimeMillis()
                    json.put("completed_time", now)
                    // optLong gives 0 when started_time was never set, such as when queueing
                    // failed or the job was cancelled before it began, and the duration is then
                    // left out.
                    json.optLong("started_time").takeIf { it != 0L }?.let {
                        json.put("call_duration_ms", now - it)
                    }
                    when (result) {
                        is OperationResult.Success -> reportResult(eventName, json, null)
                        is OperationResult.Failure -> {
                            if (lastError != result.error()) {
                                reportResult(eventName, json, result.error())
                            }
                        }
                        is OperationResult.InProgress -> {
                            lastError = result.lastError()
                            result.lastError()?.let {
                                reportResult(eventName, json, it)
                            }
                        }
                        is OperationResult.Canceled -> reportCanceled(eventName, json, result.reason())
                    }
                }
        }
        // Callers see InProgress states and then one terminal result, after which the flow
        // completes.
        return flow.transformWhile {
            emit(it)
            it is OperationResult.InProgress
        }
    }

    // On a licensing error the configuration is refreshed and the call is retried once with the new backend.
    private suspend fun <T, P> handleFailure(
        failure: OperationResult.Failure<IdentityError>,
        flow: MutableStateFlow<OperationResult<T, IdentityError>>,
        block: suspend (CustomerBackend) -> OperationResult<ApiResponse<P>, IdentityError>,
        mapper: (ApiResponse<P>) -> OperationResult<T, IdentityError>
    ) {
        // Only licensing errors are retried. Any other failure is passed through unchanged.
        if (failure.error() !is IdentityError.LicenseError) {
            flow.value = failure
            return
        }
        Log.warning(TAG, "Got licensing error. Updating Doorman")
        // Carries the error so that the reporter logs it and remembers it as lastError.
        flow.value = OperationResult.InProgress(failure.error())
        // Clearing the backend makes the wait below accept only a backend created after the
        // refresh.
        backendState.value = null
        // The 5000 ms covers both the refresh and the retried call. The retry happens only once:
        // its own failure is emitted directly, without coming back here.
        val result = withTimeoutOrNull(5000L) {
            config.refresh().last()
            block(backendState.filterNotNull().first())
        }
        when (result) {
            is OperationResult.Success -> flow.value = mapper(result.value())
            is OperationResult.Failure -> flow.value = result
            is OperationResult.InProgress -> flow.value = result
            is OperationResult.Canceled -> flow.value = result
            // On timeout the original licensing failure is the result.
            null -> flow.value = OperationResult.Failure(failure.error())
        }
    }

    override fun createCustomer(
        firstName: String,
        lastName: String,
        address: Address
    ): Flow<OperationResult<Customer, IdentityError>> {
        // Invalid input yields a one-value flow, and nothing is queued or reported.
        validate(firstName, lastName, address)?.let { return flowOf(OperationResult.Failure(it)) }
        return execute(
            block = { backend -> backend.createCustomer(firstName, lastName, address) },
            mapper = { response: ApiResponse<Customer> ->
                val customer = response.payload()
                if (customer != null) {
                    OperationResult.Success(customer)
                } else {
                    OperationResult.Failure(IdentityError.Internal("null customer data"))
                }
            },
            eventName = "idin_create_customer_event"
        )
    }

    override fun updateCustomer(
        firstName: String,
        lastName: String,
        address: Address
    ): Flow<OperationResult<Customer, IdentityError>> {
        validate(firstName, lastName, address)?.let { return flowOf(OperationResult.Failure(it)) }
        return execute(
            block = { backend ->
                val current = backend.getCustomer()
                if (current !is OperationResult.Success<*>) {
                    // Updating needs the current customer's id, so the customer is fetched first.
                    // A non-success result ends the block with that result, which execute handles
                    // like any failure, including the licensing retry, and that retry fetches
                    // again.
                    return@execute current as OperationResult.Failure<IdentityError>
                }
                val customerId = current.value().payload()?.data()?.reference()?.id()
                backend.updateCustomer(firstName, lastName, address, customerId)
            },
            mapper = { response: ApiResponse<Customer> ->
                val customer = response.payload()
                if (customer != null) {
                    OperationResult.Success(customer)
                } else {
                    OperationResult.Failure(IdentityError.Internal("null customer data"))
                }
            },
            eventName = "idin_update_customer_event"
        )
    }

    override fun deleteCustomer(): Flow<OperationResult<Unit, IdentityError>> {
        // The response payload is ignored: any success maps to Unit.
        return execute(
            block = { backend -> backend.deleteCustomer() },
            mapper = { _: ApiResponse<Unit> -> OperationResult.Success(Unit) },
            eventName = "idin_delete_customer_event"
        )
    }

    override fun getCustomer(): Flow<OperationResult<Customer, IdentityError>> {
        return execute(
            block = { backend -> backend.getCustomer() },
            mapper = { response: ApiResponse<Customer> ->
                val customer = response.payload()
                if (customer != null) {
                    OperationResult.Success(customer)
                } else {
                    OperationResult.Failure(IdentityError.Internal("null customer data"))
                }
            },
            eventName = "idin_get_customer_event"
        )
    }

    private fun reportCanceled(eventName: String, json: JSONObject, reason: String) {
        // Cancellations are reported with category OTHER and false as the last argument, while
        // results use NORMAL and true.
        val errorInfo = ErrorInfo("IDIN", "canceled", ErrorInfo.Category.OTHER, reason, null)
        authenticator.report(eventName, json, errorInfo, false)
    }

    private fun reportResult(eventName: String, json: JSONObject, error: IdentityError?) {
        val errorInfo = if (error != null) {
            // A null errorInfo marks success; otherwise the code and description come from the
            // IdentityError.
            ErrorInfo("IDIN", error.code(), ErrorInfo.Category.NORMAL, error.description(), null)
        } else {
            null
        }
        authenticator.report(eventName, json, errorInfo, true)
    }

    override fun reset() {
        Log.debug(TAG, "reset()")
        // Ends jobs in dummyScope with this reason. Once the backend is cleared, calls fail with
        // NotConfigured until configuration supplies a new one.
        dummyScope.coroutineContext.cancelChildren(CancellationException("Feature was reset"))
        backendState.value = null
    }

    /**
     * Checks run in groups and return only the first group that fails: blank names, blank address
     * fields, region or country code shorter than 2, names longer than 45, address lengths, then
     * name characters. Example: a blank first name together with a blank city reports only
     * first_name.
     */
    private fun validate(firstName: String, lastName: String, address: Address): IdentityError? {
        val missing = mutableListOf<String>()
        if (firstName.isBlank()) {
            missing.add("first_name")
        }
        if (lastName.isBlank()) {
            missing.add("last_name")
        }

        if(missing.isNotEmpty()) {
            return IdentityError.MissingParameters(
                message = "Missing of one or more parameters",
                parameters = missing
            )
        }

        val missingAddress = mutableListOf<String>()
        if (address.streetAddress1().isBlank()) {
            missingAddress.add("address.street_address1")
        }
        if (address.city().isBlank()) {
            missingAddress.add("address.city")
        }
        if (address.region().isBlank()) {
            missingAddress.add("address.region")
        }
        if (address.postalCode().isBlank()) {
            missingAddress.add("address.postal_code")
        }
        if (address.countryCode().isBlank()) {
            missingAddress.add("address.country_code")
        }
        if(missingAddress.isNotEmpty()) {
            return IdentityError.MissingParameters(
                message = "Missing of one or more parameters",
                parameters = missingAddress
            )
        }
        // A one-character region such as "A" is not blank but is still reported as missing, not as
        // a length error.
        if (address.region().length < 2) {
            return IdentityError.MissingParameters(
                message = "Missing of one or more parameters",
                parameters = listOf("address.region")
            )
        }
        // Together with the later length-over-2 check, this requires a country code of exactly two
        // characters: "U" is reported as missing and "USA" as too long.
        if (address.countryCode().length < 2) {
            return IdentityError.MissingParameters(
                message = "Missing of one or more parameters",
                parameters = listOf("address.country_code")
            )
        }

        val range = mutableListOf<String>()

        if (firstName.length > 45) {
            range.add("first_name")
        }
        if (lastName.length > 45) {
            range.add("last_name")
        }

        if (range.isNotEmpty()) {
            return IdentityError.TooLong(
                message = "Validation of one or more parameters failed. Parameters must be <= 45 characters",
                parameters = range
            )
        }

        val rangeAddress = mutableListOf<String>()

        // Limits are 40 for the street lines, city and region, 20 for the postal code and 2 for
        // the country code.
        if (address.streetAddress1().length > 40) {
            rangeAddress.add("address.street_address1")
        }
        // The second and third street lines are optional: empty values never fail.
        if (address.streetAddress2().isNotEmpty() && address.streetAddress2().length > 40) {
            rangeAddress.add("address.street_address2")
        }
        if (address.streetAddress3().isNotEmpty() && address.streetAddress3().length > 40) {
            rangeAddress.add("address.street_address3")
        }
        if (address.city().length > 40) {
            rangeAddress.add("address.city")
        }
        if (address.region().length > 40) {
            rangeAddress.add("address.region")
        }
        if (address.postalCode().length > 20) {
            rangeAddress.add("address.postal_code")
        }
        if (address.countryCode().length > 2) {
            rangeAddress.add("address.country_code")
        }

        if (rangeAddress.isNotEmpty()) {
            return IdentityError.TooLong(
                message = "Validation of one or more parameters failed. Parameters must be <= 40 characters",
                parameters = rangeAddress
            )
        }

        val invalid = mutableListOf<String>()
        if (!isValidName(firstName)) {
            invalid.add("first_name")
        }
        if (!isValidName(lastName)) {
            invalid.add("last_name")
        }
        if (invalid.isNotEmpty()) {
            return IdentityError.InvalidFormat(
                message = "Validation of one or more parameters failed. Parameters must match the following regex ^(?U)[\\p{Alpha} .'-]+\$",
                parameters = invalid
            )
        }

        return null
    }

    /**
     * Accepts any character that Char.isLetter treats as a letter, plus period, apostrophe, hyphen
     * and space. Example: "O'Neil-Smith" passes, while "Anne2" fails on the digit.
     */
    private fun isValidName(value: String): Boolean {
        if (value.isEmpty()) {
            return false
        }
        // ^(?U)[\p{Alpha} .'-]+$
        value.forEach {
            if (!it.isLetter()) {
                if (it != '.' && it != '\'' && it != '-' && it != ' ') {
                    return false
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Tag for the Log calls in handleFailure and reset.
         */
        private const val TAG = "IdentityInsuranceManager"
    }
}
