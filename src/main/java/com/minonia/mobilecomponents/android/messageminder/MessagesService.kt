/*
 * Runs message and call-log backup, restore and scanning for a set of data-class transfers by
 * handing the work to a MessageManager and reporting results through the backup and restore
 * observer stores. startScan reads each backup transfer's bit flags and fills in its pending
 * count, or resolves its enabled types, and then notifies observers. startBackup and startRestore
 * turn those flags into MessageType lists and ask the manager for a FutureTask, which they run on
 * the calling thread and wait on. updateStats collects counts, optional stats and the oldest
 * message date on an IO coroutine, and reports them through a callback. The background tasks
 * record their failures in fields that updateStats reads back.
 */
package com.minonia.mobilecomponents.android.messageminder

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.model.Message
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import com.minonia.mobilecomponents.android.messageminder.model.MmDataClassTransfer
import com.minonia.mobilecomponents.android.messageminder.model.Stat
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmBackUpObserverStore
import com.minonia.mobilecomponents.android.messageminder.observerstore.MmRestoreObserverStore
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Date
import java.util.UUID
import java.util.concurrent.FutureTask
import javax.inject.Named
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Built through the assisted Factory below, so the message counts and the optional restore time
 * range are supplied per instance and every other dependency is injected.
 */
class MessagesService
@AssistedInject
constructor(
    val messageManager: MessageManager,
    val mmBackUpObserverStore: MmBackUpObserverStore,
    val mmRestoreObserverStore: MmRestoreObserverStore,
    val rcsFeatureVerifier: RcsFeatureVerifier,
    val mmConfigurable: MmConfigurable,
    val log: Log,
    val coroutineContextProvider: CoroutineContextProvider,
    @Named("message-call-logs-backup-data-class-transfer")
    val dataClassTransferBackUp: List<DataClassTransfer>,
    @Named("message-call-logs-restore-data-class-transfer")
    val dataClassTransferRestore: DataClassTransfer,
    @Assisted val messageCounts: MessagesCounts?,
    @Assisted val restoreTimeRange: RestoreTimeRange? = null
) : BackUpService, RestoreServiceable {

    companion object {
        private val LOG_TAG = "MessagesService"
    }

    // Each of these three fields holds the latest failure of its fetch task. They are set by the
    // task and read by updateStats, and stay null while the task succeeds.
    private var messagesCountsFetchException : Exception? = null
    private var messagesStatsFetchException : Exception? = null
    private var oldestMessageFetchException : Exception? = null
    // Holds the job launched by updateStats so that cancel() can stop it.
    var messagesStatsJobs: Job? = null
    var cancelled: Boolean = false

    // Kotlin runs this init block before the property initializers declared below it, so
    // initialize() must not use the coroutine scope or the operation and listener fields.
    init {
        initialize()
    }

    private val messageMinderCoroutinesScope =
        CoroutineScope(coroutineContextProvider.io)


    // Holds the task while startBackup is waiting on it, so that stopBackup can cancel it from
    // another thread.
    var backupOperation: FutureTask<Boolean>? = null
    var messageBackupListener: MessageManager.MessageBackupListener? = null

    var restoreTaskListener: MessageManager.MessageRestoreListener? = null
    var restoreOperation: FutureTask<Boolean>? = null

    override val backupTransfers: List<DataClassTransfer>
        get() {
        return dataClassTransferBackUp
    }

    override val restoreTransfer: DataClassTransfer
        get() {
        return dataClassTransferRestore
    }

    override fun register(backUpObserving: BackUpObserving) {
        mmBackUpObserverStore.register(backUpObserving)
    }

    override fun register(restoreObserving: RestoreObserving) {
        mmRestoreObserverStore.register(restoreObserving)
    }

    /**
     * Cancel scan
     */
    private fun cancel() {
        // Cancelling the stats job stops updateStats at its next suspension point, and its
        // completion callback is then never invoked.
        log.d(LOG_TAG, "scanner manager cancel")
        cancelled = true
        messagesStatsJobs?.cancel()
        messagesStatsJobs = null
    }

    // Prefers the restore range's total and falls back to the summed counts, or to 0. For example,
    // with no range and counts sms=10, mms=5, rcs=3, the result is 18 when RCS is enabled and 15
    // when it is not.
    private fun getExpectedMessagesCount(): Int {
        return restoreTimeRange?.totalCount?.toInt()
            ?: messageCounts?.let { getMessagesCount(it) }
            ?: 0
    }

    private fun getMessageTypes() : List<MessageType> {
        val messageTypes = mutableListOf<MessageType>()
        messageTypes.add(MessageType.SMS)
        messageTypes.add(MessageType.MMS)
        if(rcsFeatureVerifier.isFeatureEnabled())
            messageTypes.add(MessageType.RCS)
        return messageTypes
    }

    private fun getMessagesCount(messageCounts: MessagesCounts): Int {
        val count = messageCounts.sms + messageCounts.mms
        return if (rcsFeatureVerifier.isFeatureEnabled()) count + messageCounts.rcs else count
    }

    /**
     * execute getMessageCounts in a background thread
     */
    private fun getMessagesCountTask() : MessagesCounts {
        // Starts from an empty MessagesCounts, so a failed fetch still returns an object, and the
        // error is left in messagesCountsFetchException.
        var messagesCountsStats = MessagesCounts()
        try {
            messagesCountsStats = messageManager.getMessagesCounts()
            // Each count is made non-negative, so a count of -4 from the manager is reported as 4.
            messagesCountsStats.apply {
                call = abs(call)
                rcs = abs(rcs)
                mms = abs(mms)
                sms = abs(sms)
                total = abs(total)
            }
        } catch (mse: Exception) {
            messagesCountsFetchException = mse
            log.e(LOG_TAG, "messagesCountsFetchException: ", mse)
        }

        return messagesCountsStats
    }

    /**
     * execute getMessagesStats in a background thread
     */
    private fun getMessagesStatsTask(): MessagesStats {
        // Any exception from the manager is logged and stored, and an empty MessagesStats is
        // returned instead.
        val timePeriods = getTimePeriodsForStatsRequest()
        var messagesStats = MessagesStats()
        try {
            messagesStats = messageManager.getMessagesStats(timePeriods)
        } catch (mse: Exception) {

            messagesStatsFetchException = mse
            log.e(LOG_TAG, "MessagesStats fetch exception: ", mse)
        }
        return messagesStats
    }

    /**
     * Count of messages not yet backed up
     */
    private fun getNumberOfNonBackedUpContent(): Int {
        // Adds up the per-type backup counts, and RCS is included only when that feature is
        // enabled, matching the type list used for backup.
        var count = 0
        count += messageManager.getBackupCount(MessageType.SMS)
        count += messageManager.getBackupCount(MessageType.MMS)
        if (rcsFeatureVerifier.isFeatureEnabled()) {
            count += messageManager.getBackupCount(MessageType.RCS)
        }
        return count
    }

    /**
     * execute get oldest message in a background thread
     */
    private fun getOldestMessageTask(): Message? {
        try {
            log.d(LOG_TAG, "searchForOldestMessage", )
            // Asks for messages of every active type in oldest-first order. It walks them and
            // returns the first item whose type is SMS, MMS or RCS, skipping anything else.
            val messageIterator = messageManager.getMessageIterator(
                getMessageTypes(), RestoreOrder.OLDEST_FIRST, null, null, true, null, null,
                generateTransactionId()
            )
            while (messageIterator.hasNext()) {
                val message = messageIterator.next(null)
                if (isMessageSMSOrMMSOrRCS(message)) {
                    log.d(
                        LOG_TAG,
                        "searchForOldestMessage found sent: %s; received: %s",
                        message.sent,
                        message.received
                    )
                    return message
                } else {
                    log.e(LOG_TAG, "searchForOldestMessage: not message")
                    continue
                }
            }

        } catch (mse: MessageException) {

            oldestMessageFetchException = mse
            log.e(LOG_TAG, "searchForOldestMessage exception: ", mse)
        }
        return null
    }

    /**
     * getRestoreSinceDate
     */
    private fun getRestoreSinceDate(): Date?  {
        return restoreTimeRange?.restoreSinceDate
    }

    /**
     * Get time periods for stats request
     */
    private fun getTimePeriodsForStatsRequest(): List<Int> {
        return RestoreTimeRange.getTimePeriodsForStatsRequest()
    }

    private fun hasLocalCallContent() = messageManager.hasLocalContent(MessageType.CALL)

    private fun hasLocalMessageContent(): Boolean {
        // The or-operator short-circuits, so MMS is not queried once SMS reports content. RCS is
        // checked only when neither has content and RCS is both enabled and supported by the
        // device.
        var hasLocalContent = messageManager.hasLocalContent(MessageType.SMS) ||
                messageManager.hasLocalContent(MessageType.MMS)

        if (!hasLocalContent && rcsFeatureVerifier.isFeatureEnabled() && rcsFeatureVerifier.isDeviceSupported()) {
            // if we get no SMS / MMS, check if we have RCS
            hasLocalContent = messageManager.hasLocalContent(MessageType.RCS)
        }
        return hasLocalContent
    }

    private fun initialize() {

        // Registers this service, and the restore range if one is given, with the manager only
        // when the manager is the concrete MessageManagerImpl. Other implementations get no
        // back-reference.
        if (messageManager is MessageManagerImpl) {
            (messageManager as MessageManagerImpl).setMessagesService(this)
            restoreTimeRange?.let { restoreTimeRange ->
                (messageManager as MessageManagerImpl).setRestoreTimeRange(restoreTimeRange)
            }
        }
    }

    /**
     * Is scan cancelled
     */
    private fun isCancelled(): Boolean {
        return cancelled
    }

    private fun isMessageSMSOrMMSOrRCS(message: Message?): Boolean {
        // Compares the message's type string with each enum's toString(), so a null message or any
        // other type yields false.
        return if (message != null) {
            (MessageType.SMS.toString() == message.type ||
                    MessageType.MMS.toString() == message.type ||
                    MessageType.RCS.toString() == message.type)
        }
        else {
            false
        }
    }

    private fun startCallsRestore() {
        val transactionId = generateTransactionId()
        val messageTypes = mutableListOf<MessageType>()
        messageTypes.add(MessageType.CALL)

        // The stored call count is passed in the argument slot where startMessageRestore passes 0,
        // and startMessageRestore's expected message count goes in the slot where this call passes
        // 0. The network flag is the inverse of wifiOnly.
        restoreOperation =
            messageManager.restore(restoreTaskListener, !mmConfigurable.wifiOnly, messageTypes, transactionId, this.messageCounts?.call ?: 0, 0, null)

        // run() executes the restore on the current thread, and get() then returns its result or
        // rethrows its failure as an ExecutionException.
        restoreOperation?.apply {
            run()
            get()
        }

    }

    private fun startMessageRestore() {
        val transactionId = generateTransactionId()
        val messageTypes = mutableListOf<MessageType>()

        messageTypes.add(MessageType.SMS)
        messageTypes.add(MessageType.MMS)
        if (rcsFeatureVerifier.isFeatureEnabled()) {
            messageTypes.add(MessageType.RCS)
        }

        restoreOperation =
            messageManager.restore(restoreTaskListener, !mmConfigurable.wifiOnly, messageTypes, transactionId, 0, this.getExpectedMessagesCount(), getRestoreSinceDate())

        restoreOperation?.apply {
            run()
            get()
        }

    }

    private fun updateBackupObservers() {
            // Only MmDataClassTransfer instances are told that their pending values changed, and
            // other transfers are left alone.
            backupTransfers.forEach {
                if (it is MmDataClassTransfer) {
                    it.notifyPendingValuesUpdated()
                }
            }
    }

    internal fun generateTransactionId(): String {
        // Each backup or restore call gets a fresh random UUID as its transaction id.
        return UUID.randomUUID().toString()
    }

    override fun startBackup() {
        val messageType: MutableList<MessageType> = mutableListOf()
        val transactionId = generateTransactionId()
        backupTransfers.forEach { dataClassTransfer ->

            if ((dataClassTransfer.enabledTypes and 1L) > 0 &&
                1L == dataClassTransfer.types
            ) {
                messageType.add(MessageType.CALL)
            }

            if ((dataClassTransfer.enabledTypes and 8L) > 0 &&
                8L == dataClassTransfer.types
            ) {

                messageType.addAll(listOf(MessageType.SMS, MessageType.MMS))
                if (rcsFeatureVerifier.isFeatureEnabled()) {
                    messageType.add(MessageType.RCS)
                }
            }
        }
        val result = messageManager.backup(
            messageBackupListener,
            !mmConfigurable.wifiOnly,
            messageType,
            transactionId
        )
        backupOperation = result

        // The task runs synchronously here, and get() blocks until it finishes. backupOperation is
        // cleared only after a normal return.
        result?.run()
        result?.get()
        backupOperation = null

    }

    override fun startRestore() {
        // These are exact equality tests rather than bit tests, so enabledTypes=9 starts neither
        // restore, while 8 restores messages and 1 restores calls.
        if (restoreTransfer.enabledTypes == 8L) {
            startMessageRestore()
        }
        if (restoreTransfer.enabledTypes == 1L) {
            startCallsRestore()
        }
    }

    fun startScan() {

        // The when picks at most one branch per transfer, because types must equal 1 or 8 exactly.
        backupTransfers.forEach { dataClassTransfer ->

            when {
                ((dataClassTransfer.enabledTypes and 1L) > 0 &&
                        1L == dataClassTransfer.types) -> {
                    // In the PENDING state the pending count is refreshed. In the UNKNOWN state
                    // the enabled types are resolved from whether local content exists.
                    if (dataClassTransfer.state == "PENDING") {
                        dataClassTransfer
                            .pendingCount = messageManager.getBackupCount(MessageType.CALL)
                    } else if (dataClassTransfer.state == "UNKNOWN") {
                        // -1L has every bit set, so on a later scan the and-test above still
                        // selects this branch for the transfer.
                        dataClassTransfer.enabledTypes =
                            when {
                                hasLocalCallContent() -> 1L
                                else -> -1L
                            }
                    }
                }

                ((dataClassTransfer.enabledTypes and 8L) > 0 &&
                        8L == dataClassTransfer.types) -> {

                    if (dataClassTransfer.state == "PENDING") {
                        dataClassTransfer
                            .pendingCount = getNumberOfNonBackedUpContent()
                    } else if (dataClassTransfer.state == "UNKNOWN") {
                        dataClassTransfer.enabledTypes =
                            when {
                                hasLocalMessageContent() -> 8L
                                else -> -1L
                            }
                    }

                }
            }
        }
       // Observers are notified once, after every transfer has been updated.
       updateBackupObservers()
    }

    override fun stopBackup() {
        backupOperation?.let {
            // Observers are told about the failure with code 320 before the task is cancelled, and
            // only if a backup is in progress. cancel(true) interrupts the thread that is blocked
            // in startBackup.
            mmBackUpObserverStore.onBackUpFailed(this, 320)
            it.cancel(true)
        }
        backupOperation = null
    }

    override fun stopRestore() {
        restoreOperation?.let {
            // This mirrors stopBackup: observers get code 511 first, and only when a restore task
            // exists.
            mmRestoreObserverStore.restoreFailed(this, 511)
            it.cancel(true)
        }
        restoreOperation = null
    }

    fun stopScan() {
        // The reset of pending values runs on the IO dispatcher under a lock on the transfer list,
        // and stopScan does not wait for it to finish.
        GlobalScope.launch(coroutineContextProvider.io ) {
            synchronized(backupTransfers)
            {
                backupTransfers.forEach {
                    it.pendingCount = 0
                    it.pendingSize = 0L
                }
            }
        }
        updateBackupObservers()
        // The stats job is cancelled only when the restore transfer's transferType is 1.
        if(restoreTransfer.transferType == 1L) {
            cancel()
        }
    }

    override fun unregister(backUpObserving: BackUpObserving) {
        mmBackUpObserverStore.unregister(backUpObserving)
    }

    /**
     * Collects message counts, stats and the oldest message date, then reports them to [completion]
     */
    fun updateStats(completion: (MessagesStats?, Throwable?) -> Unit) {
        // The error holder is overwritten by later steps, so only the last recorded failure
        // reaches the callback.
        var messagesStatsExceptionHolder: Throwable? = null
        var messagesStats: MessagesStats? = MessagesStats()
        messagesStatsJobs =  messageMinderCoroutinesScope.launch {

            // Each async is awaited at once, so the counts, stats and oldest-message steps run one
            // after another.
            val messagesCounts = async { getMessagesCountTask() }.await()
            messagesCounts?.let { messageCounts ->
                log.d(
                    LOG_TAG,
                    "Results Scan Calls/Messages: %d calls, %d sms, %d mms",
                    messageCounts.call,
                    messageCounts.sms,
                    messageCounts.mms
                )
                messagesStats?.callsList = mutableListOf(Stat().apply { count = messageCounts.call.toLong() })
                messagesStats?.smsList = mutableListOf(Stat().apply { count = messageCounts.sms.toLong() })
                messagesStats?.mmsList = mutableListOf(Stat().apply { count = messageCounts.mms.toLong() })
                if (rcsFeatureVerifier.isFeatureEnabled()) {
                    log.d(
                        LOG_TAG,
                        "message rcs counts details: %d",
                        messageCounts.rcs)
                    messagesStats?.rcsList = mutableListOf(Stat().apply { count = messageCounts.rcs.toLong() })
                }
            }  ?: run {
                messagesStatsExceptionHolder = messagesCountsFetchException
            }

            if (mmConfigurable.isFeatureEnabled("restoreTimeRange")) {
                // When this feature is on, the stats object is replaced entirely, which drops the
                // per-type lists built from the counts above.
                messagesStats = async { getMessagesStatsTask() }.await()
            }


            //Get oldest message
            if (mmConfigurable.isFeatureEnabled("restoreNoMMCounters") &&
                mmConfigurable.isOldestMessageFetchRequired
            ) {
                val oldestMessage = async { getOldestMessageTask() }.await()
                oldestMessage?.let { message ->
                    val date = if (MessageDirection.IN.toString()
                            .equals(message.direction, ignoreCase = true)
                    ) {
                        message.received
                    } else {
                        message.sent
                    }
                    messagesStats?.date = date
                } ?: run {
                    messagesStatsExceptionHolder = oldestMessageFetchException
                }
            }

            // The callback runs on the IO coroutine rather than on the caller's thread.
            completion(messagesStats, messagesStatsExceptionHolder)
            return@launch
        }
    }

    // Dagger generates the implementation of this factory, which passes the two assisted arguments
    // straight into the constructor.
    @AssistedFactory
    interface Factory {
        fun create(
            messageCounts: MessagesCounts?,
            restoreTimeRange: RestoreTimeRange? = null
        ) : MessagesService
    }

}
