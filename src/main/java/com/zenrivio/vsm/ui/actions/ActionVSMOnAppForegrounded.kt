/*
 * Async action for the app coming to the foreground. Its run only injects PermissionUtils through
 * the VSM UI component and then hands over to the base AndroidActionASync run.
 */
package com.zenrivio.vsm.ui.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.vsm.ui.dagger.VSMUIComponentProvider
import javax.inject.Inject

class ActionVSMOnAppForegrounded(application: Application, event: Event) : AndroidActionASync(application, event) {
    @Inject internal lateinit var mPermissionUtils: PermissionUtils

    override fun run() {
        application.let {
            (it as VSMUIComponentProvider).getVSMUIComponent().inject(this)
        }
        super.run()
    }

    companion object
}
