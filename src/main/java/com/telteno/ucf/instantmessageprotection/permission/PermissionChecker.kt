package com.telteno.ucf.instantmessageprotection.permission

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Tells whether instant message protection may read the notifications of other apps. */
class PermissionChecker(private val context: Context) {
    fun allGranted(): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)
}
