/*
 * Asks the app's own VPN service to retry the last connection by starting it with an explicit
 * intent, which setPackage limits to this application's package.
 */
package com.zenrivio.vpn.action

import android.app.Application
import android.content.Intent

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

class ActionRetryLastConnection(application: Application, event: Event) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        val intent = Intent("com.zenrivio.pps.vpn.action.retry_last_connection")
        intent.setPackage(application.packageName)
        application.startService(intent)
    }
}
