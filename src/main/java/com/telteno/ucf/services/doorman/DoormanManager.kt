/*
 * Keeps the app's list of allowed Doorman services current. It sends the stored client credentials
 * and the requested service versions to the Doorman backend, stores the reply, and republishes it
 * through a BehaviorSubject and two StateFlows. A request runs either directly on a coroutine
 * (fetchServices, used by login) or as unique WorkManager work run by DoormanWorker (scheduleWork,
 * reached through fetchDelay, refresh, reset and the work observer). A worker hands its parsed
 * reply back through the file-level sPendingServices, which the WorkInfo observer applies on
 * success before scheduling the next fetch after the stored renew-after seconds. applyServices is
 * the only shown code that persists a reply, and cancelDoormanWork the only shown code that clears
 * the stored state.
 */
package com.telteno.ucf.services.doorman

import android.content.Context
import androidx.concurrent.futures.await
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.interfaces.doorman.DoormanServicesJSON
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.network.ExponentialBackoff
import com.telteno.ucf.network.HttpConnectionFactory
import com.telteno.ucf.network.LinearBackoff
import com.telteno.ucf.net.UserAgentProvider
import com.telteno.ucf.pedestal.core.flow.FlowRunner
import com.telteno.ucf.pedestal.interfaces.AuthTokenProvider
import com.telteno.ucf.pedestal.interfaces.Resettable
import com.telteno.ucf.pedestal.interfaces.ServiceInfoSink
import com.telteno.ucf.pedestal.interfaces.config.ApiConfig
import com.telteno.ucf.pedestal.interfaces.model.Details
import com.telteno.ucf.pedestal.interfaces.result.Resource
import com.telteno.ucf.pedestal.interfaces.result.Result
import com.telteno.ucf.services.doorman.DoormanStorage.Key.CLIENT_PASSWORD
import com.telteno.ucf.services.doorman.DoormanStorage.Key.CLIENT_REGION
import com.telteno.ucf.services.doorman.DoormanStorage.Key.CLIENT_UUID
import com.telteno.ucf.services.doorman.DoormanStorage.Key.DOORMAN_SERVICES_JSON
import com.telteno.ucf.services.doorman.DoormanStorage.Key.RENEW_AFTER
import com.telteno.ucf.utils.LiveDataUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random

/**
 * Keys of the WorkManager input, output and progress Data exchanged with DoormanWorker.
 * ACTION_GET_SERVICE_INFORMATION doubles as the unique work name, so enqueueing and cancelling
 * always address the same single queue entry.
 */
const val ACTION_GET_SERVICE_INFORMATION = "action_get_service_information"
const val KEY_ACTION_NAME = "key_action_name"
const val KEY_DOORMAN_URL = "key_doorman_url"
const val KEY_CLIENT_UUID = "key_client_uuid"
const val KEY_CLIENT_PASSWORD = "key_client_password"
const val KEY_CLIENT_REGION = "key_client_ents_region"
const val KEY_HTTP_RESULT = "key_http_result"
const val KEY_ERR_MSG = "key_err_msg"
const val KEY_TRANSACTION_ID = "key_transaction_id"
const val KEY_SIMPLE_USERNAME = "key_simple_username"
const val KEY_SIMPLE_PASSWORD = "key_simple_password"
const val KEY_USER_AGENT = "key_user_agent"
const val KEY_CLIENT_CONFIG_REGION = "key_client_config_region"
const val KEY_SERVICE_NAMES = "key_service_names"
const val KEY_SERVICE_VERSIONS = "key_service_versions"
const val KEY_USE_EXPONENTIAL_BACKOFF = "key_use_exponential_backoff"

private const val LOG_TAG = "DoormanManager"

/**
 * File-level hand-off slot shared by every DoormanManager instance: setPendingServices fills it,
 * and dispatchWorkInfo applies it and sets it back to null when the work reports SUCCEEDED, so a
 * reply is applied at most once.
 */
private var sPendingServices: DoormanServicesJSON? = null

/**
 * Owns its own Lifecycle so it can observe WorkManager LiveData without an Activity, and exposes
 * the service, license and HTTP-status state through the DoormanApi, AuthTokenProvider and
 * Resettable interfaces. The credentials stored in settings are the source for every request, so
 * they must be written before a fetch is started.
 */
@Suppress("NAME_SHADOWING")
internal class DoormanManager(
    private val context: Context,
    private val fallbackServices: HashMap<String, Int> = HashMap(),
    private val serviceVersions: HashMap<String, Int>,
    private val doormanUrl: String?,
    private val configRegion: String?,

    private val userAgentSource: UserAgentProvider,
    private val simpleUsername: String,
    private val simplePassword: String,
    private val settings: DoormanStorage = DoormanStorage(context),
    private val apiConfig: ApiConfig,
    private val backoff: RetryPolicy = RetryPolicy.EXPONENTIAL,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) :
    LifecycleOwner, DoormanApi, AuthTokenProvider, Resettable, KoinComponent {

    /**
     * Backoff policy for Doorman work retries.
     */
    enum class RetryPolicy {
        /**
         * Chooses both the WorkManager BackoffPolicy of the scheduled request and the
         * ExponentialBackoff or LinearBackoff passed to DoormanConnector; it is also sent to the
         * worker as KEY_USE_EXPONENTIAL_BACKOFF.
         */
        EXPONENTIAL, LINEAR
    }

    companion object {
        /**
         * Called with the parsed reply before the work finishes, so that the SUCCEEDED branch of
         * dispatchWorkInfo finds it; passing null leaves nothing to apply.
         */
        fun setPendingServices(json: DoormanServicesJSON?) {
            sPendingServices = json
        }

        /**
         * Receives every WorkInfo update of a scheduled request. On SUCCEEDED it applies any
         * pending reply, records the fetch time and enqueues the next fetch after RENEW_AFTER
         * seconds. On FAILED it records the time and retries after RENEW_AFTER seconds, unless the
         * code is 401 or 403, which stop the cycle and are published through httpStatus. All other
         * states, including null, are only logged.
         */
        private fun dispatchWorkInfo(
            dm: DoormanManager,
            stateFlow: MutableStateFlow<WorkInfo?>,
            info: WorkInfo?
        ) {
            when (info?.state)  {
                WorkInfo.State.SUCCEEDED -> {
                    Logger.info(
                        LOG_TAG,
                        "updateServicesJSON(), Doorman request completed successfully."
                    )
                    // Apply the services handed over by the worker, if any.
                    sPendingServices?.let { dm.applyServices(it) }
                    sPendingServices = null
                    dm.lastFetchTime = System.currentTimeMillis()
                    FlowRunner.start(dm.scheduleWork(dm.settings.getLong(RENEW_AFTER)))
                }

                WorkInfo.State.FAILED -> {
                    // -1 marks a failure where the worker stored no HTTP code; such failures are
                    // rescheduled like any non-auth error.
                    val httpResult = info!!.outputData.getInt(KEY_HTTP_RESULT, -1)

                    Logger.error(
                        LOG_TAG,
                        "updateServicesJSON(), work failed with http code: $httpResult"
                    )
                    dm.lastFetchTime = System.currentTimeMillis()
                    // Invalid credentials, do not try again.
                    if (httpResult != 401 && httpResult != 403) {
                        FlowRunner.start(dm.scheduleWork(dm.settings.getLong(RENEW_AFTER)))
                    } else {
                        dm.httpStatus.value = httpResult
                    }
                }
                else -> {
                    Logger.warn(
                        LOG_TAG,
                        "updateServicesJSON(), Work Error Caught. Work Status Sate: ${info?.state}"
                    )
                }
            }
            // Set last, so the reply is already applied and the next work queued before the
            // collector of the scheduleWork flow sees the terminal state.
            stateFlow.value = info
        }
    }

    /**
     * Resolved from Koin on the first direct fetch, not at construction.
     */
    private val koinScopeSetup: ServiceInfoSink by lazy {
        get<ServiceInfoSink>()
    }

    /**
     * HTTP status of a failed Doorman request that must not be retried (401/403).
     */
    private val httpStatus: MutableStateFlow<Int?> = MutableStateFlow(null)

    /**
     * Stays null until a worker fails with 401 or 403, and is cleared again by cancelDoormanWork.
     */
    override fun httpStatusState(): StateFlow<Int?> = httpStatus

    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * STARTED makes observers registered with this owner through LiveDataUtils active right away.
     * The shown code never moves the state on afterwards.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Schedule an initial Doorman fetch.
        FlowRunner.start(fetchDelay(true))
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Seeded with the stored reply, or a Success wrapping null when nothing is stored.
     * applyServices and cancelDoormanWork push later values.
     */
    private val servicesSubject = BehaviorSubject.createDefault(
        Resource.Success(
            settings.getObject(
                DOORMAN_SERVICES_JSON,
                DoormanServicesJSON::class.java
            )
        )
    )

    /**
     * Read from storage at construction, so the last known services survive a restart. The value
     * is null when no reply has been stored.
     */
    override val servicesState =
        MutableStateFlow(
            settings
                .getObject(DOORMAN_SERVICES_JSON, DoormanServicesJSON::class.java)
                ?.allowed_apis?.toServiceApi()
        )

    /**
     * Derived from the same stored reply as servicesState and updated together with it.
     */
    override val licenseState =
        MutableStateFlow(
            settings
                .getObject(DOORMAN_SERVICES_JSON, DoormanServicesJSON::class.java)
                ?.toLicenseData()
        )

    /**
     * Services sent to Doorman: only the fallback services while no credentials
     * are stored (if there are any), otherwise all services.
     */
    private val requestedServices: Map<String, Int>
        get() {
            // Example: with fallbackServices {a=1} and serviceVersions {b=2}, a device without
            // stored credentials asks for {a=1} only, and one with credentials asks for {b=2,
            // a=1}. On a shared key the fallback version wins, because the right-hand map of +
            // overrides. An empty fallback map always gives the full map.
            if ((settings.getString(CLIENT_UUID).isNullOrEmpty() ||
                    settings.getString(CLIENT_PASSWORD).isNullOrEmpty()) &&
                fallbackServices.isNotEmpty()
            ) {
                return fallbackServices
            }
            return serviceVersions + fallbackServices
        }

    /**
     * Method to determine if the provided
     * @param client_id is logged in, i.e. both it and the stored password are set.
     */
    private fun isLoggedIn(client_id: String?): Boolean {
        // Counts as logged in only when both the given id and the stored password are non-empty.
        return !client_id.isNullOrEmpty() && settings.getString(CLIENT_PASSWORD).isNullOrEmpty().not()
    }

    /**
     * Method to determine if the stored
     * credentials are logged in.
     */
    override val isLoggedIn: Boolean
        get() = isLoggedIn(settings.getString(CLIENT_UUID))

    override val clientUuid: String?
        get() = settings.getString(CLIENT_UUID)

    /**
     * Starts at construction time and is set again on every finished work in dispatchWorkInfo.
     * fetchDelay counts its delay from this moment, not from now.
     */
    private var lastFetchTime = System.currentTimeMillis()
    /**
     * 300000 ms. A retry count older than this is treated as stale by fetchDelay.
     */
    private val cacheWindowMs = 5 * 60 * 1000 // 5 Minute Cache
    // Data Maintained by Doorman Manager.
    private var retryCount = 0

    override fun refresh(): Flow<Result<String, Details>> {
        // Passes skip = false, so repeated refreshes inside the cache window back off instead of
        // firing at once.
        return fetchDelay(false)
    }

    /**
     * Reset the DoormanManager.
     */
    @Synchronized
    override fun reset() {
        // A full reset: everything is cleared and a new fetch is scheduled with the retry counter
        // reset.
        cancelDoormanWork(true)
    }

    /**
     * Given these parameters, perform a Doorman Call
     * with these parameters, cancelling previous work on the
     * queue.
     *
     * @param username client_id of Doorman Service
     * @param password client_password of Doorman Service
     * @param token stored as the client region of the device.
     */
    override fun login(
        username: String,
        password: String,
        token: String?
    ): Flow<Result<String, Details>> {

        // It should be noted that this function is explicitly returning
        // the flow of fetchServices. This is so that if the doorman request
        // fails with invalid credentials, we toss up an error to the situation.

        if (username == settings.getString(CLIENT_UUID) && password == settings.getString(CLIENT_PASSWORD)) {
            // Unchanged credentials end here with a single Failure; neither queued work nor stored
            // data is touched.
            return flow {
                emit(
                    Result.Failure(
                        Details.Work("Credentials are the same", null)
                    )
                )
            }
        }

        // Clear all data.
        // Reset the DoormanManager.
        cancelDoormanWork(false)

        // Store the new credentials.
        settings.putString(CLIENT_UUID, username)
        settings.putString(CLIENT_PASSWORD, password)
        settings.putString(CLIENT_REGION, token)

        // Started only after the new credentials are stored, since fetchServices reads them from
        // settings inside its coroutine.
        val flow = fetchServices()

        // Waiting on the same flow does not send a second request: the request is already launched
        // in fetchServices, and the returned flow only reads its state. A later cancelDoormanWork
        // cancels this waiting job, and the periodic work is then not scheduled.
        scope.launch {
            flow.last()
            // Once the request has completed, schedule the next fetch.
            FlowRunner.start(scheduleWork(settings.getLong(RENEW_AFTER)))
        }
        return flow
    }


    /**
     * Schedule the next call to getServices().
     *
     * If the last fetch is older than the cache window, or [skip] is true,
     * the retry counter is reset and no extra delay is added. Otherwise the
     * 'i+1'th attempt waits a random number of seconds between 0 and
     * min(renew after, 2^i).
     *
     * @param skip true if last fetch time is to be ignored, typically this
     * occurs when previous work queue is cleared.
     */
    override fun fetchDelay(skip: Boolean): Flow<Result<String, Details>> {
        // Example: three calls within five minutes with RENEW_AFTER 60 reach retryCount 3. The
        // bound is min(60, 2^3) = 8, so the delay is random in 0..8, say 5. If the last fetch was
        // 2 s ago, scheduleWork gets (5000 - 2000) / 1000 = 3 s.
        if ((System.currentTimeMillis() - lastFetchTime) > cacheWindowMs || skip) {
            retryCount = 0
        }

        // A zero retry count gives no extra delay at all. For large counts, roundToLong saturates
        // at Long.MAX_VALUE, so RENEW_AFTER stays the effective bound.
        val delay = if (retryCount == 0) 0L else {
            val bound = (settings.getLong(RENEW_AFTER)).coerceAtMost(
                2.0.pow(retryCount).roundToLong()
            )
            (0L..bound).random(Random)
        }

        retryCount += 1

        // The result is relative to lastFetchTime, so an old fetch can make it zero or negative;
        // scheduleWork then adds no initial delay.
        return scheduleWork(((delay * 1000) + lastFetchTime - System.currentTimeMillis()) / 1000)
    }

    /**
     * Cancel all current work in the queue,
     * this is used when login has been called,
     * we essentially need to cancel and get the
     * right state of doorman from the servers
     * which are authoritative.
     *
     * @param fullReset true to schedule a new fetch afterwards.
     */
    @Synchronized
    private fun cancelDoormanWork(fullReset: Boolean) {
        // Order matters: queued work and the coroutines waiting on it are stopped first, so
        // nothing applies a reply or reschedules after the stored data and published state are
        // emptied. lastFetchTime and retryCount are left as they are; a full reset passes skip =
        // true to ignore them.
        WorkManager.getInstance(context)
            .cancelUniqueWork(ACTION_GET_SERVICE_INFORMATION)
        scope.coroutineContext.cancelChildren()
        httpStatus.value = null
        // Reset the stored settings.
        settings.reset()
        servicesSubject.onNext(Resource.Success(null))
        servicesState.value = null
        licenseState.value = null
        if (fullReset) {
            FlowRunner.start(fetchDelay(true))
        }
    }

    /**
     * Fetch the services provided by Doorman directly,
     * without going through WorkManager.
     */
    override fun fetchServices(): Flow<Result<String, Details>> {
        return if (doormanUrl.isNullOrBlank().not()) {
            // Starts as Loading and receives exactly one final value from the coroutine below.
            val resultFlow = MutableStateFlow<Result<String, Details>>(Result.Loading())
            scope.launch {
                // Read when the coroutine runs, so they reflect whatever login stored just before.
                val client_id = settings.getString(CLIENT_UUID)
                val client_password = settings.getString(CLIENT_PASSWORD)
                val client_region = settings.getString(CLIENT_REGION)
                val response =
                    DoormanConnector(
                        doormanUrl,
                        HttpConnectionFactory.getInstance(),
                        UserAgentProvider.userAgent(userAgentSource, "DOORMAN/na"),
                        simpleUsername,
                        simplePassword,
                        client_id,
                        client_password,
                        client_region,
                        configRegion,
                        if (backoff == RetryPolicy.EXPONENTIAL) ExponentialBackoff() else LinearBackoff(),
                        null,
                        koinScopeSetup
                    ).requestApis(
                        requestedServices
                    )
                val status = response.responseCode
                // Only a 200 response body is parsed. Gson maps JSON keys such as renew_after to
                // fields named in lowerCamelCase.
                if (status == 200) {
                    try {
                        val doormanServicesJSON: DoormanServicesJSON? =
                            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create().fromJson(
                                    response.response?.toString(),
                                    DoormanServicesJSON::class.java
                                )
                        if (doormanServicesJSON != null) {
                            applyServices(doormanServicesJSON)
                        } else {
                            Logger.error(
                                LOG_TAG,
                                "Failed to parse JSON output: jsonOutput is null"
                            )
                            response.message = "Failed to parse JSON output: null result"
                        }
                    } catch (e: JsonSyntaxException) {
                        Logger.error(
                            LOG_TAG,
                            "Syntax error from parsing response ${e.message}"
                        )
                        response.message = e.message
                    }
                }

                // When the status is 200, it is a success.
                // In case of something other than 200, the error message points to reason.
                val transactionId = response.transaction
                val errorMessage = response.message

                // Success carries the transaction id, or an empty string when none came back. The
                // choice between Http and Offline failure details depends only on apiConfig.
                val result: Result<String, Details> = if (status == 200) {
                    Result.Success(transactionId.orEmpty())
                } else {
                    if (apiConfig.reportsHttpErrors()) {
                        Result.Failure(Details.Http(null, errorMessage, status, transactionId))
                    } else {
                        Result.Failure(Details.Offline(response.message ?: "Network offline"))
                    }
                }
                resultFlow.value = result
            }
            // Emit results until the request is no longer loading.
            resultFlow
                .transformWhile {
                    emit(it)
                    it is Result.Loading
                }
        } else {
            Logger.warn(
                LOG_TAG,
                "updateServicesJSONWithoutWorker(), Doorman URL, not set, need to wait."
            )
            // Without a Doorman URL, no request is made and the caller gets one Configuration
            // failure.
            flow {
                emit(Result.Failure(Details.Configuration("Failed to discover services. Backend URL is missing.")))
            }
        }
    }

    private fun scheduleWork(
        delay: Long
    ): Flow<Result<String, Details>> {
        if (doormanUrl.isNullOrBlank().not()) {

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Credentials are copied into the input Data when the request is built; a later login
            // replaces the whole unique work instead of updating it.
            val client_id = settings.getString(CLIENT_UUID)
            val client_password = settings.getString(CLIENT_PASSWORD)
            val client_region = settings.getString(CLIENT_REGION)

            val data = Data.Builder()
                .putString(KEY_ACTION_NAME, ACTION_GET_SERVICE_INFORMATION)
                .putString(KEY_DOORMAN_URL, doormanUrl)
                .putString(KEY_SIMPLE_USERNAME, simpleUsername)
                .putString(KEY_SIMPLE_PASSWORD, simplePassword)
                .putString(KEY_CLIENT_UUID, client_id)
                .putString(KEY_CLIENT_PASSWORD, client_password)
                .putString(KEY_CLIENT_CONFIG_REGION, configRegion)
                .putString(KEY_CLIENT_REGION, client_region)
                .putString(KEY_USER_AGENT, UserAgentProvider.userAgent(userAgentSource, "DOORMAN/na"))
                .putStringArray(KEY_SERVICE_NAMES, requestedServices.keys.toTypedArray())
                .putIntArray(KEY_SERVICE_VERSIONS, requestedServices.values.toIntArray())
                .putBoolean(
                    KEY_USE_EXPONENTIAL_BACKOFF,
                    backoff == RetryPolicy.EXPONENTIAL
                )
                .build()

            Logger.debug(
                LOG_TAG,
                "Starting new work with delay set to $delay and renewAfter ${settings.getLong(RENEW_AFTER)} seconds"
            )

            // Runs only with a network connection, and retries with a 10-second base backoff of
            // the chosen policy when the worker asks for a retry.
            val request =
                OneTimeWorkRequest.Builder(DoormanWorker::class.java)
                    .setConstraints(constraints)
                    .setBackoffCriteria(
                        when (backoff) {
                            RetryPolicy.EXPONENTIAL -> BackoffPolicy.EXPONENTIAL
                            RetryPolicy.LINEAR -> BackoffPolicy.LINEAR
                        },
                        10, TimeUnit.SECONDS
                    )
                    .setInputData(data)
                    .apply {
                        // Zero or negative delays are skipped, so such work runs as soon as its
                        // constraints allow.
                        if (delay > 0) setInitialDelay(delay, TimeUnit.SECONDS)
                    }
                    .build()

            try {
                // REPLACE cancels any queued or running request under the same name, so at most
                // one Doorman request is in the queue.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        ACTION_GET_SERVICE_INFORMATION,
                        ExistingWorkPolicy.REPLACE,  // Question: what should the policy really be?
                        request
                    )
            } catch (e: IllegalStateException) {
                Logger.error(
                    LOG_TAG,
                    "ACTION_GET_SERVICE_INFORMATION IllegalStateException: ${e.message}"
                )
            } catch (e: Exception) {
                Logger.error(LOG_TAG, "ACTION_GET_SERVICE_INFORMATION Exception: ${e.message}")
            }

            val stateFlow = MutableStateFlow<WorkInfo?>(null)

            // Observation is bound to this manager's STARTED lifecycle. dispatchWorkInfo performs
            // the side effects and then feeds stateFlow, which drives the flow returned below.
            LiveDataUtils.observe(
                WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.id),
                this,
                Observer<WorkInfo?> { info ->
                    dispatchWorkInfo(this, stateFlow, info)
                }
            )

            // The first value is the initial null, which is answered by querying WorkManager once;
            // if even that finds nothing, an Error is emitted and the flow ends.
            return stateFlow.transformWhile {

                // Try to get the work details, in the event we have
                // no state to get, or observer didn't cause a
                // callback for some reason.

                val info: WorkInfo? =
                    it
                        ?: WorkManager.getInstance(context).getWorkInfoById(request.id).await()

                val result: Result<String, Details> =
                    when (info?.state) {
                        null ->
                            Result.Error("Couldn't find work, we may have been cancelled before even " + "getting to the queue.")

                        WorkInfo.State.ENQUEUED -> Result.Loading()

                        WorkInfo.State.SUCCEEDED -> {
                            val transactionId = info!!.outputData.getString(KEY_TRANSACTION_ID)
                            Result.Success(transactionId.orEmpty())
                        }

                        WorkInfo.State.FAILED -> {
                            val httpResult = info!!.outputData.getInt(KEY_HTTP_RESULT, -1)
                            val transactionId = info.outputData.getString(KEY_TRANSACTION_ID)
                            val errormsg = info.outputData.getString(KEY_ERR_MSG)

                            // No HTTP code in the output means the worker failed before or outside
                            // an HTTP exchange, so it is reported as Work details with the work
                            // id.
                            if (httpResult == -1) {
                                Result.Failure(Details.Work(errormsg ?: "Unknown", info.id))
                            } else {
                                Result.Failure(
                                    Details.Http(
                                        info.id,
                                        errormsg,
                                        httpResult,
                                        transactionId
                                    )
                                )
                            }
                        }

                        WorkInfo.State.RUNNING -> {
                            // Progress data the worker reports while running is passed on as
                            // Loading details, for example a failed attempt's HTTP code before a
                            // retry.
                            val progressHttpResult = info!!.progress.getInt(KEY_HTTP_RESULT, -1)
                            val progressTransactionId =
                                info.progress.getString(KEY_TRANSACTION_ID)
                            val progressErrormsg = info.progress.getString(KEY_ERR_MSG)
                            Result.Loading(
                                if (progressHttpResult == -1) null
                                else Details.Http(
                                    info.id,
                                    progressErrormsg,
                                    progressHttpResult,
                                    progressTransactionId
                                )
                            )
                        }

                        WorkInfo.State.BLOCKED -> Result.Loading()

                        WorkInfo.State.CANCELLED -> Result.Error("Worker cancelled")
                    }

                emit(result)

                // Stop the flow when the work has finished.
                info?.state?.isFinished == false
            }
        }
        Logger.warn(
            LOG_TAG,
            "updateServicesJSONWithWorker(), Doorman URL, not set, need to wait."
        )
        return flow {
            emit(Result.Failure(Details.Configuration("Failed to discover services. Backend URL is missing.")))
        }

    }

    /**
     * Synchronized, so replies from the direct path and from the worker path are stored and
     * published one at a time.
     */
    @Synchronized
    private fun applyServices(doormanServicesJSON: DoormanServicesJSON) {
        // Read out the services json and parse them to
        // known data structures.
        val services = doormanServicesJSON.allowed_apis.toServiceApi()
        val newLicenseState = doormanServicesJSON.toLicenseData()
        val newRenewAfter =
            doormanServicesJSON.allowed_apis.run {
                // -1 means no service has given a renew_after yet. take keeps the smallest
                // non-null value, for example 3600, null, 900 gives 900.
                var minValue = -1L

                fun take(t: Int?) {
                    if (t == null) return
                    if (minValue == -1L || minValue >= t) {
                        minValue = t.toLong()
                    }
                }

                take(cosmos?.client_api?.renew_after)
                take(dis2?.status?.renew_after)
                take(dis2?.analytics?.renew_after)
                take(push?.register?.renew_after)
                take(push?.unregister?.renew_after)
                take(fate?.registration?.renew_after)
                take(fate?.uninstall?.renew_after)
                take(ucfvpn?.consumer?.renew_after)
                take(fsvpn2?.activate?.renew_after)
                take(safeavenue?.frea?.renew_after)
                take(safeavenue?.aveui?.renew_after)
                take(passwordManagement?.api?.renew_after)
                take(sensesdk?.ddr_epp?.renew_after)
                take(lorsp?.ur?.renew_after)
                take(updateService?.api?.renew_after)
                take(mitm?.config?.renew_after)
                take(idprot?.api?.renew_after)
                take(breachNews?.content_publisher?.renew_after)
                take(breachNews?.content_publisher_cdn?.renew_after)
                take(saferpass?.sso?.renew_after)
                take(saferpass?.apis?.renew_after)
                take(socialMediaMonitoring?.smm?.renew_after)
                take(personalDataCleanup?.pdc?.renew_after)
                take(smsProtection?.android?.renew_after)

                minValue
            }
        // When no service carries renew_after, the previous RENEW_AFTER stays stored instead of
        // becoming -1.
        if (newRenewAfter != settings.getLong(RENEW_AFTER)) {
            if (newRenewAfter != -1L) {
                settings.putLong(RENEW_AFTER, newRenewAfter)
            }
        }
        // Persisted before publishing, so the states restored on the next construction match what
        // was last emitted.
        settings.putObject(DOORMAN_SERVICES_JSON, doormanServicesJSON, DoormanServicesJSON::class.java)
        servicesSubject.onNext(Resource.Success(doormanServicesJSON))
        servicesState.value = services
        licenseState.value = newLicenseState
    }
}
