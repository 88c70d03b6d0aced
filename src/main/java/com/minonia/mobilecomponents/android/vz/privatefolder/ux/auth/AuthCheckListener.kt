/*
 * Callbacks that AuthCheckHelper uses to read the ID3 failure status and to trigger a fresh login.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth

interface AuthCheckListener {
    fun getId3AuthenticationFailedStatus(): Boolean
    fun resetAuthStatusAndLogin()
}
