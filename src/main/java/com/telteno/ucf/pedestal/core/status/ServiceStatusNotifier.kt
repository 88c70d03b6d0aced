package com.telteno.ucf.pedestal.core.status

import com.telteno.ucf.interfaces.ServiceStatus
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome

/**
 * Told each time a feature's service status changes, e.g. to update its notification; the status
 * comes as the feature reports it: known, failed or not known yet.
 */
interface ServiceStatusNotifier {
    fun onServiceStatusChanged(status: Outcome<ServiceStatus>)
}
