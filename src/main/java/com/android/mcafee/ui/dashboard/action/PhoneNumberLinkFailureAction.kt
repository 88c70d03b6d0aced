/*
 * Deprecated async action that shows a long failure toast only when the event's "key" entry equals
 * "preferred_sms". It posts the toast to the main thread.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ui.framework.R

@Deprecated("marked for deletion")
class PhoneNumberLinkFailureAction constructor(application: Application, event: Event) : AndroidActionASync(application, event) {

    private fun showPhoneAddFailureToast(action: PhoneNumberLinkFailureAction) {
        val message = action.application.resources.getString(R.string.toast_text_phone_add_failure)
        Toast.makeText(action.application, message, Toast.LENGTH_LONG).show()
    }

    override fun run() {
        super.run()
        val key = event.data["key"]
        // A missing key reads as null, and null or any other value matches no branch, so nothing
        // happens.
        when (key) {
            "preferred_sms" -> {
                val action = this
                action.let { action ->
                    val handler =  Handler(Looper.getMainLooper())
                    // Toasts need a looper thread, so posting to the main looper lets run() work
                    // from any thread.
                    handler.post({
                        showPhoneAddFailureToast(action)
                    })
                }
            }
        }
    }
}
