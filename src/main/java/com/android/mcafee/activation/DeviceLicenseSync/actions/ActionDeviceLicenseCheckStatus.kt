/*
 * Handles a license-status event in one of two ways, chosen by the event's "launch_license_check"
 * flag. When the flag is true, a Boolean "status" of false publishes a
 * LaunchDeviceLicenseCheckEvent. When the flag is missing or false, the status and code are sent
 * to other apps as a system broadcast.
 */
package com.android.mcafee.activation.DeviceLicenseSync.actions

import android.app.Application
import android.content.Intent
import com.android.mcafee.common.event.LaunchDeviceLicenseCheckEvent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import java.io.Serializable

class ActionDeviceLicenseCheckStatus(application: Application, event: Event) : AndroidActionASync(application, event) {

    override fun run() {
        super.run()

        // MAG-state check (upon inactivation)
        if (event.data["launch_license_check"] as? Boolean ?: false) {
            val status = event.data["status"]
            status?.let { brodcastStatus ->
                if (brodcastStatus is Boolean) {
                    // A missing or non-Boolean status does nothing here, and so does true.
                    if (!brodcastStatus) {
                        //Launch the license check
                        LaunchDeviceLicenseCheckEvent().publish()
                    }
                }
            }
        } else {
            // Broadcast the license status to other apps
            val intent = Intent("com.zenrivio.pps.device.license")
            val status = event.data["status"] as? Boolean
            // A missing or non-Boolean status is sent as an empty string, so receivers cannot
            // assume the extra is a Boolean.
            intent.putExtra("status", (status ?: "") as Serializable)
            val code = event.data["code"] as? Int
            // A missing or non-Int code is sent as 404.
            intent.putExtra("code", (code ?: 404))
            application.sendBroadcast(intent)
        }
    }

}
