/*
 * Runs one instant-message check as background work: it reads the message fields from the worker's
 * input data, builds an InstantMessage, and asks the injected MessageRepository for a stream of
 * verdict states. It waits for the first Success, Failure or Cancelled state, then turns that
 * state into a WorkManager result. On Success the verdict name goes into the output data; on
 * Failure the error text does. Everything runs on the IO dispatcher, and any exception becomes a
 * failure with no output data.
 */
package com.telteno.ucf.instantmessageprotection.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.instantmessageprotection.domain.repository.MessageRepository
import com.telteno.ucf.instantmessageprotection.domain.verdict.Decision
import com.telteno.ucf.instantmessageprotection.domain.verdict.InstantMessage
import com.telteno.ucf.instantmessageprotection.domain.verdict.MessageProvider
import com.telteno.ucf.instantmessageprotection.error.ProtectionError
import com.telteno.ucf.instantmessageprotection.data.settings.ProtectionSettings
import com.telteno.ucf.instantmessageprotection.data.mapper.ProviderMapper
import com.telteno.ucf.instantmessageprotection.data.mapper.VerdictMapper
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.google.common.annotations.VisibleForTesting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import java.time.Instant

/**
 * Worker class responsible for processing instant message content and determining security verdicts.
 */
class InstantMessageProtectionWorker(
    context: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(context, workerParams) {

    /**
     * Koin's inject delegate is lazy, so the repository is resolved on first use inside
     * processMessageAndGetVerdict, not when the worker is built.
     */
    private val repository: MessageRepository by KoinJavaComponent.inject(MessageRepository::class.java)

    /**
     * KEY_VERDICT and KEY_ERROR are output keys written by createResultFromResponse. KEY_MESSAGE,
     * KEY_SENDER, KEY_TIMESTAMP, KEY_LOCALE and KEY_PROVIDER are input keys read by
     * extractMessageDataFromInputData, so whoever enqueues the work must use these same strings.
     */
    companion object {
        private const val LOG_TAG = "InstantMessageProtectionWorker"
        const val KEY_MESSAGE = "KEY_MESSAGE"
        const val KEY_VERDICT = "KEY_VERDICT"
        const val KEY_ERROR = "KEY_ERROR"
        const val KEY_SENDER = "KEY_SENDER"
        const val KEY_TIMESTAMP = "KEY_TIMESTAMP"
        const val KEY_LOCALE = "KEY_LOCALE"
        const val KEY_PROVIDER = "KEY_PROVIDER"
        const val IM_PROTECTION_WORKER_TAG = "IM_PROTECTION_WORKER_TAG"
        const val KEY_TRANSACTION_ID = "KEY_TRANSACTION_ID"
        const val ACTION_IM_CHECK = "action_im_check"
    }

    /**
     * Creates appropriate worker result based on verdict response.
     * @param result The result from verdict request
     * @return ListenableWorker.Result representing the response state
     */
    private fun createResultFromResponse(result: DeviceAdminEvents<Decision, ProtectionError>): ListenableWorker.Result {
        // Cancelled and any other state fail with empty data, so an observer can tell a repository
        // error from a cancellation only by whether KEY_ERROR is present.
        return when (result) {
            is DeviceAdminEvents.Success -> {
                val data = workDataOf(
                    KEY_VERDICT to VerdictMapper.toVerdictName(result.value.verdict)
                )
                ListenableWorker.Result.success(data)
            }

            is DeviceAdminEvents.Failure -> {
                Logger.log(LOG_TAG, "Error ${result.error}")
                val errorData = workDataOf(
                    KEY_ERROR to result.error.toString()
                )
                ListenableWorker.Result.failure(errorData)
            }

            is DeviceAdminEvents.Cancelled -> {
                Logger.log(LOG_TAG, "Request cancelled $result")
                ListenableWorker.Result.failure()
            }

            else -> {
                // Not reached from processMessageAndGetVerdict, because it passes only states that
                // isTerminalState accepts.
                ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * Checks if the current state is a terminal state (Success, Failure, or Cancelled).
     */
    private fun isTerminalState(result: DeviceAdminEvents<Decision, ProtectionError>): Boolean {
        // These cases must match the branches of createResultFromResponse. A state accepted here
        // but not mapped there would fall into its plain failure branch.
        return when (result) {
            is DeviceAdminEvents.Success -> true
            is DeviceAdminEvents.Failure -> true
            is DeviceAdminEvents.Cancelled -> true
            else -> false
        }
    }

    /**
     * Called for every state emitted while waiting for a terminal state; currently does nothing.
     */
    private fun logProgressState(result: DeviceAdminEvents<Decision, ProtectionError>) {
    }

    /**
     * Processes the message from input data and retrieves verdict from repository.
     * @return ListenableWorker.Result representing the final state of the processing
     */
    private suspend fun processMessageAndGetVerdict(): ListenableWorker.Result {
        val instantMessage = extractMessageDataFromInputData()
        // onEach sees every emitted state, including the terminal one. first then suspends until a
        // terminal state arrives. If the flow ends without one, first throws
        // NoSuchElementException, which doWork turns into a failure.
        val endState = repository.requestVerdict(
            instantMessage,
            ProtectionSettings,
            )
            .onEach { logProgressState(it) }
            .first { isTerminalState(it) }

        return createResultFromResponse(endState)
    }

    /**
     * Main work execution method that processes the message content.
     * @return ListenableWorker.Result indicating success or failure
     */
    override suspend fun doWork(): ListenableWorker.Result {
        // Input parsing, the repository call and the mapping all run off the calling thread. Any
        // exception from them is logged by message only.
        return withContext(Dispatchers.IO) {
            try {
                processMessageAndGetVerdict()
            } catch (exception: Exception) {
                Logger.log(LOG_TAG, "Error processing message: ${exception.message}")
                ListenableWorker.Result.failure()
            }
        }
    }

    /**
     * Extracts message data from worker input.
     * @return InstantMessage object containing message data
     */
    @VisibleForTesting
    internal fun extractMessageDataFromInputData(): InstantMessage {
        // Missing string inputs become empty strings rather than null, except the locale, which
        // stays null when absent.
        val messageContent = inputData.getString(KEY_MESSAGE).orEmpty()
        val sender = inputData.getString(KEY_SENDER).orEmpty()
        // A missing timestamp defaults to 0 milliseconds, which gives Instant.EPOCH rather than an
        // error.
        val timestamp = Instant.ofEpochMilli(inputData.getLong(KEY_TIMESTAMP, 0))
        val locale = inputData.getString(KEY_LOCALE)
        val provider = inputData.getString(KEY_PROVIDER).orEmpty()
        // The provider name, possibly empty, is passed to ProviderMapper.fromName together with
        // MessageProvider.DEFAULT.
        val messageProvider = ProviderMapper.fromName(MessageProvider.DEFAULT, provider)

        return InstantMessage(
            message = messageContent,
            locale = locale,
            sender = sender,
            timestamp = timestamp,
            provider = messageProvider
        )
    }
}
