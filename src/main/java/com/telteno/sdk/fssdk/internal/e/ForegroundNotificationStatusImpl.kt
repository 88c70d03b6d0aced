/*
 * Reports, as flows of one Boolean each, whether the host app provides the drawable and string
 * resources a foreground notification needs and whether the named channel is registered with
 * NotificationManager. Each getter looks up resources by name in the app's package on every access
 * and returns a new flow. iconAvailable and channelRegistered compute their answer when the getter
 * runs, while channelIdDefined reads the string only when its flow is collected.
 */
package com.telteno.sdk.fssdk.internal.e

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class ForegroundNotificationStatusImpl(private val context: Context) : ForegroundNotificationStatus {
    companion object {}

    override val iconAvailable: Flow<Boolean>
        get() {
            var iconExist = false
            try {
                // getIdentifier returns 0 when no drawable has this name; getDrawable(0) then
                // throws Resources.NotFoundException, which the catch turns into false.
                val drawableId = context.resources.getIdentifier("telteno_sdk_foreground_notification_icon", "drawable", context.packageName)
                val result = context.resources.getDrawable(drawableId, context.theme)
                if (result != null) {
                    iconExist = true
                }
            } catch (e: Resources.NotFoundException) {
            }
            return flowOf(iconExist)
        }

    override val channelIdDefined: Flow<Boolean>
        get() {
            val id =
                context.resources.getIdentifier(
                    "telteno_sdk_foreground_notification_channel_id",
                    "string",
                    context.packageName,
                )
            return flow {
                // A zero id means the string resource is absent, and an empty value also counts as
                // undefined.
                if (id != 0) {
                    val channelId =
                        context.resources.getString(
                            id,
                        )
                    emit(channelId.isNotEmpty())
                } else {
                    emit(false)
                }
            }
        }

    override val channelRegistered: Flow<Boolean>
        get() {
            val id =
                context.resources.getIdentifier(
                    "telteno_sdk_foreground_notification_channel_id",
                    "string",
                    context.packageName,
                )
            val channelId =
                if (id != 0) {
                    context.resources.getString(
                        id,
                    ) ?: ""
                } else {
                    ""
                }
            // A blank id, whitespace-only included, skips the system lookup, and
            // getNotificationChannel returns null for an unregistered id, so both give false; a
            // whitespace-only id therefore counts as defined above but not registered here.
            val channelRegistered =
                if (channelId.isBlank()) {
                    null
                } else {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.getNotificationChannel(channelId)
                }
            return flowOf(channelRegistered != null)
        }
}
