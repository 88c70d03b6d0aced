/*
 * Bridges a token screen to the app-wide command bus: asking for a token publishes
 * VZGetAuth0TokenEvent, and a reported success records three ledger entries in a fixed order.
 */
package com.zenrivio.vzwmms.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.eventsbus.Command
import com.zenrivio.vzwmms.event.VZGetAuth0TokenEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthTokenViewModel @Inject constructor(application: Application
) : AndroidViewModel(application)
{

    /**
     * Publishes the token request and returns a new MutableLiveData on each call; the view model
     * keeps no reference to it.
     */
    fun getAuthToken(): LiveData<Bundle> {
        val authTokenResponse = MutableLiveData<Bundle>()
        Command.publish(VZGetAuth0TokenEvent())
        return authTokenResponse
    }

    /**
     * Records the same three ledger entries, in the same order, as the registration view model
     * does on completion, but without LoginSuccessEvent.
     */
    fun onAuthTokenSuccess(){
        Command.publish(EventAddToLedger(
                "registration_succeeded"
            ))

        Command.publish(EventAddToLedger(
            "user_authenticated"
        ))

        Command.publish(EventAddToLedger(
            "auth0_log_in_success"
        ))
    }
}
