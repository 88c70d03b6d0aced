/*
 * Supplies a LogoutCallback implementation that can be constructor-injected, so code that depends
 * on that interface can be given this class.
 */
package com.minonia.verizon.lockedfolder.nop

import com.minonia.android.authentication.ssoauth.LogoutCallback
import com.minonia.android.features.logout.LogOutTask

import javax.inject.Inject

internal class NopLogOutCallSSO @Inject constructor() : LogoutCallback {
    override fun create(): LogOutTask {
        TODO("Not yet implemented")
    }
}
