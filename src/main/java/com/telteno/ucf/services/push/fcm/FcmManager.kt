/*
 * Runs FCM token work in the background through WorkManager and passes incoming push bundles on to
 * a listener. unregister builds a one-shot request that carries an action string, enqueues it, and
 * watches its WorkInfo with this class as the lifecycle owner. The nested worker reads that
 * action, calls FirebaseMessaging, and completes its future with success, retry or failure. A
 * failure comes back as output Data holding a WorkError ordinal and an optional message, built by
 * errorData. The observer turns that ordinal back into an enum value, logs it and notifies the
 * listener, so both sides must use the same companion keys and actions.
 */
package com.telteno.ucf.services.push.fcm

import android.content.Context
import android.os.Bundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.telteno.ucf.log.Logger
import com.telteno.ucf.pedestal.interfaces.ServiceInfoProvider
import com.telteno.ucf.services.push.PushReceiver
import com.telteno.ucf.utils.LiveDataUtils
import com.telteno.upstream.ErrorReport
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent

/**
 * Hands itself to LiveDataUtils.observe as the lifecycle owner, and the lifecycle it exposes is
 * lifecycleRegistry.
 */
class FcmManager : LifecycleOwner, FcmMessageHandler {

    /**
     * Public flag; clearToken resets it to false.
     */
    var isRegistered: Boolean = false
    private lateinit var pushReceiver: PushReceiver
    private lateinit var serviceInfo: ServiceInfoProvider
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Gets push bundles from onMessageReceived and a callback when the worker fails; while it is
     * null, both are dropped.
     */
    var listener: FcmListener? = null

    /**
     * Failures travel as ordinals, and the observer maps them back with values()[error], so
     * reordering constants changes what stored numbers mean; for example, UNKNOWN_ACTION is 4.
     */
    enum class WorkError(val string: String) {
        REGISTER_FAILURE("register_failure"),
        UNREGISTER_FAILURE("unregister_failure"),
        UNKNOWN_ERROR("unknown_error"),
        ACTION_MISSING("action_missing"),
        UNKNOWN_ACTION("unknown_action"),
        INVALID_PARAMETERS("invalid_parameters");
    }

    /**
     * The job runs only with a connected network; each retry waits exponentially longer, starting
     * from 10 seconds (10, 20, 40 s and so on).
     */
    fun unregister() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // The worker switches on this action string, and the observer reads the same Data back to
        // choose its success branch.
        val workData = Data.Builder()
            .putString(KEY_WORKER_ACTION, ACTION_UNREGISTER_PUSH)
            .build()
        val request = OneTimeWorkRequest.Builder(FcmRegistrationWorker::class.java)
            .setConstraints(constraints)
            .setInputData(workData)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                FCM_REGISTRATION_BACK_OFF_DELAY_VALUE,
                TimeUnit.SECONDS
            )
            .build()
        // The no-argument getInstance relies on WorkManager having been initialised already;
        // otherwise it throws IllegalStateException.
        val workManager = WorkManager.getInstance()
        workManager.enqueue(request)
        // Fires on every state change, but only the terminal SUCCEEDED and FAILED states are
        // handled; null and intermediate states are ignored.
        LiveDataUtils.observe(workManager.getWorkInfoByIdLiveData(request.id), this) { workInfo ->
            if (workInfo != null) {
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    when (workData.getString(KEY_WORKER_ACTION)) {
                        ACTION_UNREGISTER_PUSH -> {
                            throw NullPointerException()
                        }
                        else -> {
                            workInfo.outputData.getString(KEY_REGISTRATION_ID)!!
                            throw NullPointerException()
                        }
                    }
                } else if (workInfo.state == WorkInfo.State.FAILED) {
                    val outputData = workInfo.outputData
                    // When no error key is present, it defaults to UNKNOWN_ERROR's ordinal (2), so
                    // a failure without errorData still maps to a known constant.
                    val error =
                        outputData.getInt(KEY_ERROR, WorkError.UNKNOWN_ERROR.ordinal)
                    outputData.getString(KEY_ERROR_MESSAGE)
                    // All six constants share one branch, so every failure is logged by its
                    // number, for example "Worker error: 4", and then reaches the listener.
                    when (WorkError.values()[error]) {
                        WorkError.REGISTER_FAILURE,
                        WorkError.UNREGISTER_FAILURE,
                        WorkError.UNKNOWN_ERROR,
                        WorkError.ACTION_MISSING,
                        WorkError.UNKNOWN_ACTION,
                        WorkError.INVALID_PARAMETERS -> {
                            Logger.error(TAG, "Worker error: $error")
                            ErrorReport(
                                "fcm",
                                error.toString(),
                                ErrorReport.Priority.NORMAL,
                                WorkError.values()[error].string,
                                null
                            )
                            // The listener learns only that an error happened, not which one.
                            listener?.onWorkerError()
                            throw NullPointerException()
                        }
                    }
                }
            }
        }
    }

    /** Deletes this device's FCM token; a later registration gets a new one. */
    fun clearToken() {
        // deleteToken returns a Task that is not awaited, so isRegistered turns false before the
        // deletion finishes.
        FirebaseMessaging.getInstance().deleteToken()
        isRegistered = false
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The bundle is forwarded unchanged.
     */
    override fun onMessageReceived(bundle: Bundle) {
        listener?.onPushMessage(bundle)
    }

    override fun start() {
    }

    /**
     * WorkManager creates this worker from the request class; it is a ListenableWorker so that
     * doRegister can finish later, inside a Firebase callback.
     */
    class FcmRegistrationWorker(
        context: Context,
        workerParameters: WorkerParameters,
    ) : ListenableWorker(context, workerParameters), KoinComponent {

        override fun startWork(): ListenableFuture<Result> {
            val action = inputData.getString(FcmManager.KEY_WORKER_ACTION)
            // getFuture runs the block at once, and the returned future completes when
            // completer.set is called.
            return CallbackToFutureAdapter.getFuture { completer ->
                when (action) {
                    ACTION_REGISTER_PUSH -> {
                        doRegister(completer)
                    }
                    ACTION_UNREGISTER_PUSH -> {
                        doUnregister(completer)
                    }
                    // A null or empty action fails with ACTION_MISSING (3); any other unknown
                    // string fails with UNKNOWN_ACTION (4).
                    null, "" -> {
                        completer.set(
                            Result.failure(
                                errorData(
                                    FcmManager.WorkError.ACTION_MISSING.ordinal
                                )
                            )
                        )
                    }
                    else -> {
                        completer.set(
                            Result.failure(
                                errorData(
                                    FcmManager.WorkError.UNKNOWN_ACTION.ordinal
                                )
                            )
                        )
                    }
                }
            }
        }

        /**
         * Success is set as soon as deleteToken returns; an IOException means retry with backoff,
         * and any other exception is a permanent failure that carries its text.
         */
        private fun doUnregister(completer: CallbackToFutureAdapter.Completer<Result>) {
            try {
                FirebaseMessaging.getInstance().deleteToken()
                completer.set(Result.success())
            } catch (ex: IOException) {
                completer.set(Result.retry())
            } catch (ex: Exception) {
                completer.set(Result.failure(errorData(FcmManager.WorkError.UNREGISTER_FAILURE.ordinal, ex.toString())))
            }
        }

        /**
         * The future stays pending until Firebase's listener runs; the catch blocks cover only
         * exceptions thrown while requesting the token and attaching the listener.
         */
        private fun doRegister(completer: CallbackToFutureAdapter.Completer<Result>) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
                    if (!task.isSuccessful) {
                        Logger.error(LOG_TAG, "Fetching FCM token failed")
                        // A retry result makes WorkManager run the worker again after the
                        // exponential backoff.
                        completer.set(Result.retry())
                        return@addOnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.result
                    // A null or empty token is treated as transient and retried, not as a failure.
                    if (token.isNullOrEmpty()) {
                        completer.set(Result.retry())
                        return@addOnCompleteListener
                    }
                    // The token is returned under KEY_REGISTRATION_ID for whoever reads the output
                    // data.
                    completer.set(
                        Result.success(
                            Data.Builder()
                                .putString(FcmManager.KEY_REGISTRATION_ID, token)
                                .build()
                        )
                    )
                }
            } catch (ioe: IOException) {
                completer.set(Result.retry())
            } catch (ex: Exception) {
                completer.set(
                    Result.failure(
                        errorData(
                            FcmManager.WorkError.REGISTER_FAILURE.ordinal,
                            ex.toString()
                        )
                    )
                )
            }
        }

        companion object {
            private const val LOG_TAG = "FcmRegistrationWorker"
        }
    }

    companion object {
        private const val TAG = "FcmManager"
        /**
         * These keys and action strings are shared by the request's input, the worker and the
         * observer, so all three must agree.
         */
        private const val KEY_WORKER_ACTION = "key_worker_action"
        private const val KEY_REGISTRATION_ID = "key_reg_id"
        private const val ACTION_UNREGISTER_PUSH = "unregisterPush"
        private const val KEY_ERROR = "key_error"
        private const val KEY_ERROR_MESSAGE = "key_error_message"
        /**
         * In seconds; this is the initial backoff delay for the unregister request.
         */
        private const val FCM_REGISTRATION_BACK_OFF_DELAY_VALUE: Long = 10
        private const val ACTION_REGISTER_PUSH = "fcmRegister"

        // Output data of a failed worker: error ordinal and optional message
        fun errorData(error: Int, message: String? = null): Data {
            // Both worker failure paths use this, passing a WorkError ordinal; the message is
            // optional.
            return Data.Builder()
                .putInt(KEY_ERROR, error)
                .putString(KEY_ERROR_MESSAGE, message)
                .build()
        }
    }
}
