/*
 * Hands a notification and its ID to the repository's showNotification. Both values travel
 * together in a nested data class, which serves as the single use-case parameter.
 */
package com.telteno.ucf.antivirus.domain

import android.app.Notification
import com.telteno.ucf.antivirus.data.AntivirusRepository

public class ShowForegroundNotificationUseCase(private val service: AntivirusRepository):
    com.telteno.ucf.pedestal.usecase.UseCase<
            ShowForegroundNotificationUseCase.AntivirusForegroundNotificationInfo,
            Unit
        >() {

    override fun execute(parameter: AntivirusForegroundNotificationInfo) {
        service.showNotification(parameter.notification, parameter.notificationId)
    }

    // Being a data class, two instances with the same notification and ID compare equal.
    data class AntivirusForegroundNotificationInfo(
        val notification: Notification,
        val notificationId: Int
    )

    companion object
}
