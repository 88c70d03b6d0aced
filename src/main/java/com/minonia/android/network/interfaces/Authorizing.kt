package com.minonia.android.network.interfaces

import okhttp3.Request

/*
* Authorization interface, this is part of the authentication mechanism.
* A class implementing Authorizing, should be capable of updating a [okhttp3.Request]
* with the required security artifacts, ie: access token, client certificate etc..
*
*/
interface Authorizing {
    /*
    * This is the userId, that could be used to obtain credentials through the authorize method.
    */
    val userId: String
    /**
     * Reports whether credentials for userId are currently available.
     */
    val isAuthorized: Boolean
    /**
     * Mutates the given request in place by adding credentials; nothing is returned.
     */
    fun authorize(request: Request)
    /**
     * Switches the identity used by later authorize calls.
     */
    fun update(userId: String)
}
