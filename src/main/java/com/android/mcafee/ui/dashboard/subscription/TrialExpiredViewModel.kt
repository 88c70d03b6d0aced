/*
 * Runs the two logout routes for the trial-expired screen and reports each result as a Bundle
 * whose "status" entry is a string code. The Auth0 route calls AuthOManager.logout and maps its
 * callback to "200" on success or "0" on failure, posted to a LiveData made for that call. The
 * manual route registers a LogoutReceiver for the logout broadcast action, then publishes a
 * LogoutServiceEvent carrying logoutLiveData. The receiver later posts the broadcast's status into
 * that same LiveData. logoutReceiver and logoutLiveData are shared by logoutOperation and the
 * receiver, so logoutOperation must run before any broadcast reaches it.
 */
package com.android.mcafee.ui.dashboard.subscription

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.event.LogoutServiceEvent
import com.zenrivio.oauth.event.LogoutTrigger
import javax.inject.Inject

class TrialExpiredViewModel @Inject constructor(
        application: Application,
        private val appStateManager: AppStateManager,
        private val authOManager: AuthOManager
) :
        AndroidViewModel(application) {

    companion object {
        const val STATUS = "status"
        const val BROADCAST_ACTION_LOGOUT = "com.zenrivio.pps.logout"
    }

    /**
     * Both are assigned only in logoutOperation, and reading them earlier, as onReceive does,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var logoutReceiver: LogoutReceiver
    lateinit var logoutLiveData : MutableLiveData<Bundle>


    // Does logout using Auth0
    fun logoutThroughAuth0(activity: Activity): LiveData<Bundle> {
        // A new LiveData per call means each caller observes only its own result, and postValue
        // lets the callback deliver it from any thread.
        val liveData = MutableLiveData<Bundle>()
        authOManager.logout(activity, object : Callback<Void?, AuthenticationException> {
            override fun onFailure(exception: AuthenticationException) {
                val bundle = Bundle()
                bundle.putString(STATUS, 0.toString())
                liveData.postValue(bundle)
            }

            override fun onSuccess(payload: Void?) {
                val bundle = Bundle()
                bundle.putString(STATUS, 200.toString())
                liveData.postValue(bundle)
            }
        })

        return liveData
    }

    fun logoutOperation(): MutableLiveData<Bundle> {
        logoutReceiver = LogoutReceiver()
        logoutLiveData = MutableLiveData()

        val filter = IntentFilter(BROADCAST_ACTION_LOGOUT)

        // The receiver is registered before the event is published, so a logout broadcast sent in
        // answer to that event finds it already in place.
        getApplication<Application>().registerReceiver(logoutReceiver, filter)
        Command.publish(LogoutServiceEvent(logoutLiveData, LogoutTrigger.MANUAL))

        return logoutLiveData;
    }


    inner class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = Bundle()
            // A missing "status" extra gives 101 and a null intent gives null, so a broadcast
            // without extras is reported as "101".
            val status = intent?.getIntExtra(STATUS, 101)
            bundle.putString(STATUS, status?.toString())
            logoutLiveData.postValue(bundle)
            if (logoutReceiver.isOrderedBroadcast) {
                // Unregister the receiver once an ordered broadcast has arrived
                context?.applicationContext?.unregisterReceiver(logoutReceiver)
            }

        }
    }

    fun isLoggedInThroughAuth0(): Boolean {
        return appStateManager.isAuthenticationThroughAuth0()
    }

    /**
     * Command method to stop VPN service
     */
    fun stopVPN() {
        Command.publish(StopVPNEvent())
    }
}
