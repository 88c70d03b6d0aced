/*
 * Models the JSON body of a highlights or flashback push message for Gson. Each property is bound
 * to its key by @SerializedName, including the hyphenated content-available key and the snake_case
 * notification keys. Nested collection details are in fields.
 */
package com.minonia.android.features.highlights

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by reflection, so a missing key leaves creationTime at 0 and contentAvailable
 * false.
 */
data class HighlightsAndFlashbacksPushNotificationPayload(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("creationTime")
    val creationTime: Float,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("appId")
    val appId: String?,
    @SerializedName("fields")
    val fields: HighlightsAndFlashbacksPushNotificationPayloadFields,
    @SerializedName("content-available")
    val contentAvailable: Boolean,
    @SerializedName("notification_title")
    val notificationTitle: String?,
    @SerializedName("notification_body")
    val notificationBody: String?,
)
