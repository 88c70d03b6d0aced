/*
 * Supplies the private-folder user identity, whether ID3 PIN authorization is required, and the
 * session lifetime in seconds.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration

import com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3.PrivateFolderUser

interface PrivateFolderConfigurable {

    fun getUser(): PrivateFolderUser

    fun getId3AuthorizationNeeded(): Boolean

    fun getSessionExpiryInSeconds(): Int
}
