package com.zenrivio.vzwmms.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * Checks the caller of the OOBE registration binder: this app itself, or an app signed with the
 * same certificate (the carrier's setup wizard). Any other caller is refused.
 */
object VerizonOOBEAuth {

    fun isCallingUIdMyUid(callingUid: Int): Boolean = callingUid == Process.myUid()

    fun verify(context: Context, callingUid: Int): Boolean {
        if (isCallingUIdMyUid(callingUid)) {
            return true
        }
        return context.packageManager.checkSignatures(Process.myUid(), callingUid) ==
            PackageManager.SIGNATURE_MATCH
    }
}
