/*
 * Concrete subclass of the base listener service that adds nothing of its own.
 */
package com.telteno.sdk.fssdk

import com.telteno.ucf.instantmessageprotection.service.BaseScamNotificationListenerService

class ScamNotificationListenerService : BaseScamNotificationListenerService() {
}
