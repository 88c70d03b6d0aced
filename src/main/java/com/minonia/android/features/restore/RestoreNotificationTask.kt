/*
 * Decides whether to show a restore notification and reports the outcome to an optional GUI
 * callback. execute() runs on the IO context and asks the sync manager for at most one item whose
 * parent path is not the root. continueExecute then either finishes with that result or falls back
 * to message statistics, which mmStatApiCompletionHandler stores in messageCounts. Both routes end
 * in onPostExecute, which switches to the main context, posts the notification when the result is
 * null, and reports true, false or an error. A failure carrying the CONTENT_NOT_FOUND message
 * marks "nothing to restore" rather than a real error.
 */
package com.minonia.android.features.restore

import com.bridato.syncdrive.android.model.datalayer.gui.callback.GuiCallback
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.clientsync.ClientSyncUtil
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlin.collections.emptySet
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Assisted injection supplies only the callback and notification id; Dagger provides every other
 * dependency.
 */
class RestoreNotificationTask@AssistedInject
constructor(
    private val log: Log,
    private val contextPool: CoroutineContextProvider,
    private val messageMinderSDKManager: MessageMinderSDKManager,
    preferencesEndPoint: PreferencesEndPoint,
    private val notificationManager: NotificationManager,
    private val rcsFeatureVerifier: RcsFeatureVerifier,
    clientSyncManagerFactory: ClientSyncManagerFactory,
    private val clientSyncUtil: ClientSyncUtil,
    @Assisted private val callback: GuiCallback<Boolean?>?,
    @Assisted private val notificationId: Int = com.bridato.syncdrive.android.ui.util.R.id.notif_id_restore_sms_and_images,
) : CoroutineScope {
    // Assigned in init to the IO context, so launch calls without an explicit context, and
    // isActive, use it.
    override val coroutineContext: CoroutineContext

    // Filled only by mmStatApiCompletionHandler and read by isCountGreaterThanZero.
    private val messageCounts = MessagesCounts()
    private val clientSyncManager: ClientSyncManager

    // Public and var, so the stats call in continueExecute passes whatever handler is currently
    // assigned. With non-null stats, it reads only the first entry of each list, and a null or
    // empty list leaves that count unchanged. For example, with smsList holding one entry of count
    // 3 and the other lists empty, sms becomes 3, the check passes, and onPostExecute(null) shows
    // the notification.
    var mmStatApiCompletionHandler: (MessagesStats?, Throwable?) -> Unit =
        { messagesStats: MessagesStats?, error: Throwable? ->
            if (messagesStats != null) {
                messagesStats.callsList?.let { callsList ->
                    if (callsList.isNotEmpty()) {
                        messageCounts.setCall(messagesStats.callsList[0].count.toInt())
                    }
                }
                messagesStats.smsList?.let { smsList ->
                    if (smsList.isNotEmpty()) {
                        messageCounts.setSms(messagesStats.smsList[0].count.toInt())
                    }
                }
                messagesStats.mmsList?.let { mmsList ->
                    if (mmsList.isNotEmpty()) {
                        messageCounts.setMms(messagesStats.mmsList[0].count.toInt())
                    }
                }
                messagesStats.rcsList?.let { rcsList ->
                    if (rcsList.isNotEmpty()) {
                        messageCounts.setRcs(messagesStats.rcsList[0].count.toInt())
                    }
                }
                // A zero total becomes the CONTENT_NOT_FOUND failure, so the callback receives
                // false rather than an error.
                if (isCountGreaterThanZero(messageCounts)) {
                    onPostExecute(null)
                } else {
                    onPostExecute(Exception(CONTENT_NOT_FOUND))
                }
            } else {
                // Stats are null here, so the error from the stats call is forwarded unchanged.
                onPostExecute(error)
            }
        }

    init {
        coroutineContext = contextPool.io
        clientSyncManager = clientSyncManagerFactory.create()
        // Written at construction, before execute() is called, so the attempt is recorded even if
        // the task never runs.
        preferencesEndPoint.saveBooleanPreference("restore_notif_chk_attempted", true)
    }

    /**
     * Runs on the main thread with the outcome of the content check; a null result means
     * content was found and the restore notification is shown.
     */
    fun onPostExecute(result: Throwable?) {
        launch(contextPool.main) {
            // Only a null result posts the notification; the callback, if any, is informed in
            // every case.
            if (result == null) {
                notificationManager.notify(notificationId)
            }
            callback?.let {
                when {
                    result == null -> { // Content found
                        log.d(LOG_TAG, "Content Found and displaying restore notification")
                        it.onSuccess(true)
                    }

                    // Matching is on the message text alone, so any throwable whose message equals
                    // the constant is reported as false.
                    CONTENT_NOT_FOUND == result.message -> {
                        log.d(
                            LOG_TAG,
                            "Content Not Found and not displaying restore notification"
                        )
                        it.onSuccess(false)
                    }

                    else -> {
                        log.d(
                            LOG_TAG,
                            "Exception:",
                            result
                        )
                        // The original throwable becomes the cause of a new Exception.
                        it.onError(Exception(result))
                    }
                }
            }
        }
    }

    // SMS, MMS and call counts are checked first; RCS counts only when the RCS feature is enabled.
    // Example: sms 0, mms 0, calls 0, rcs 4 with RCS disabled returns false.
    private fun isCountGreaterThanZero(mMessageCount: MessagesCounts?): Boolean {
        if (mMessageCount == null) {
            return false
        }
        log.d(
            LOG_TAG,
            "isCountGreaterThanZero(), sms: %d, mms: %d, calls: %d",
            mMessageCount.getSms(),
            mMessageCount.getMms(),
            mMessageCount.getCall()
        )
        if (mMessageCount.getSms() > 0 || mMessageCount.getMms() > 0 || mMessageCount.getCall() > 0) {
            return true
        } else {
            if (rcsFeatureVerifier.isFeatureEnabled) {
                log.d(LOG_TAG, "isCountGreaterThanZero(), rcs: %d", mMessageCount.getRcs())
                if (mMessageCount.getRcs() > 0) {
                    return true
                }
            }
        }
        return false
    }

    private fun isRestoreContentThere(searchResult: SearchResult): Boolean {
        log.d(
            LOG_TAG,
            "isRestoreContentIsThere(), searchResult: %d",
            searchResult.files.size
        )
        // Any file outside the root folder counts as restorable content; files directly under the
        // root are ignored.
        for (node in searchResult.files) {
            if (ROOT_PATH != node.parentPath.path) {
                log.d(LOG_TAG, "isRestoreContentIsThere(): true")
                return true
            }
        }
        return false
    }

    fun execute() {
        launch(coroutineContext) {
            log.d(LOG_TAG, "doInBackground()")
            // Skip the lookup if the task's scope is no longer active
            if (isActiveWrapper()) {
                // The query asks only for items whose parent path differs from the root, matching
                // the local check in isRestoreContentThere.
                val criteria = StringMatcher(
                    Field.PARENT_PATH,
                    ROOT_PATH,
                    StringComparator.NOT_EQUALS
                )
                // Limit(1) caps the lookup at one item, which is enough to answer yes or no.
                val requestSource =
                    clientSyncManager.results(
                        emptySet(),
                        emptySet(),
                        criteria,
                        Limit(1)
                    )
                // The request is asynchronous, so the source is passed along for continueExecute
                // to convert once results arrive.
                requestSource.request { result: Boolean, throwable: Throwable? ->
                    continueExecute(
                        result,
                        requestSource,
                        throwable
                    )
                }
            } else {
                // An inactive scope is reported as "not found", so the callback gets false rather
                // than an error.
                onPostExecute(Exception(CONTENT_NOT_FOUND))
            }
        }
    }

    private fun continueExecute(
        result: Boolean,
        requestSource: FolderItemSource,
        throwable: Throwable?,
    ) {
        // A true result means the lookup itself completed; the file check then decides, and
        // message stats are fetched only when no file qualifies.
        if (result) {
            if (isRestoreContentThere(clientSyncUtil.convertFolderItemSourceToSearchResult(requestSource))) {
                onPostExecute(null)
                return
            } else {
                val activeWrapper = isActiveWrapper()
                if (activeWrapper) {
                    messageMinderSDKManager.getMessagesStats(
                        mmStatApiCompletionHandler,
                        false
                    )
                    // Returns so that completion is left to mmStatApiCompletionHandler.
                    return
                }
            }
        } else if (throwable != null) {
            log.e(LOG_TAG, "ERROR in doInBackground()", throwable)
            onPostExecute(throwable)
            return
        }
        // Also reached when the result is false with no throwable, or when the scope became
        // inactive before the stats call.
        onPostExecute(Exception(CONTENT_NOT_FOUND))
    }


    // Reports CoroutineScope.isActive for this task's scope.
    fun isActiveWrapper(): Boolean {
        if (isActive) {
            return true
        }
        return false
    }

    @AssistedFactory
    abstract class Factory {
        abstract fun create(
            callback: GuiCallback<Boolean?>?,
            notificationId: Int
        ): RestoreNotificationTask

        /**
         * Overload that uses the default restore notification id.
         */
        fun create(callback: GuiCallback<Boolean?>?): RestoreNotificationTask = create(callback,  com.bridato.syncdrive.android.ui.util.R.id.notif_id_restore_sms_and_images)
    }

    companion object {
        internal val LOG_TAG = RestoreNotificationTask::class.java.simpleName
        /**
         * Parent path of top-level items; these do not count as restore content.
         */
        private const val ROOT_PATH = "/"
        /**
         * Sentinel message that onPostExecute maps to onSuccess(false).
         */
        private const val CONTENT_NOT_FOUND = "content_not_found"
    }
}
