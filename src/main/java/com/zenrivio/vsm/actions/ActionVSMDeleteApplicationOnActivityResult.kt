/*
 * Forwards an activity result carried in an event to the shared ActivityResultBroker. run reads
 * the request code and result code with -1 as the default, and drops the event when the request
 * code is -1. Otherwise it passes both codes and an optional Intent to the broker's
 * onActivityResult. No VSMManager is injected, because only the broker singleton obtained through
 * getInstance is used.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.framework.activity.ActivityResultBroker
import com.zenrivio.vsm.actions.base.ActionVSMBase

class ActionVSMDeleteApplicationOnActivityResult(application: Application, event: Event) :
    ActionVSMBase(application, event) {

    private fun notifyOnActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        McLog.d(
            TAG,
            "notifyOnActivityResult received " +
                    "requestCode:" + requestCode + ", resultCode:" + resultCode + ", intent:" + intent
        )
        ActivityResultBroker.getInstance().onActivityResult(requestCode, resultCode, intent)
    }

    override fun run() {
        super.run()
        McLog.d(TAG, "Delete App onActivityResult is received")
        val requestCode =
            getIntRequest(REQ_REQUEST_CODE, -1)!!
        // -1 serves as the "absent" marker, so an event whose actual request code is -1 is dropped
        // as well.
        if (-1 == requestCode) {
            McLog.d(TAG, "Delete App onActivityResult requestCode is invalid so discarding")
            return
        }
        // The result code is not checked; if it is missing, it is forwarded as -1.
        val resultCode =
            getIntRequest(REQ_RESULT_CODE, -1)!!
        // The as? cast turns a missing or non-Intent value into null instead of throwing.
        notifyOnActivityResult(requestCode, resultCode, event.data[REQ_INTENT] as? Intent)
    }

    companion object {
        private const val TAG = "ActionVSMDeleteApplicationOnActivityResult"
        const val REQ_REQUEST_CODE = "request_code"
        const val REQ_RESULT_CODE = "result_code"
        const val REQ_INTENT = "intent"
    }
}
