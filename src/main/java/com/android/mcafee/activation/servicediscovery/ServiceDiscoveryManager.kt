package com.android.mcafee.activation.servicediscovery

/**
 * Syncs the service URLs: without headers it first asks for a CSP token, whose arrival leads to the
 * call with headers.
 */
interface ServiceDiscoveryManager {
    fun syncServiceUrl()

    fun syncServiceUrl(securityHeader: Map<String, String>)
}
