/*
 * Parses a JSON string into the push payload with the caller's Gson. Malformed JSON makes Gson
 * throw.
 */
@file:JvmName("HighlightsAndFlashbacksPushNotificationPayloadKt")

package com.minonia.android.features.highlights

import com.google.gson.Gson

fun String.toHighlightsAndFlashbacksPushNotificationPayload(gson: Gson): HighlightsAndFlashbacksPushNotificationPayload =
    gson.fromJson(this, HighlightsAndFlashbacksPushNotificationPayload::class.java)
