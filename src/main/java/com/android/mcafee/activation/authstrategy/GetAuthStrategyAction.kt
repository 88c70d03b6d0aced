/*
 * Background action that reads "keyAuthType" and "keyAuthValue" from its event and calls the
 * matching AuthStrategyManager method. The result comes back only through the manager's own
 * events.
 */
package com.android.mcafee.activation.authstrategy

import android.app.Application
import com.android.mcafee.activation.authstrategy.cloudservice.AuthStrategyManager
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

class GetAuthStrategyAction(application: Application, eventWithLiveData: Event) :
    AndroidActionASync(application, eventWithLiveData) {

    @Inject
    lateinit var authStrategyManager: AuthStrategyManager

    /**
     * Injection must come before the dispatch, because reading the lateinit authStrategyManager
     * earlier throws UninitializedPropertyAccessException.
     */
    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // A missing key gives null, whose toString() is the text "null", so a missing type matches
        // no case and falls to the plain getAuthStrategy request.
        val authStrategyVal = event.data["keyAuthType"].toString()
        val keyValue = event.data["keyAuthValue"].toString() ?: ""

        when (authStrategyVal) {
            "authStrategyTypeFlow" -> authStrategyManager.getAuthStrategyForFlow(keyValue)
            "authStrategyTypeActCode" -> authStrategyManager.getAuthStrategyFromActivationCode(keyValue)
            "authStrategyTypeProvId" -> authStrategyManager.getAuthStrategyFromProvisionId(keyValue)
            else -> authStrategyManager.getAuthStrategy()
        }
    }
}
