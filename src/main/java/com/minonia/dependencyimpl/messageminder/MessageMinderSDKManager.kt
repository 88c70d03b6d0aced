/*
 * Counts pending call-log and message backup items, and reports whether local calls or messages
 * exist, by driving a MessagesService that is built fresh from the factory on every request. Each
 * query creates a service and registers an observer on each backup transfer whose types field
 * matches a type code. It then starts a scan and returns a field that the observer sets in its
 * callback. Each observer unregisters itself after its first callback of either kind. The latest
 * service is kept in messagesService so that stopScanning can halt it, and getMessagesStats sets a
 * flag on MmConfigurable before asking for stats.
 */
package com.minonia.dependencyimpl.messageminder

import com.minonia.mobilecomponents.android.messageminder.exception.MessageException
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.dataclasses.transfer.DataClassTransferObserving
import com.minonia.mobilecomponents.android.messageminder.MessagesService
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats
import javax.inject.Inject

class MessageMinderSDKManager @Inject constructor(
    private val messagesServiceFactory: MessagesService.Factory,
    private val log: Log,
    private val mmConfigurable: MmConfigurable,
) {

    /**
     * Written only by the count callbacks below. The getters return whatever value is stored at
     * the moment they return, and the value starts at 0.
     */
    private var callCount: Int = 0
    private var messageCount: Int = 0

    /**
     * Reset to false by each hasMessageOrCallLogCount call and set only by
     * messageOrCallLogDataClassTransferObserving.
     */
    private var isValidDataClassType: Boolean = false
    /**
     * Replaced by every query method, so stopScanning acts only on the most recent service and
     * does nothing while this is null.
     */
    private var messagesService: MessagesService? = null

    /**
     * Registers the shared observer on each transfer whose types equals the code, runs one scan
     * for the whole list and returns the flag. If the service or backupTransfers is null, no scan
     * starts and the result is false.
     */
    private fun hasMessageOrCallLogCount(dataClassType: Long): Boolean {
        isValidDataClassType = false
        messagesService = messagesServiceFactory.create(null, null)
        messagesService?.backupTransfers?.let { backupTransfers ->
            backupTransfers.forEach {
                if (dataClassType == it.types) {
                    it.register(
                        messageOrCallLogDataClassTransferObserving,
                    )
                }
            }
            // Called once after the loop, even when no transfer matched.
            messagesService?.startScan()
        }
        return isValidDataClassType
    }

    /**
     * Shared by hasLocalCalls and hasLocalMessages. The count callback takes the flag from the
     * transfer's enabledTypes, so enabledTypes 8 gives true and 4 gives false.
     */
    internal val messageOrCallLogDataClassTransferObserving: DataClassTransferObserving =
        object : DataClassTransferObserving {
            override fun updated(
                dataClassTransfer: DataClassTransfer,
                pendingCount: Int,
                pendingSize: Long,
            ) {
                isValidDataClassType = checkValidDataClassType(dataClassTransfer.enabledTypes)
                log.d(LOG_TAG, "updated with pendingCount and pendingSize")
                // Removing itself here means the observer handles only the first update from this
                // transfer. A later check must register it again.
                dataClassTransfer.unregister(this)
            }

            // Logs and unregisters without touching the flag, so a transfer that reports state
            // first leaves it false.
            override fun updated(
                dataClassTransfer: DataClassTransfer,
                state: String,
            ) {
                log.d(LOG_TAG, "updated with state: %s", state)
                dataClassTransfer.unregister(this)
            }
        }

    /**
     * The comparison is exact, so combined values such as 9 give false. Only 1 and 8, the codes
     * that hasLocalCalls and hasLocalMessages pass, give true.
     */
    internal fun checkValidDataClassType(dataClassType: Long): Boolean {
        return dataClassType == 8L || dataClassType == 1L
    }

    /**
     * Registers on transfers whose types is exactly 1, marks each one PENDING with enabledTypes 1,
     * scans, and returns callCount.
     */
    @Throws(MessageException::class)
    fun getCallsPendingCount(): Int {

        messagesService = messagesServiceFactory.create(null, null)
        messagesService?.backupTransfers?.let { backupTransfers ->
            backupTransfers.forEach {
                if (1L == it.types) {
                    it.register(
                        callDataClassTransferObserving,
                    )
                    it.state = "PENDING"
                    it.enabledTypes = 1L
                }
            }
            messagesService?.startScan()
        }
        return callCount
    }

    val callDataClassTransferObserving: DataClassTransferObserving =
        object : DataClassTransferObserving {
            override fun updated(
                dataClassTransfer: DataClassTransfer,
                pendingCount: Int,
                pendingSize: Long,
            ) {
                // Overwrites rather than adds. With two matching transfers reporting 3 and then 5,
                // callCount ends at 5.
                callCount = pendingCount
                log.d(LOG_TAG, "updated with pendingCount and pendingSize")
                dataClassTransfer.unregister(this)
            }

            override fun updated(
                dataClassTransfer: DataClassTransfer,
                state: String,
            ) {
                log.d(LOG_TAG, "updated with state: %s", state)
                dataClassTransfer.unregister(this)
            }
        }

    /**
     * Same flow as getCallsPendingCount but with type code 8, and the result lands in
     * messageCount.
     */
    @Throws(MessageException::class)
    fun getMessagePendingCount(): Int {

        messagesService = messagesServiceFactory.create(null, null)
        messagesService?.backupTransfers?.let { backupTransfers ->
            backupTransfers.forEach {
                if (8L == it.types) {
                    it.register(
                        messageDataClassTransferObserving,
                    )
                    it.state = "PENDING"
                    it.enabledTypes = 8L
                }
            }
            messagesService?.startScan()
        }
        return messageCount
    }

    val messageDataClassTransferObserving: DataClassTransferObserving =
        object : DataClassTransferObserving {
            override fun updated(
                dataClassTransfer: DataClassTransfer,
                pendingCount: Int,
                pendingSize: Long,
            ) {
                messageCount = pendingCount
                log.d(LOG_TAG, "updated with pendingCount and pendingSize")
                dataClassTransfer.unregister(this)
            }

            override fun updated(
                dataClassTransfer: DataClassTransfer,
                state: String,
            ) {
                log.d(LOG_TAG, "updated with state: %s", state)
                dataClassTransfer.unregister(this)
            }
        }

    /**
     * Creates a new service and stores the flag on the shared MmConfigurable before updateStats
     * runs. If messagesService is null, the completion block is never called.
     */
    fun getMessagesStats(
        completionBlock: (MessagesStats?, Throwable?) -> Unit,
        isOldestMessageFetchRequired: Boolean,
    ) {

        messagesService = messagesServiceFactory.create(null, null)
        mmConfigurable.isOldestMessageFetchRequired = isOldestMessageFetchRequired
        messagesService?.updateStats(completionBlock)
    }

    fun hasLocalCalls(): Boolean {
        return hasMessageOrCallLogCount(1L)
    }

    fun hasLocalMessages(): Boolean {
        return hasMessageOrCallLogCount(8L)
    }

    /**
     * Acts on the service from the most recent query, and does nothing before any query has run.
     */
    fun stopScanning() {
        messagesService?.stopScan()
    }

    companion object {
        val LOG_TAG = "MessageMinderSDKManager"
    }
}
