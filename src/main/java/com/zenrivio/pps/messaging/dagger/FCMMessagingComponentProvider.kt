/*
 * Implemented by the Application so actions can obtain the FCM messaging subcomponent.
 */
package com.zenrivio.pps.messaging.dagger

interface FCMMessagingComponentProvider {
    fun getFCMMessagingComponent() : FCMMessagingComponent
}
