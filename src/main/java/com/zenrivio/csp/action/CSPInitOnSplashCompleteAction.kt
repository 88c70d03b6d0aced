/*
 * Asynchronous event-bus action that gets its CSPManager from the application's CSP component and
 * then starts CSP initialization. The application object must implement CSPComponentProvider.
 */
package com.zenrivio.csp.action

import android.app.Application
import androidx.annotation.Keep
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.csp.services.CSPManager
import javax.inject.Inject

/**
 * Keeps the class from being removed or renamed by code shrinking.
 */
@Keep
class CSPInitOnSplashCompleteAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var cspManager : CSPManager

    /**
     * Overridable implementation to handle an Event asyncronously.
     */
    override fun run() {
        super.run()

        // Inject the dependencies
        val cspComponentProvider = application as CSPComponentProvider
        // Has to run before cspManager is read; until then the lateinit field throws
        // UninitializedPropertyAccessException.
        cspComponentProvider.getCSPComponent().inject (this)

        // Initialize the CSP
        cspManager.initializeCSP()
    }
}
