/*
 * A Handler on a background looper that runs delayed callbacks keyed by id. sendMessageDelayed
 * stores the listener under the id and queues a message carrying that id. handleMessage then
 * removes and calls the listener, so each registration fires at most once.
 */
package com.zenrivio.scheduler.fw.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.zenrivio.android.debug.McLog
import java.util.concurrent.ConcurrentHashMap

class ScheduleMessageRequester(looper: Looper): Handler(looper) {
    private val listeners = ConcurrentHashMap<String, com.zenrivio.scheduler.fw.utils.OnHandleMessageListener>()

    override fun handleMessage(msg: Message) {
        val what = msg.what
        // A message whose obj is not a String is looked up under the empty key.
        val id = msg.obj as? String ?: ""
        // If one id is posted twice before the first delay ends, the map holds only the second
        // listener. The first message to arrive takes it, and the later message finds nothing.
        val listener = listeners.remove(id)
        McLog.d(TAG, "Notified for what:$what id:$id to $listener")
        listener?.onHandleMessage(id)
    }

    fun quit() {
        looper.quitSafely()
    }

    fun remove(id: String) {
        listeners.remove(id)
    }

    fun sendMessageDelayed(id: String, delayedInMillis: Long, listener: com.zenrivio.scheduler.fw.utils.OnHandleMessageListener) {
        listeners[id] = listener
        // The hash code only sets what, which is merely logged. Matching always uses obj.
        val message = obtainMessage(id.hashCode())
        message.obj = id
        sendMessageDelayed(message, delayedInMillis)
    }

    companion object {
        private const val TAG = "OS_Msg.Hdler"

        /**
         * Each call starts a new HandlerThread and binds the requester to that thread's looper.
         */
        fun getScheduleMessageRequester(): ScheduleMessageRequester {
            val handlerThreadLooper =
                HandlerThread("Scheduler-Msg-Handler").run {
                    start()
                    looper
                }
            return ScheduleMessageRequester(handlerThreadLooper)
        }
    }

}
