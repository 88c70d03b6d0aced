/*
 * Runs Runnables on one background HandlerThread, keyed by an integer message id and optionally
 * delayed. publish wraps the event in an EventReport and hands it to MessageHandler, which records
 * it in a pending map and posts a Message whose what is the id. When the Message arrives on the
 * background thread, handleMessage takes the report out of the map and runs its Runnable. While an
 * id is pending, a second publish with that id only swaps the Runnable and keeps the first timing.
 * cancel drops both the queued Message and the report, and reset swaps in a fresh thread and
 * handler.
 */
package com.zenrivio.vsm.fw.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.zenrivio.android.debug.McLog
import java.util.LinkedHashMap

class EventPublisher {

    companion object {
        private const val TAG = "EventPublisher"

        /**
         * Created eagerly with the companion, so the background thread starts on first access to
         * the class.
         */
        val instance: EventPublisher = EventPublisher()
    }

    /**
     * Always assigned by the constructor; reset replaces it with a handler on a new thread.
     */
    private lateinit var mMessageHandler: MessageHandler

    private constructor() {
        initHandlerThread()
    }

    /**
     * data class which holds the event data.
     */
    data class EventData(val messageId: Int, val delayInMillis: Long, var runnable: Runnable) {
        override fun toString(): String {
            return "Evt[id:$messageId,delay:$delayInMillis]"
        }
    }

    /**
     * postedTimeInMS is stamped by publish, and executedTime stays 0 until handleMessage runs the
     * event.
     */
    data class EventReport(
        val eventData: EventData,
        var postedTimeInMS: Long,
        var executedTime: Long = 0
    ) {
        override fun toString(): String {
            return "Report[evt:$eventData, At:$postedTimeInMS]"
        }
    }

    private fun initHandlerThread() {
        val handlerThread = HandlerThread("VSM-EvtPublisher")
        // The thread must be started before its looper is read, or the looper is not yet
        // available.
        handlerThread.start()

        // Now get the Looper from the HandlerThread
        val looper = handlerThread.looper

        mMessageHandler = MessageHandler(looper)
    }

    /**
     * cancel the request with given message id
     */
    fun cancel(messageId: Int) {
        McLog.d(TAG, "cancel what$messageId")
        mMessageHandler.removeRequest(messageId)
    }

    /**
     * Prepares and posts the message to background handler thread
     */
    fun publish(eventData: EventData) {
        val eventReport = EventReport(eventData, System.currentTimeMillis())
        mMessageHandler.sendRequest(eventReport)
    }

    fun reset() {
        McLog.d(TAG, "Reset Looper")
        val msgHandler: MessageHandler = mMessageHandler
        // The new handler is installed before the old one is closed, so publishes during reset go
        // to the new thread; the old pending requests are cleared and never run.
        initHandlerThread()
        msgHandler.close()
    }

    class MessageHandler(looper: Looper) : Handler(looper) {
        /**
         * Holds at most one report per message id; the entry lives from sendRequest until it runs
         * or is cancelled.
         */
        private val pendingReports: MutableMap<Int, EventReport> = LinkedHashMap()

        @Synchronized
        private fun removeReport(messageId: Int): EventReport? {
            return pendingReports.remove(messageId)
        }

        @Synchronized
        fun close() {
            pendingReports.clear()
            looper.quitSafely()
        }

        override fun handleMessage(msg: Message) {
            // A null report means the request was cancelled or cleared by close after this Message
            // was queued, so nothing runs.
            val report = removeReport(msg.what)
            McLog.d(TAG, "Exec $report")
            if (report != null) {
                val eventData = report.eventData
                report.executedTime = System.currentTimeMillis()
                eventData.runnable.run()
            }
        }

        @Synchronized
        internal fun removeRequest(messageId: Int) {
            McLog.d(TAG, "removing Req $messageId")
            removeMessages(messageId)
            pendingReports.remove(messageId)
        }

        @Synchronized
        internal fun sendRequest(eventReport: EventReport) {
            val messageId = eventReport.eventData.messageId
            // Example: id 5 with 1000 ms at t=0, then id 5 with 0 ms at t=300, runs the second
            // Runnable at t=1000; the second delay is ignored.
            val savedReport = pendingReports[messageId]
            if (savedReport != null) {
                // A request with the same message ID is pending: only replace its Runnable
                savedReport.eventData.runnable = eventReport.eventData.runnable
                return
            } else {
                pendingReports[messageId] = eventReport
            }
            val delay = eventReport.eventData.delayInMillis
            val msg = obtainMessage(messageId)
            McLog.d(TAG, "Posting $eventReport")
            // Zero or negative delays post at once.
            if (delay <= 0) {
                sendMessage(msg)
            } else {
                sendMessageDelayed(msg, delay)
            }
        }
    }
}
