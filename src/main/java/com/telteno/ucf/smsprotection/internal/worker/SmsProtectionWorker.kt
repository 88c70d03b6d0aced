/*
 * Runs one SMS reputation check as a WorkManager job and reports the result through the job's
 * output Data. startWork reads the sender, body and timestamp from the input and builds a callback
 * future whose resolver is SmsWorkerTask. The resolver either fails at once on missing text or
 * calls checkMessageStatus. That method launches a coroutine that sends a ReputationRequest to the
 * Koin-provided ReputationService. The returned event flow goes to ReputationResultCollector,
 * which completes the future on success, failure or cancellation events.
 */
package com.telteno.ucf.smsprotection.internal.worker

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.telteno.ucf.common.platform.PlatformKeys
import com.telteno.ucf.logging.AppLog
import com.telteno.ucf.pedestal.interfaces.event.Event
import com.telteno.ucf.smsprotection.model.ReputationError
import com.telteno.ucf.smsprotection.model.ReputationRequest
import com.telteno.ucf.smsprotection.model.ReputationVerdict
import com.telteno.ucf.smsprotection.reputation.ReputationService
import com.google.common.util.concurrent.ListenableFuture
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Suppress("UnstableApiUsage")
class SmsProtectionWorker(
    context: Context,
    workerParams: WorkerParameters
) : ListenableWorker(context, workerParams), KoinComponent {

    companion object {

        /**
         * These are input keys that callers fill in the worker's input Data.
         */
        const val WORKER_MESSAGE_BODY_KEY = "message_body"
        const val WORKER_MESSAGE_SENDER_KEY = "message_sender"
        const val WORKER_MESSAGE_TIME_STAMP = "time_stamp"

        /**
         * These are output keys. Every Data built by ReputationResultCollector sets KEY_PROGRESS
         * to false, while the invalid-parameter output carries only KEY_ERROR.
         */
        const val KEY_VERDICT = "verdict"
        const val KEY_PROGRESS = "progress"
        const val KEY_ERROR = "error"
        const val KEY_CANCEL = "cancel"
        const val KEY_TRANSACTION_ID = "transaction_id"

        private const val LOG_TAG = "SmsProtectionWorker"
        private const val PLATFORM_KEY = "android"

        const val INVALID_PARAM = "Invalid parameters"
    }

    override fun startWork(): ListenableFuture<Result> {

        val messageSender = inputData.getString(WORKER_MESSAGE_SENDER_KEY)
        val messageBody = inputData.getString(WORKER_MESSAGE_BODY_KEY)
        // A missing timestamp falls back to the moment startWork runs, in epoch milliseconds.
        val timeStamp = inputData.getLong(
            WORKER_MESSAGE_TIME_STAMP,
            Instant.now().toEpochMilli()
        )

        // getFuture calls SmsWorkerTask.attachCompleter right away. The future stays pending until
        // some path calls completer.set.
        return CallbackToFutureAdapter.getFuture(
            SmsWorkerTask(
                messageSender,
                messageBody,
                this,
                timeStamp
            )
        )
    }

    @VisibleForTesting
    fun getLocale(context: Context): String {
        // Returns the country code of the first configured locale, for example "US" for en-US,
        // which becomes the request's locale field.
        return context.resources.configuration.locales.get(0).country
            ?: Locale.getDefault().country
    }

    /**
     * Maps each event from the reputation flow to a worker Result on the completer it was given.
     * Pending events leave the future open, so only a later Success, Failure or Cancelled event
     * resolves it.
     */
    internal class ReputationResultCollector(private val completer: CallbackToFutureAdapter.Completer<Result>) :
        FlowCollector<Event<ReputationVerdict, ReputationError>> {

        override suspend fun emit(value: Event<ReputationVerdict, ReputationError>) {
            when (value) {
                is Event.Success -> {
                    val verdict = value.payload
                    val data = Data.Builder()
                        .putAll(
                            listOf(
                                KEY_VERDICT to verdict.verdict.value,
                                KEY_PROGRESS to false,
                                KEY_TRANSACTION_ID to verdict.transactionId
                            ).toMap()
                        )
                        .build()
                    completer.set(Result.success(data))
                }

                is Event.Failure -> {
                    val err = value.error
                    // A failure output carries the error message and the transaction id reported
                    // with the error.
                    val data = Data.Builder()
                        .putAll(
                            listOf(
                                KEY_ERROR to err.message,
                                KEY_PROGRESS to false,
                                KEY_TRANSACTION_ID to err.transactionId
                            ).toMap()
                        )
                        .build()
                    completer.set(Result.failure(data))
                }

                is Event.Pending -> {
                    // do nothing
                }

                is Event.Cancelled -> {
                    // Cancellation still completes as success, with KEY_CANCEL set to true and no
                    // verdict or transaction id.
                    val data = Data.Builder()
                        .putAll(
                            listOf(
                                KEY_CANCEL to true,
                                KEY_PROGRESS to false
                            ).toMap()
                        )
                        .build()
                    completer.set(Result.success(data))
                }
            }
        }
    }

    private fun checkMessageStatus(
        messageSender: String, messageBody: String,
        timeStamp: Long,
        completer: CallbackToFutureAdapter.Completer<Result>,
        context: Context
    ) {
        // The scope is created per call and is not tied to the worker, so startWork returns while
        // the request is still running. Inside this coroutine the collector is what completes the
        // future.
        CoroutineScope(Dispatchers.IO).launch {
            AppLog.info(
                LOG_TAG,
                "RequestMessageReputation at timestamp: ${Instant.ofEpochMilli(timeStamp)}"
            )

            // ReputationService is fetched from Koin at call time through the KoinComponent
            // interface.
            val reputationSvc = get<ReputationService>()
            reputationSvc.requestReputation(
                ReputationRequest(
                    messageBody, PlatformKeys.Android,
                    getLocale(context),
                    messageSender,
                    Instant.ofEpochMilli(timeStamp)
                )
            )
                .collect(ReputationResultCollector(completer))
        }
    }

    /**
     * Acts as the resolver for the worker's future and holds the raw input values until
     * attachCompleter checks them.
     */
    internal class SmsWorkerTask(
        private val messageSender: String?,
        private val messageBody: String?,
        private val worker: SmsProtectionWorker,
        private val timeStamp: Long
    ) :
        CallbackToFutureAdapter.Resolver<Result> {
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Result>): Any? {

            // Sender and body must both be non-null and non-empty. For example, an empty body
            // fails the job with KEY_ERROR set to INVALID_PARAM and makes no reputation call.
            if (messageSender.isNullOrEmpty() || messageBody.isNullOrEmpty()) {
                val data = Data.Builder()
                    .putString(
                        KEY_ERROR,
                        INVALID_PARAM
                    ).build()
                // getFuture keeps whatever attachCompleter returns as a debug tag; here that is
                // the Boolean from set.
                return completer.set(Result.failure(data))

            } else {
                // Completion is left to the collector. The application context lets getLocale read
                // the current configuration.
                worker.checkMessageStatus(
                    messageSender,
                    messageBody,
                    timeStamp,
                    completer,
                    worker.applicationContext
                )
            }

            return Unit
        }

    }
}
