/*
 * Provisioning-specific NotificationData cases; LicenseUpdate is one shared instance with no
 * payload.
 */
package com.telteno.sdk.fssdk

sealed class ProvisioningNotificationData: NotificationData() {
    data object LicenseUpdate: ProvisioningNotificationData()
}
