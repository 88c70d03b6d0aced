/*
 * Schedules push token registration and unregistration as unique WorkManager jobs and turns their
 * progress into flows of State or Outcome for callers. registerPush and unregisterPush pack the
 * request into input Data and enqueue a PushWorker under the unique name "push_worker" with
 * REPLACE, so a new request cancels any pending one of either kind. Each then launches a collector
 * on the helper's scope that applies side effects (stored client id, FCM token, status subject,
 * error reports) before publishing the WorkInfo to a MutableStateFlow. The returned flow maps that
 * state flow through emitWorkState until the work finishes. The worker encodes errors as PushError
 * ordinals through ErrorDataFactory, and handleWorkerError and failureFrom decode them; jwtExpired
 * is cleared by registerPush and set when a worker reports expired JWT credentials.
 */
package com.telteno.ucf.services.push

import android.content.Context
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.concurrent.futures.await
import androidx.lifecycle.asFlow
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.GsonBuilder
import com.telteno.pushclient.PushCallback
import com.telteno.pushclient.PushRegistrar
import com.telteno.ucf.interfaces.AccountBehaviorAlertCategoryHackedAccountIncomingPost as PushFailure
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.network.ClientProvider
import com.telteno.ucf.pedestal.core.session.SessionStore
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.SessionProvider
import com.telteno.ucf.pedestal.interfaces.request.Requests.RequestSpec
import com.telteno.ucf.pedestal.interfaces.api.ServiceApis
import com.telteno.ucf.pedestal.interfaces.model.Event
import com.telteno.ucf.pedestal.interfaces.model.Outcome
import com.telteno.ucf.pedestal.interfaces.status.State
import com.telteno.ucf.services.push.fcm.FcmManager
import com.telteno.ucf.utils.TransactionIds
import com.telteno.upstream.ErrorReport
import io.reactivex.subjects.BehaviorSubject
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.core.component.KoinComponent

/**
 * Take the given work, and emit the first event. Then if the state is not finished emit work info
 * again until it is finished, or the caller cancels the flow.
 *
 * @param onPasswordChanged Called with updated work info.
 */
suspend fun onDisabled(manager: WorkManager, uuid: UUID, flow: MutableStateFlow<WorkInfo?>, onPasswordChanged: suspend (WorkInfo?) -> Unit) {
    // Reads the current work info once and publishes it to flow, so observers have a value before
    // the live data is subscribed.
    manager
        .getWorkInfoById(uuid).await()
        .also { flow.value = it }

    // This live data is subscribed twice: once for a first value, then again to collect updates.
    val liveData = manager.getWorkInfoByIdLiveData(uuid)
    // Waits at most 1000 ms for a first value; on timeout workInfo is null, flow is set to null
    // and no updates are collected.
    val workInfo = withTimeoutOrNull(1000) {
        liveData.asFlow().first()
    }

    flow.value = workInfo
    workInfo
        ?.let { firstEmittedWorkInfo ->
            liveData
                .asFlow()
                .transformWhile { emitMe ->
                    emit(emitMe)
                    // Each value is emitted before the check, so the first null or finished
                    // WorkInfo still reaches onPasswordChanged and then collection stops; e.g.
                    // RUNNING then SUCCEEDED passes both and ends.
                    emitMe != null && !emitMe.state.isFinished
                }
                .collect {
                    onPasswordChanged(it)
                }
        }
}

/**
 * Helper class for push registration related actions, performed through [PushWorker].
 */
internal class PushHelper(
  private val appContext: Context,
  private val pushStore: PushStorage,
  private val appName: String,
  private val fcmManager: FcmManager?,
  private val statusSubject: BehaviorSubject<Event<String>>?,
  private val eventReporter: EventReporter,
  private val shouldWritePnsIdToFile: Boolean,
  private val tenantId: String,
  private val sessionProvider: SessionProvider,
  enabled:Boolean,

  /**
   * Dispatcher of the scope on which the work info of enqueued requests is observed.
   */
  dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
  /**
   * Holds the collectors launched by registerPush and unregisterPush; those launches add
   * Dispatchers.IO, which replaces this scope's dispatcher for them.
   */
  private val scope = CoroutineScope(dispatcher)

  /**
   * Reset at the start of registerPush and set by handleWorkerError on JWT_CREDENTIALS_EXPIRED;
   * callers can only read it.
   */
  var jwtExpired = false
    private set

  /**
   * Error states of [PushWorker], stored by ordinal in its output data and parsed in
   * [handleWorkerError] and [failureFrom].
   */
  enum class PushError(val key: String) {
    /**
     * Data stores the ordinal, not the key, and both decoders index values() with it, so changing
     * the order of entries changes the meaning of stored error codes; the key strings only go into
     * error reports and status messages.
     */
    REGISTER_FAILURE("register_failure"),
    UNREGISTER_FAILURE("unregister_failure"),
    JWT_CREDENTIALS_EXPIRED("jwt_credentials_expired"),
    UNKNOWN_ERROR("unknown_error"),
    REGISTER_CANCELLED("register_cancelled"),
    UNREGISTER_CANCELLED("unregister_cancelled"),
    CLIENT_ID_MISSING("client_id_missing"),
    ACTION_MISSING("action_missing"),
    UNKNOWN_ACTION("unknown_action"),
    INVALID_PARAMETERS("invalid_parameters"),
    CCR_CREDENTIALS_MISSING("ccr_credentials_missing")
  }

  /**
   * Builds the error data reported by [PushWorker], adding the optional values only when given.
   */
  internal object ErrorDataFactory {
    /**
     * key_error is always set, so its absence marks success data; key_http_code is set only when
     * known, leaving failureFrom's -1 default to mean "no HTTP code"; the message is stored even
     * when null; the transaction id only when non-null.
     */
    private fun build (
        errorType: Int,
        httpCode: Int?,
        exceptionMessage: String?,
        transactionID: String?
    ): Data = Data.Builder().run {
      putInt("key_error", errorType)
      if (httpCode != null) putInt("key_http_code", httpCode)
      putString("key_error_throwable", exceptionMessage)
      transactionID?.let { putString("key_transaction_id", it) }
      build()
    }

    fun create(errorType: Int, httpCode: Int?, exceptionMessage: String?, transactionID: String?): Data {
      return build(errorType, httpCode, exceptionMessage, transactionID)
    }

    /**
     * Without a message, failureFrom falls back to the text "Unknown code <ordinal>".
     */
    fun withTransaction(errorType: Int, transactionID: String?): Data = build(
        errorType,
        null,
        null,
        transactionID
    )
  }

  /**
   * Worker that registers or unregisters the push client id.
   */
  internal class PushWorker(context: Context, workerParameters: WorkerParameters) :
      CoroutineWorker(context, workerParameters), KoinComponent {

    companion object {
      private const val LOG_TAG = "PushWorker"
    }

    /**
     * Written by the registrar callbacks before they resume, then read after suspension to choose
     * between Result.retry and a final result.
     */
    private var retry: Boolean = false
    /**
     * Copied from the input in doWork; saveIdForTestAutomation does nothing unless it is true.
     */
    private var shouldWritePnsIDToFile = false

    /**
     * Checks the parameters shared by both actions, then dispatches on key_action_name; failures
     * here carry no transaction id.
     */
    override suspend fun doWork(): Result {
      val url = inputData.getString("key_endpoint_url")

      //global check
      if (url.isNullOrBlank() || inputData.getString("key_app_name").isNullOrBlank()) {
        return Result.failure(ErrorDataFactory.withTransaction(PushError.INVALID_PARAMETERS.ordinal, null))
      }
      shouldWritePnsIDToFile = inputData.getBoolean("key_should_write_pns_id_to_file", false)
      // Only the register action uses the client id; unregistration reads none.
      val client_id = inputData.getString("push_client_id")
      return when (inputData.getString("key_action_name")) {
        "fcmRegisterDoormanAuth" -> {
          doRegisterDoormanAuth(client_id)
        }
        "unregisterPushDoormanAuth" -> {
          doUnregisterDoormanAuth()
        }
        // A missing or empty action gives ACTION_MISSING, any other unrecognised string
        // UNKNOWN_ACTION.
        null, "" -> Result.failure(ErrorDataFactory.withTransaction(PushError.ACTION_MISSING.ordinal, null))
        else -> Result.failure(ErrorDataFactory.withTransaction(PushError.UNKNOWN_ACTION.ordinal, null))
      }
    }

    private suspend fun doRegisterDoormanAuth(clientId: String?): Result{
      val clientProvider: ClientProvider   = getKoin().get()
      val push = PushRegistrar(
          applicationContext, inputData.getString("key_endpoint_url"),
          inputData.getString("key_app_name"),
          ClientProvider.userAgent(clientProvider, "PUSH/na"))
      // A blank client id fails with INVALID_PARAMETERS before any request is sent.
      if (clientId.isNullOrBlank()) {
        return Result.failure(ErrorDataFactory.withTransaction(PushError.INVALID_PARAMETERS.ordinal, null))
      }
      var result: Data?= null
      val headers = inputData.getString("key_headers")
      val params = inputData.getString("key_params")

      // A new transaction id is drawn on every run, so each retry of this work sends a different
      // one.
      val transactionID = TransactionIds.Generator.nextId()
      Logger.info(LOG_TAG, "Sending Register request with X-Transaction $transactionID")

      // Suspends until one callback resumes the continuation; each callback stores result and sets
      // retry first.
      suspendCancellableCoroutine<Unit> { cancelled ->
        push.register(clientId, inputData.getString("key_tenant_id"),
            headers, params, transactionID, object : PushCallback<String> {
          override fun onFailure(e: Throwable?) {
            String.format("registration to push failed, %s", e?.message)
            // Only an IOException marks the attempt for retry; any other throwable ends as a final
            // REGISTER_FAILURE carrying e.toString().
            if (e is IOException) {
              retry = true
            }
            result = ErrorDataFactory.create(PushError.REGISTER_FAILURE.ordinal, null, e.toString(),
                transactionID)
            cancelled.resume(Unit)
          }

          override fun onHttpError(statusCode: Int, message: String?) {
            // 401 and 403 end as JWT_CREDENTIALS_EXPIRED, other 4xx as REGISTER_FAILURE, both
            // without retry; any other code, e.g. 500 or 503, retries. Each keeps the status code,
            // so failureFrom yields an HttpResponse.
            if (statusCode == 403 || statusCode == 401) {
              //dont allow retry, possibly token expired
              retry = false
              result = ErrorDataFactory.create(
                  PushError.JWT_CREDENTIALS_EXPIRED.ordinal, statusCode, message, transactionID)
            } else if (statusCode in 400..499) {
              //bad requests
              retry = false
              result = ErrorDataFactory.create(
                  PushError.REGISTER_FAILURE.ordinal, statusCode, message,
                  transactionID)
            } else {
              retry = true
              result = ErrorDataFactory.create(
                  PushError.REGISTER_FAILURE.ordinal, statusCode, message,
                  transactionID)
            }
            cancelled.resume(Unit)
          }

          override fun onSuccess(result1: String?) {
            val id = result1
            String.format("registered to push, %s", id)
            // Writes the id to the automation file when enabled; a null id deletes that file
            // instead.
            saveIdForTestAutomation( applicationContext, id)
            // Success data has no key_error, which the check below uses to tell it from error
            // data.
            result = Data.Builder().putString("push_client_id", id)
                .putString("key_transaction_id", transactionID)
                .build()
            cancelled.resume(Unit)
          }
        })
      }

      // On retry, the error is published as progress so emitWorkState can show it as a Pending
      // failure, and Result.retry lets WorkManager reschedule with the exponential backoff set at
      // enqueue.
      return if (!retry) {
        result?.run {
          // A key_error of -1 means the success branch stored result; a blank returned id still
          // fails with CLIENT_ID_MISSING, e.g. onSuccess(null).
          if (getInt("key_error", -1) == -1) {
            if (getString("push_client_id").isNullOrBlank()) {
              Result.failure(
                  ErrorDataFactory.withTransaction(PushError.CLIENT_ID_MISSING.ordinal, transactionID))
            } else {
              Result.success(this)
            }
          } else {
            Result.failure(this)
          }
        } ?: Result.failure(
            workDataOf("key_error" to PushError.UNKNOWN_ERROR.ordinal, "key_transaction_id" to transactionID)
        )
      } else {
        setProgress(result ?: workDataOf("key_error" to PushError.UNKNOWN_ERROR.ordinal,
            "key_transaction_id" to transactionID))
        Result.retry()
      }
    }

    /**
     * Same flow as registration, but without a client id or tenant id and with UNREGISTER_FAILURE
     * errors.
     */
    private suspend fun doUnregisterDoormanAuth(): Result{
      val clientProvider: ClientProvider   = getKoin().get()

      val push = PushRegistrar(
          applicationContext, inputData.getString("key_endpoint_url"),
          inputData.getString("key_app_name"),
          ClientProvider.userAgent(clientProvider, "PUSH/na"))
      var result : Data? = null
      val headers = inputData.getString("key_headers")
      val params = inputData.getString("key_params")

      val transactionID = TransactionIds.Generator.nextId()
      Logger.info(LOG_TAG, "Sending Un-Register request with X-Transaction $transactionID")

      suspendCancellableCoroutine<Unit> { cancelled ->

        push.unregister(headers, params, transactionID, object : PushCallback<Void> {
          // Success stores no result, so the null branch below turns it into Result.success with
          // only the transaction id.
          override fun onSuccess(result1: Void?) {
             saveIdForTestAutomation(applicationContext, null)
            cancelled.resume(Unit)
          }

          override fun onFailure(e: Throwable) {
            String.format("unregistration from push failed, %s", e.message)
            if (e is IOException) {
              retry = true
            }
            result = ErrorDataFactory.create(PushError.UNREGISTER_FAILURE.ordinal,
                null, e.toString(), transactionID)
            cancelled.resume(Unit)
          }

          override fun onHttpError(statusCode: Int, message: String?) {
            // The stored message combines status code and server text, e.g. "statusCode: 500,
            // message: null".
            val text = "statusCode: $statusCode, message: $message"
            // Same status rules as registration: 401/403 expired, other 4xx final failure,
            // everything else retries.
            if (statusCode == 403 || statusCode == 401) {
              //dont allow retry, possibly token expired
              retry = false
              result = ErrorDataFactory.create(
                  PushError.JWT_CREDENTIALS_EXPIRED.ordinal, statusCode, text, transactionID)
            } else if (statusCode in 400..499) {
              //bad requests
              retry = false
              result = ErrorDataFactory.create(
                  PushError.UNREGISTER_FAILURE.ordinal, statusCode, text,
                  transactionID)
            } else {
              retry = true
              result = ErrorDataFactory.create(
                  PushError.UNREGISTER_FAILURE.ordinal, statusCode, text,
                  transactionID)
            }
            cancelled.resume(Unit)
          }
        })
      }
      // Unlike registration, a null result means success rather than UNKNOWN_ERROR.
      return if (!retry) {
        result?.run {
          if (getInt("key_error", -1) == -1) {
            Result.success(this)
          } else {
            Result.failure(this)
          }
        } ?: run {
          // emitWorkState turns this transaction id into the State.Succeeded value.
          Result.success(workDataOf("key_transaction_id" to transactionID))
        }
      } else {
        setProgress(result ?: workDataOf("key_error" to PushError.UNKNOWN_ERROR.ordinal,
            "key_transaction_id" to transactionID))
        Result.retry()
      }
    }

    /**
     * Writes the push id into a text file in the app's external files directory so UI automation tests
     * can read it, or deletes that file when there is no id.
     */
    private fun saveIdForTestAutomation(context: Context, pnsId: String?) {
      // Without the flag from the input data, neither writing nor deleting happens.
      if (shouldWritePnsIDToFile) {
        val filePath = "${context.getExternalFilesDir(null)?.absolutePath}/fsmsdat.txt"
        // A non-empty id overwrites the file (append is false); a null or empty id deletes any
        // existing file.
        if (!pnsId.isNullOrEmpty()) {
          try {
            val bufferedWriter = BufferedWriter(FileWriter(filePath, false))
            bufferedWriter.write(pnsId)
            bufferedWriter.close()
          } catch (e: IOException) {
            // Write errors are caught here and never change the worker's result.
            String.format("exception while writing to file, %s", e.toString())
          }
        } else {
          val file = File(filePath)
          if (file.exists()) {
            file.delete()
          }
        }
      }
    }
  }

  /**
   * Reports the error status of a failed worker.
   */
  @VisibleForTesting
  fun handleWorkerError(outputData: Data) {
    // A missing key_error counts as UNKNOWN_ERROR; any stored value must be a valid ordinal
    // because values()[errorType] indexes the array directly.
    val errorType = outputData.getInt("key_error", PushError.UNKNOWN_ERROR.ordinal)
    val exceptionMessage = outputData.getString("key_error_throwable")

    val pushError = PushError.values()[errorType]
    // Every error except expired JWT credentials is logged, reported and pushed to the status
    // subject the same way.
    when (pushError) {
      PushError.REGISTER_FAILURE,
      PushError.UNREGISTER_FAILURE,
      PushError.UNKNOWN_ERROR,
      PushError.REGISTER_CANCELLED,
      PushError.UNREGISTER_CANCELLED,
      PushError.CLIENT_ID_MISSING,
      PushError.ACTION_MISSING,
      PushError.UNKNOWN_ACTION,
      PushError.INVALID_PARAMETERS,
      PushError.CCR_CREDENTIALS_MISSING -> {
        Logger.error("PushHelper", "Worker error: $errorType")
        val errorReport = ErrorReport("push", "$errorType",
            ErrorReport.Priority.NORMAL, pushError.key, null)
        // The exception message is attached as JSON only when the worker stored one.
        eventReporter.report("push_worker_error",
            exceptionMessage?.let { eventReporter.json("message", it) }, errorReport, true)
        statusSubject?.onNext(
            Event.Error(Exception("Push Worker failed: ${pushError.key}")))
      }
      // Expired credentials clear the stored session and raise jwtExpired; no error report or
      // status event is sent.
      PushError.JWT_CREDENTIALS_EXPIRED -> {
        Logger.warn("PushHelper", "JWT credentials expired.")
        SessionStore.clearSession(sessionProvider.session())
        jwtExpired = true
      }
    }
  }

  /**
   * To unregister the push token
   */
  fun unregisterPush(requestSpec: RequestSpec): Flow<State<String, PushFailure>> {

    // Built without a user agent, only to read the current token.
    val push = PushRegistrar(appContext, requestSpec.endpointUrl, appName)
    val fcmId = push.currentToken()

    // Without a registered token there is nothing to unregister.
    return if (!fcmId.isNullOrBlank()) {
      val wmConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
      val gson = GsonBuilder().create()
      // Keys must match those read in PushWorker.doWork; endpoint url and app name must be
      // non-blank or the worker fails with INVALID_PARAMETERS.
      val data = Data.Builder().putString("key_action_name", "unregisterPushDoormanAuth")
          .putString("key_endpoint_url", requestSpec.endpointUrl)
          .putString("key_app_name", appName)
          .putBoolean("key_should_write_pns_id_to_file", shouldWritePnsIdToFile)
          .putString("key_headers", gson.toJson(requestSpec.headers))
          .putString("key_params", gson.toJson(requestSpec.params))
          .build()

      // Runs only with a connected network; retries back off exponentially from 10 seconds.
      val oneTimeRequest = OneTimeWorkRequest.Builder(PushWorker::class.java)
          .setConstraints(wmConstraints)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
          .setInputData(data)
          .build()

      val workManager = WorkManager.getInstance(appContext)
      // REPLACE under the shared name cancels any pending register or unregister work, whose flow
      // then ends with "Worker Canceled".
      workManager.enqueueUniqueWork(
          "push_worker",
          ExistingWorkPolicy.REPLACE,
          oneTimeRequest)

      // Starts at null, which makes emitWorkState look the work up by id for the first emission.
      val liveData =
          MutableStateFlow<WorkInfo?>(null)
      val workRequestId = oneTimeRequest.id
      // Side effects run before the info is published, so when a collector sees SUCCEEDED the
      // stored client id and FCM token are already cleared.
      scope.launch(Dispatchers.IO) {
        workManager.getWorkInfoByIdFlow(workRequestId)
            .collect { workInfo ->
              when {
                workInfo?.state == WorkInfo.State.SUCCEEDED -> {
                  pushStore.set(PushStorage.Key.PUSH_CLIENT_ID, null)
                  fcmManager?.clearToken()
                }
                workInfo?.state == WorkInfo.State.FAILED -> {
                  handleWorkerError(workInfo.outputData)
                }
              }
              liveData.value =
                  (workInfo)
            }
      }

      // Emits a State for each published WorkInfo and stops after the first finished one; being a
      // state flow, quick intermediate states can be skipped.
      liveData.transformWhile {
        emitWorkState(it, oneTimeRequest.id)
      }
    } else flowOf(State.Failed(PushFailure.NotRegistered("No registered token found, so no need to unregister")))

  }

  /**
   * To register the push token
   */
  fun registerPush(clientId: String, requestSpec: RequestSpec, forced: Boolean): Flow<State<String, PushFailure>> {
    // Read before the decision below: an empty stored id forces registration even when the token
    // matches.
    val oldPushId = pushStore[PushStorage.Key.PUSH_CLIENT_ID]
    val push = PushRegistrar(appContext, requestSpec.endpointUrl, appName)
    // also trigger registration for empty push id
    jwtExpired = false
    // Registration runs when clientId differs from the registrar's current token or no push id is
    // stored; e.g. clientId "a", current token "a", stored id present gives AlreadyRegisteredError
    // without enqueuing.
    val needsDoingInTheEndIfWeCanAvoidMakingCall = clientId != push.currentToken() || TextUtils.isEmpty(oldPushId)
    String.format("forced(%b), fcm id(%s) old fcm id(%s) push id(%s)", false, clientId, push.currentToken(), oldPushId)
    return if (needsDoingInTheEndIfWeCanAvoidMakingCall) {
      val wmConstraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
      val gson = GsonBuilder().create()
      // Unlike unregistration, carries the client id and tenant id the worker sends to the
      // registrar.
      val data = Data.Builder().putString("key_action_name", "fcmRegisterDoormanAuth")
          .putString("key_endpoint_url", requestSpec.endpointUrl)
          .putString("key_app_name", appName)
          .putString("push_client_id", clientId)
          .putBoolean("key_should_write_pns_id_to_file", shouldWritePnsIdToFile)
          .putString("key_tenant_id", tenantId)
          .putString("key_headers", gson.toJson(requestSpec.headers))
          .putString("key_params", gson.toJson(requestSpec.params))
          .build()

      val oneTimeRequest = OneTimeWorkRequest.Builder(PushWorker::class.java)
          .setConstraints(wmConstraints)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
          .setInputData(data)
          .build()

      val workManager = WorkManager.getInstance(appContext)

      workManager.enqueueUniqueWork(
          "push_worker",
          ExistingWorkPolicy.REPLACE,
          oneTimeRequest)

      val liveData =
          MutableStateFlow<WorkInfo?>(null)
      val workRequestId = oneTimeRequest.id
      scope.launch(Dispatchers.IO) {
        workManager.getWorkInfoByIdFlow(workRequestId)
            .collect { workInfo ->
              when {
                // Stores the returned id and announces it; success data without push_client_id is
                // reported as CLIENT_ID_MISSING with the worker's transaction id.
                workInfo?.state == WorkInfo.State.SUCCEEDED -> {
                  val pushId = workInfo.outputData.getString("push_client_id")
                  val transactionId = workInfo.outputData.getString("key_transaction_id")
                  if (pushId != null) {
                    pushStore.set(PushStorage.Key.PUSH_CLIENT_ID, pushId)
                    statusSubject?.onNext(Event.Success(pushId))
                  } else {
                    handleWorkerError(ErrorDataFactory.withTransaction(PushError.CLIENT_ID_MISSING.ordinal, transactionId))
                  }
                }
                // Failed output goes through handleWorkerError, which may clear the session and
                // set jwtExpired.
                workInfo?.state == WorkInfo.State.FAILED -> {
                  handleWorkerError(workInfo.outputData)
                }
              }
              liveData.value = workInfo
            }
      }
      // Same mapping as unregisterPush, ending after the first finished state.
      liveData.transformWhile {
        emitWorkState(it, oneTimeRequest.id)
      }
    } else flowOf(State.Failed(PushFailure.AlreadyRegisteredError("User already " +
        "registered with this token and we are not forcing so no need to re-register")))
  }

  /** True while no push client id is stored, so the push token must be registered. */
  fun needsRegistration(): Boolean = pushStore[PushStorage.Key.PUSH_CLIENT_ID].isNullOrEmpty()

  /** Registers [clientId] through the given register API; see [registerPush]. */
  fun register(clientId: String, api: ServiceApis.BackendApi, forced: Boolean): Flow<Outcome<String, PushFailure>> =
      registerPush(clientId, RequestSpec(api.url()), forced).map { it.toOutcome() }

  /** Unregisters the push token through the given unregister API; see [unregisterPush]. */
  fun unregister(api: ServiceApis.BackendApi): Flow<Outcome<String, PushFailure>> =
      unregisterPush(RequestSpec(api.url())).map { it.toOutcome() }

  /**
   * Pending keeps any failure taken from retry progress as Loading; Error has no PushFailure, so
   * its message is wrapped in UnknownError.
   */
  private fun State<String, PushFailure>.toOutcome(): Outcome<String, PushFailure> = when (this) {
    is State.Pending -> Outcome.Loading(failure)
    is State.Succeeded -> Outcome.Success(value)
    is State.Failed -> Outcome.Failure(failure)
    is State.Error -> Outcome.Error(PushFailure.UnknownError(null, message, null))
  }

  /**
   * Emits the state matching the given [WorkInfo], looking it up when absent, and returns whether
   * the work is still unfinished.
   */
  private suspend fun FlowCollector<State<String, PushFailure>>.emitWorkState(
      currentWorkInfo: WorkInfo?,
      requestId: UUID
  ): Boolean {
    // The initial null of the state flow triggers a direct lookup; a null result means WorkManager
    // knows no work with this id.
    val taskInfo = currentWorkInfo ?: WorkManager.getInstance(appContext).getWorkInfoById(requestId).await()
    val state: State<String, PushFailure> = if (taskInfo == null) {
      State.Error("Couldn't find work, we may have " +
          "been cancelled before even getting to the queue.")
    } else {
      when (taskInfo.state) {
        WorkInfo.State.ENQUEUED -> State.Pending()
        WorkInfo.State.SUCCEEDED -> State.Succeeded(taskInfo.outputData.getString("key_transaction_id") ?: "Missing")
        WorkInfo.State.FAILED     -> State.Failed(failureFrom(taskInfo.outputData,
            taskInfo.id) )
        // RUNNING with key_error in progress means an earlier attempt asked for retry, so the
        // Pending state carries that failure.
        WorkInfo.State.RUNNING    -> State.Pending(if (taskInfo.progress.getInt("key_error", -1) != -1) {
          failureFrom(taskInfo.progress, taskInfo.id)
        } else null)
        WorkInfo.State.BLOCKED    -> State.Pending()
        // Includes work cancelled by a later enqueue under the same unique name.
        WorkInfo.State.CANCELLED  -> State.Error("Worker Canceled")
      }
    }
    emit(state)
    // True only for known unfinished work, so transformWhile continues through ENQUEUED and
    // RUNNING retries and stops after a finished or missing state.
    return (taskInfo != null && taskInfo.state?.isFinished == false)
  }

  companion object {

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun failureFrom(data: Data, id: UUID): PushFailure {
      // Defaults: no key_error means UNKNOWN_ERROR, no key_http_code gives -1, and no transaction
      // id becomes "Missing".
      val errorOrdinal = data.getInt("key_error", PushError.UNKNOWN_ERROR.ordinal)
      val http = data.getInt("key_http_code", -1)
      val message = data.getString("key_error_throwable")
      val transactionID = data.getString("key_transaction_id") ?: "Missing"

      val failureText = message ?: "Unknown code $errorOrdinal"
      // Any HTTP code wins over the error type; e.g. REGISTER_FAILURE with code 500, or
      // JWT_CREDENTIALS_EXPIRED with 401, both become HttpResponse with that code.
      if (http != -1) {
        return PushFailure.HttpResponse(transactionID, failureText, id, http)
      }

      // Without an HTTP code every type maps to UnknownError; e.g. INVALID_PARAMETERS from doWork
      // has no message or transaction id, giving text "Unknown code 9" and id "Missing".
      return when (PushError.values()[errorOrdinal]) {
        PushError.REGISTER_FAILURE,
        PushError.UNREGISTER_FAILURE,
        PushError.UNKNOWN_ERROR,
        PushError.REGISTER_CANCELLED,
        PushError.UNREGISTER_CANCELLED,
        PushError.CLIENT_ID_MISSING,
        PushError.ACTION_MISSING,
        PushError.UNKNOWN_ACTION,
        PushError.INVALID_PARAMETERS,
        PushError.CCR_CREDENTIALS_MISSING -> PushFailure.UnknownError(transactionID, failureText, id)
        PushError.JWT_CREDENTIALS_EXPIRED -> PushFailure.UnknownError(transactionID, failureText, id)
      }
    }
  }
}
