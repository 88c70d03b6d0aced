/*
 * Turns posted notifications into queued background scam checks. When the state source reports
 * Ready, the MatcherRegistry picks a matcher, which decides whether the notification qualifies and
 * extracts its sender and text. A fingerprint kept in a bounded map drops repeats, and the rest
 * goes to WorkManager as a one-time request that waits for network. The class acts as its own
 * LifecycleOwner so it can observe that request's WorkInfo once and pass it to onWorkInfoUpdated.
 */
package com.telteno.ucf.instantmessageprotection.data.notification

import android.content.Context
import android.service.notification.StatusBarNotification
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.telteno.ucf.instantmessageprotection.domain.notification.NotificationListener
import com.telteno.ucf.instantmessageprotection.data.notification.NotificationFilter as MessageMatcher
import com.telteno.ucf.instantmessageprotection.data.worker.InstantMessageProtectionWorker
import com.telteno.ucf.instantmessageprotection.feature.state.StateSource
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.utils.LiveDataUtils
import java.security.MessageDigest

/**
 * Main message checker for Instant Message Protection
 * Enqueues API calls as background work instead of executing them directly
 */
class MessageChecker(
    private val context: Context,
    private val stateSource: StateSource,
    private val registry: MatcherRegistry
) : LifecycleOwner, NotificationListener {

    /**
     * This class only ever sets the lifecycle to STARTED, so LiveData observers bound to it stay
     * active.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val workManager by lazy { WorkManager.getInstance(context) }

    // Bounded map of notification fingerprints that were already handled
    private val seenFingerprints = BoundedFlagMap()

    init {
        // LiveData delivers updates only to owners at least STARTED, so this is set at
        // construction; otherwise the INITIALIZED state would keep the observeOnce callback
        // silent.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Only Ready runs a check. Cancelled calls the state's error(), and every other state does
        // nothing.
        when (val state = stateSource.currentState()) {
            is DeviceAdminEvents.Ready<*> -> {
                val matcher = registry.findMatch(sbn)

                if (!matcher.isOngoing(sbn)) {
                    return
                }

                // Duplicates are matched on content rather than on the notification key, so a
                // repost with the same package, post time and extras is skipped. The map keeps at
                // most 100 fingerprints, so an evicted one can pass again.
                val fingerprint = computeFingerprint(sbn, matcher)
                if (seenFingerprints.containsKey(fingerprint)) {
                    return
                }
                // Recorded before the work is enqueued, so a repeat post that arrives while the
                // first check is still queued is already filtered.
                seenFingerprints[fingerprint] = true

                val message = matcher.getMessageBody(sbn)
                val sender = matcher.getSenderKey(sbn)
                // Uses the first entry of the device's locale list in Locale.toString form, e.g.
                // en_US.
                val locale = context.resources.configuration.locales[0].toString()
                val providerName = sbn.getPackageName()

                // Enqueue with network constraint - execute when network available
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                // The worker gets these values only through these string keys. KEY_TIMESTAMP is
                // the notification's when time, not the moment it was handled here.
                val workRequest = OneTimeWorkRequest.Builder(InstantMessageProtectionWorker::class.java)
                    .setInputData(
                        Data.Builder()
                            .putString("KEY_MESSAGE", message)
                            .putString("KEY_SENDER", sender)
                            .putLong("KEY_TIMESTAMP", sbn.notification.`when`)
                            .putString("KEY_LOCALE", locale)
                            .putString("KEY_PROVIDER", providerName)
                            .build()
                    )
                    .setConstraints(constraints)
                    .addTag("IM_PROTECTION_WORKER_TAG")
                    .build()

                // The unique name includes the request's random UUID, so each name is new. REPLACE
                // therefore never cancels an earlier check, and each notification gets its own
                // work.
                workManager.enqueueUniqueWork(
                    "action_im_check${workRequest.id}",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )

                // Observe worker result with lifecycle awareness
                LiveDataUtils.observeOnce(
                    workManager.getWorkInfoByIdLiveData(workRequest.id),
                    this
                ) { info -> info?.let { onWorkInfoUpdated(workRequest, this, it) } }
            }
            is DeviceAdminEvents.Cancelled<*> -> {
                // The notification goes unchecked in this state.
                state.error()
            }
            // Failures and errors of the state source skip the check as well.
            else -> Unit
        }
    }

    companion object{
        /**
         * Callback for work info updates - reads the worker's output once it has finished
         */
        private fun onWorkInfoUpdated(request: OneTimeWorkRequest, checker: MessageChecker, info: WorkInfo) {
            val workId = request.id

            // Output data is filled in only for finished work, so only the SUCCEEDED and FAILED
            // states are read.
            if (info.state == WorkInfo.State.SUCCEEDED) {
                val verdict = info.outputData.getString("KEY_VERDICT")
            } else if (info.state == WorkInfo.State.FAILED) {
                val error = info.outputData.getString("KEY_ERROR")
                val txId = info.outputData.getString("KEY_TRANSACTION_ID")
            }
        }

        /**
         * Compute a fingerprint for a notification to detect duplicate posts
         * Hashes the package name, post time and the extras looked up through the matcher;
         * falls back to the notification key if hashing fails
         */
        private fun computeFingerprint(sbn: StatusBarNotification, matcher: MessageMatcher): String {
            val notification = sbn.notification
            val extras = notification.extras

            // Joins the package name, the post time and two extras values with '|'. The extras are
            // looked up under the strings the matcher returns. Missing extras become empty, e.g.
            // com.example.chat|123||, so the package and time still tell posts apart.
            val contentBuilder = StringBuilder()
            contentBuilder.append(sbn.packageName)
            contentBuilder.append("|")
            contentBuilder.append(notification.`when`)
            contentBuilder.append("|")
            contentBuilder.append(extras.getCharSequence(matcher.getSenderKey(sbn)) ?: "")
            contentBuilder.append("|")
            contentBuilder.append(extras.getCharSequence(matcher.getMessageBody(sbn)) ?: "")

            return try {
                // SHA-256 gives 32 bytes. Each byte becomes two lowercase hex digits, and %02x
                // treats a negative byte as unsigned, so the result is always 64 characters.
                val digest = MessageDigest.getInstance("SHA-256")
                val hashBytes = digest.digest(contentBuilder.toString().toByteArray())
                hashBytes.joinToString("") { "%02x".format(it) }
            } catch (e: Exception) {
                e.message
                // If hashing throws, the notification key serves as the fingerprint, so
                // deduplication then works per key rather than per content.
                sbn.key
            }
        }

    }
}
