/*
 * Reports whether this app is among the packages enabled as notification listeners, answering
 * GRANTED or NOT_GRANTED; it runs synchronously through the plain UseCase base and takes no input.
 */
package com.telteno.ucf.instantmessageprotection.domain.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.telteno.ucf.pedestal.interfaces.PermissionStatus
import com.telteno.ucf.pedestal.usecase.UseCase

class ListenerEnabledCheck(
    private val context: Context
) : UseCase<Unit, PermissionStatus>() {
    override fun execute(p: Unit): PermissionStatus {
        val enabledPackages = NotificationManagerCompat.getEnabledListenerPackages(context)
        // Matches the running context's exact package name against the enabled set.
        return if (enabledPackages.contains(context.packageName)) {
            PermissionStatus.GRANTED
        } else {
            PermissionStatus.NOT_GRANTED
        }
    }
}
