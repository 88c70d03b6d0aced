/*
 * Nests the cleanup alert payload, which carries only its scan's identifier.
 */
package com.telteno.sdk.fssdk

sealed class PersonalDataCleanupNotificationData: NotificationData() {

    data class PersonalDataCleanupAlert(
        val personalDataCleanupScanId: PersonalDataCleanupScanId
    ): BreachNewsNotificationData()
}
