package com.android.mcafee.action.appsflyer

import android.app.Application
import com.android.mcafee.activation.onboarding.LoginType
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

/**
 * Class used to log AppsFlyer events when the user logs in or signs up
 * @see BaseApplicationWithDagger
 */
class ActionAFRegistrationSuccess : AndroidActionASync
{
    @Inject
    lateinit var mAppStateManager : AppStateManager

    /**
     * Class constructor
     * @param application the application this action is being called from
     * @param event the event that is included with the action run
     */
    constructor(application: Application, event: Event): super(application, event)

    /**
     * Method used to log AppsFlyer events, based on what login type was used with this user and
     * whether the login is for the trial ID
     */
    public override fun run()
    {
        // The base setup must run first, and injection must happen before mAppStateManager is read
        // below. Otherwise the lateinit property throws.
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)

        // An empty value means "send nothing". This covers a login type that is neither SIGNUP nor
        // SIGNIN, and a null one.
        var eventToSend : String = ""

        //If the account is logging in with an activation code (trial ID):
        if(mAppStateManager.isActivationCodeFlow)
        {
            // The activation-code check comes first, so it wins even when a login type is also
            // stored.
            eventToSend = "activation_code_success"
            // The flag is cleared once the event is chosen, so a later run of this action reports
            // a sign-in or sign-up instead of another activation-code success.
            mAppStateManager.isActivationCodeFlow = false
        }
        else if(mAppStateManager.loginType.equals(LoginType.SIGNUP.name))
        {
            eventToSend = "register_success"
        }
        else if(mAppStateManager.loginType.equals(LoginType.SIGNIN.name))
        {
            eventToSend = "sign_in_success"
        }

        // Skips the AppsFlyer call when no branch matched, so a blank event name is never sent.
        if(eventToSend.isNotBlank())
        {
            AppsFlyerLib.getInstance().logEvent(application, eventToSend, null,
                object : AppsFlyerRequestListener
                {
                    override fun onError(errorCode: Int, errorDesc: String) {
                        // The failure is only logged. It is not retried, and the flag cleared
                        // above stays cleared.
                        McLog.d(logTag, "Event failed to be sent: $eventToSend\nError code: " +
                                "$errorCode\nError description: $errorDesc")
                    }

                    override fun onSuccess() {
                        McLog.d(logTag, "Successfully sent AF event: $eventToSend")
                    }
                })
        }
    }

    /**
     * Companion object to store constant values used in this class
     */
    companion object
    {
        //For logging purposes
        internal val logTag = ActionAFRegistrationSuccess::class.java.simpleName
    }

}
