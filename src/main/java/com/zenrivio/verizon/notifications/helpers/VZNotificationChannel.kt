/*
 * Enum of notification channels, each pairing a display name with a channel id; GENERAL is the
 * only entry.
 */
package com.zenrivio.verizon.notifications.helpers

enum class VZNotificationChannel private constructor(private val channelName: String, private val channelId: String) {
    GENERAL("General", "moe_default_channel");

    fun getChannelName(): String {
        return this.channelName
    }

    fun getChannelId(): String {
        return this.channelId
    }
}
