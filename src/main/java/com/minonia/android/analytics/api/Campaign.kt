/*
 * Campaign data: an optional URI and name, plus a map of string attributes.
 */
package com.minonia.android.analytics.api

import android.net.Uri

interface Campaign {
    fun uri(): Uri?
    fun name(): String?
    fun attributes(): Map<String, String>
}
