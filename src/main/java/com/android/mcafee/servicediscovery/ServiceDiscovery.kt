package com.android.mcafee.servicediscovery

/**
 * The service URLs learnt from service discovery, by service name.
 */
interface ServiceDiscovery {

    /** Stores the URL of a service, replacing an earlier one of the same name. */
    fun addService(url: Urls)
}
