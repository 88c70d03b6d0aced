/*
 * Contract for looking up a client ID by app ID, which may return null.
 */
package com.solnovik.plugincsp.providers.protocol

interface IClientIDProvider {
    fun getClientID(appID: String): String?
}
