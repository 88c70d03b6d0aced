/*
 * Has the installed-applications manager fetch the device's installed apps, after injecting it
 * from the VPN component that the application object supplies.
 */
package com.zenrivio.vpn.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.vpn.FetchInstalledApplicationsManager
import com.zenrivio.vpn.dagger.VPNComponentProvider

import javax.inject.Inject

class ActionFetchApplicationsList(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var fetchInstalledApplicationsImpl: FetchInstalledApplicationsManager

    override fun run() {
        super.run()
        (application as VPNComponentProvider).getVPNComponent().inject(this)
        fetchInstalledApplicationsImpl.fetchInstalledApps(application)
    }
}
