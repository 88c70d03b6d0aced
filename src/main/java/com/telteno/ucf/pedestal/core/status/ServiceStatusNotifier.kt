package com.telteno.ucf.pedestal.core.status

import com.telteno.ucf.interfaces.ServiceStatus

/** Told each time a feature's service status changes, e.g. to update its notification. */
interface ServiceStatusNotifier {
    fun onServiceStatusChanged(status: ServiceStatus)
}
