/*
 * Wraps the string in a NameRequest and returns sendName's result unchanged.
 */
package com.telteno.ucf.feature.repository

import com.telteno.ucf.feature.repository.api.ApiClient
import com.telteno.ucf.feature.repository.api.NameRequest

public suspend fun ApiClient.submitName(s: String): Any? {
    return sendName(
        NameRequest(
            s
        )
    )
}
