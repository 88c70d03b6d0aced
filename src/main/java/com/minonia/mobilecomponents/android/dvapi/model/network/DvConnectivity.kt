/*
 * Exposes an OkHttpClient together with an API base URL string.
 */
package com.minonia.mobilecomponents.android.dvapi.model.network

import okhttp3.OkHttpClient

interface DvConnectivity {
    val dvOkHttpClient: OkHttpClient

    val apiBaseUrl: String
}
