/*
 * Broadcasts the CONNECTED state on the shared VPN state action, together with the selected
 * country code taken from the event data.
 */
package com.zenrivio.vpn.ui.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync

public class ActionVPNConnected(application: Application, event: Event)
    : AndroidActionASync(application, event) {

    companion object {
        const val VPN_SELECTED_COUNTRY_CODE = "vpn_selected_country_code"
    }

    override fun run() {
        super.run()
        val intentFilter = Intent("com.zenrivio.pps.vpn.start").apply {
            putExtra("event_type", "CONNECTED")
            // The event is read with safe calls, and a missing or non-string code becomes an empty
            // string, so the country extra is always set.
            putExtra("EVENT_VALUE_SELECTED_COUNTRY", (event?.data?.get(VPN_SELECTED_COUNTRY_CODE) as? String)
                ?: "");
        }
        application.sendBroadcast(intentFilter)
    }
}
