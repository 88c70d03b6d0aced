/*
 * Decides the next onboarding step from the phone permission state. With permission granted it
 * publishes a success event on the command bus and does not navigate itself; otherwise it
 * broadcasts navigation to the phone permission screen. Dependencies are injected from the
 * application's component on each run.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import androidx.navigation.NavOptions
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.navigation.NavigationHelper
import com.zenrivio.vzwmms.R
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.event.EventPhonePermissionSuccess
import com.zenrivio.vzwmms.utils.VZPermissionUtil
import javax.inject.Inject

class VZOnBoardingMoveToNextScreenAction(application: Application, event: Event):AndroidActionASync(application, event){

    @Inject
    internal lateinit var mPermissionUtils: VZPermissionUtil

    override fun run() {
        (application as VZWMMSApplication).verizonAppComponents.inject(this)
        super.run()

        //Start registration
        if(mPermissionUtils.hasPhonePermission()){
            Command.publish(EventPhonePermissionSuccess())
        } else {
            // Navigate to permissions pages
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.vzw_nav_graph, true)
                .build()
            application.sendBroadcast(
                NavigationHelper.getIntent(
                    application,
                    NavigationUri.VZ_PHONE_PERMISSION_SCREEN.uri,
                    navOptions
                )
            )
        }
    }
}
