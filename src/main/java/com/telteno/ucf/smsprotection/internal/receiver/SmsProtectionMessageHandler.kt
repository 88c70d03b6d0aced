/*
 * Takes an incoming SMS broadcast intent and, once a permission check succeeds, rebuilds the
 * message text and takes the sender and timestamp from it. It then asks permissionApi about the
 * sender and may schedule a network-bound one-time worker with those three values as input. The
 * handler is its own LifecycleOwner so that it can observe the status LiveData of each worker it
 * enqueues. The order of steps is: permission check, message extraction, sender check, enqueue,
 * then observe.
 */
package com.telteno.ucf.smsprotection.internal.receiver

import android.content.Context
import android.content.Intent
import android.provider.Telephony
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import com.telteno.ucf.logging.Telemetry
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import com.telteno.ucf.pedestal.interfaces.result.handle
import com.telteno.ucf.permissions.PermissionChecker
import com.telteno.ucf.permissions.api.PermissionApi
import com.telteno.ucf.permissions.model.PermissionRequest
import com.telteno.ucf.smsprotection.internal.worker.SmsProtectionWorker
import com.telteno.ucf.utils.observeLiveData

internal class SmsProtectionMessageHandler(

    private val context: Context,
    private val permissionApi: PermissionApi,
    private val deviceAdminReceiver: PermissionChecker

) : LifecycleOwner, SmsIntentHandler {

    /**
     * The state is set to STARTED at construction and nothing in this class changes it, so
     * LiveData observers bound to this owner are active right away.
     */
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.STARTED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onIntentReceived(intent: Intent?) {
        val permissionCheckResult =
            deviceAdminReceiver.check(PermissionRequest(
                true,
                true,
                false
            ))
        when (permissionCheckResult) {

            is Outcome.Success -> {
                val smsMessages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
                // A null or empty parts array ends handling without scheduling anything.
                if (smsMessages.isNullOrEmpty()) return

                // A long SMS arrives as several parts, and joining their bodies in order with no
                // separator restores the full text; for example, parts "Hel" and "lo " give
                // "Hello" after trim.
                val messageBody = smsMessages.joinToString(
                    separator = "",
                    transform = { smsMessage ->
                        smsMessage.messageBody
                    }
                ).trim()
                // The sender and timestamp are read from the first part only.
                val messageSender = smsMessages[0].displayOriginatingAddress
                // fall back to the current time when the timestamp is not positive
                val timeStamp = if (smsMessages[0].timestampMillis > 0)
                    smsMessages[0].timestampMillis
                else
                    System.currentTimeMillis()

                Telemetry.d("SmsProtectionMessageHandler", "Received message at timestamp: $timeStamp")
                // Work is enqueued when the first callback's Boolean is false and also on the
                // second branch, so a failed sender lookup still sends the message for checking; a
                // true result schedules nothing.
                permissionApi.checkSender(messageSender)
                    .handle(
                        {
                            if (!it)
                                enqueueWork(context, buildWorkRequest(messageBody, messageSender, timeStamp),)
                        },
                        {
                            it.message
                            enqueueWork(context, buildWorkRequest(messageBody, messageSender, timeStamp))
                        },
                        {})
            }

            is Outcome.Failure -> {
                permissionCheckResult.error
                // Nothing else to do when the check fails
            }

            // The check has not answered yet: nothing to do until it does.
            is Outcome.Loading -> Unit
        }
    }

    /**
     * A null context makes this a no-op; otherwise it enqueues the request and then observes its
     * status with this handler as the lifecycle owner.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun enqueueWork(context: Context?, workRequest: OneTimeWorkRequest) {
        if (context != null) {
            val workManager: WorkManager = WorkManager.getInstance(context)

            // The unique name includes the request's random id, so REPLACE never cancels another
            // message's pending work.
            workManager.beginUniqueWork("action_sms_check" + workRequest.id, ExistingWorkPolicy.REPLACE, workRequest).enqueue()
            val liveData = workManager.getWorkInfoByIdLiveData(workRequest.id)

            liveData.observeLiveData(this) {
                processWorkInfo(workRequest, this@SmsProtectionMessageHandler, it)
            }

        }
    }


    companion object {

        /**
         * A null WorkInfo is ignored; SUCCEEDED reads the "verdict" output, FAILED reads "error"
         * and "transaction_id", and other states pass through.
         */
        private fun processWorkInfo( request: OneTimeWorkRequest, handler: SmsProtectionMessageHandler,it: WorkInfo?) {
            it?.run {
                with(request) {
                    val workerCheckVerdict = id
                    state
                }
                if (it.state == SUCCEEDED) {
                    it.outputData.apply {
                        getString("verdict")
                        return
                    }
                }
                else if (it.state == FAILED) {
                    val data = it.outputData
                    data.getString("error")
                    data.getString("transaction_id")
                }
            }
        }

        /**
         * The CONNECTED constraint holds the worker until a network is available, and the tag
         * groups all such requests for WorkManager queries by tag.
         */
        private fun buildWorkRequest(smsBody: String, sender: String, timeStamp: Long): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val inputData = Data.Builder()
                .putString("message_sender", sender)
                .putString("message_body", smsBody)
                .putLong("time_stamp", timeStamp)
                .build()

            return OneTimeWorkRequest.Builder(SmsProtectionWorker::class.java)
                .setInputData(inputData)
                .setConstraints(constraints)
                .addTag("SMS_PROTECTION_WORKER_TAG")
                .build()

        }
    }
}
