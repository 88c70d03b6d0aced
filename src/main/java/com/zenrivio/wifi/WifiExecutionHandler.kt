/*
 * Runs queued Runnables in first-in, first-out order on the looper it is given, holding them until
 * start() is called. add queues a task and, once the handler is started, posts an empty message.
 * handleMessage drains the whole queue, so one message may run several tasks and a later message
 * may find the queue already empty.
 */
package com.zenrivio.wifi

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message

import com.zenrivio.android.debug.McLog

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Handler that uses it's own looper. Will allow to enqueue tasks that will
 * be excuted in order.
 */
class WifiExecutionHandler(looper: Looper) : Handler(looper) {
    private val taskQueue: ConcurrentLinkedQueue<Runnable> = ConcurrentLinkedQueue()
    /**
     * Until this is true, added tasks only wait in taskQueue; start posts the message that runs
     * them.
     */
    private var started = false

    fun add(task: Runnable) {
        taskQueue.add(task)
        if (started) {
            sendEmptyMessage(0)
        }
    }

    /**
     * Runs every queued task on the looper thread, including tasks added while the drain is in
     * progress.
     */
    override fun handleMessage(msg: Message) {
        while (!taskQueue.isEmpty()) {
            val task: Runnable = taskQueue.remove()
            task.run()
        }
    }

    fun quit() {
        McLog.d(TAG, "Quitting Handler")
        // quitSafely lets messages already due finish and drops those scheduled later.
        looper.quitSafely()
    }

    fun start() {
        started = true
        sendEmptyMessage(0)
    }

    companion object {
        private const val TAG = "WifiServiceExec"
        /**
         * Each read starts a new HandlerThread and returns a new handler bound to it.
         */
        val handler: WifiExecutionHandler
            get() {
                McLog.d(TAG, "Creating Handler")
                val handlerThread: HandlerThread = HandlerThread("WifiExecutionHandler")
                handlerThread.start()
                return WifiExecutionHandler(handlerThread.looper)
            }
    }
}
