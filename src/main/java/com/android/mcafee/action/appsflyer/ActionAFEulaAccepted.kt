package com.android.mcafee.action.appsflyer

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

/**
 * Class used to log AppsFlyer event when the user accepts the EULA.
 */
class ActionAFEulaAccepted : AndroidActionASync
{
    // Stays uninitialised unless something injects it. run() here never injects it.
    @Inject
    lateinit var mAppStateManager : AppStateManager

    /**
     * Class constructor
     * @param application the application this action is being run from
     * @param event the event that is included with the action run
     */
    constructor(application: Application, event: Event) : super(application, event)

    /**
     * Method used to run this action.
     * Will send the key "eula_accept" to AppsFlyer when called
     */
    public override fun run()
    {
        // Runs the base action setup before logging. Unlike the registration action, nothing is
        // injected here, so mAppStateManager is never read and would throw if it were.
        super.run()

        // Sends the event with no extra values. The call returns at once and the listener reports
        // the outcome later, so run() does not wait for delivery.
        AppsFlyerLib.getInstance().logEvent(application, "eula_accept", null,
                object : AppsFlyerRequestListener
                {
                    // A failed send is only logged at debug level. It is not retried and the
                    // caller is not told.
                    override fun onError(errorCode: Int, errorDesc: String) {
                        McLog.d(logTag, "Event failed to be sent: eula_accept\nError code: " +
                                "$errorCode\nError description: $errorDesc")
                    }

                    override fun onSuccess() {
                        McLog.d(logTag, "Successfully sent AF event: eula_accept")
                    }
                })
    }

    /**
     * Companion object containing "constants" used in this class
     */
    companion object
    {
        //For logging purposes
        internal val logTag = ActionAFEulaAccepted::class.java.simpleName
    }
}
