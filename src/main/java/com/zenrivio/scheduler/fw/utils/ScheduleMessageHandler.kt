/*
 * Thin front for posting and withdrawing delayed callbacks keyed by id. Each instance creates its
 * own requester, and so starts its own handler thread.
 */
package com.zenrivio.scheduler.fw.utils

import com.zenrivio.android.debug.McLog

class ScheduleMessageHandler {
    private val requester = ScheduleMessageRequester.getScheduleMessageRequester()

    fun post(id: String, delayedInMillis: Long, listener: OnHandleMessageListener) {
        McLog.d(TAG, "Post id:$id listener:$listener")
        requester.sendMessageDelayed(id, delayedInMillis, listener)
    }

    /**
     * Only the listener is dropped. The queued message still arrives later but finds nothing to
     * call.
     */
    fun remove(id: String) {
        McLog.d(TAG, "remove id:$id")
        requester.remove(id)
    }

    companion object {
        const val TAG = "OS_Msg.Hdler"
    }
}
