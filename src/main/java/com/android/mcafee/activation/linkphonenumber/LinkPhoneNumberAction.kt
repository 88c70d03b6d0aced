/*
 * Runs as an asynchronous event-bus action. After the base run, it injects its dependencies
 * through the activation component, which requires the application to implement
 * ActivationComponentProvider.
 */
package com.android.mcafee.activation.linkphonenumber

import android.app.Application

import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

@Deprecated("This class is marked for deletion")
class LinkPhoneNumberAction(application: Application, event: Event):
    AndroidActionASync(application, event) {

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)
    }
}
