/*
 * Asynchronous action that stores a new FCM token. On run, it injects its ModuleStateManager
 * through the subcomponent supplied by the Application, reads the token from the event data under
 * google_fcm_token, and saves it. The Application must implement FCMMessagingComponentProvider for
 * the cast to succeed.
 */
package com.zenrivio.pps.messaging.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.pps.messaging.dagger.FCMMessagingComponentProvider
import com.zenrivio.pps.messaging.storage.ModuleStateManager
import javax.inject.Inject

class FCMTokenSuccessAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mModuleStateMgr : ModuleStateManager

    companion object {
        const val TAG : String = "FirebaseTokenSuccessAction"
    }

    override fun run() {
        super.run()
        (application as FCMMessagingComponentProvider).getFCMMessagingComponent().inject(this)

        // A missing or non-string value is saved as an empty string.
        val token = event.data["google_fcm_token"] as? String ?: ""
        McLog.d(TAG, "firebase token is $token")
        mModuleStateMgr.saveGoogleFCMToken(token)
    }
}
