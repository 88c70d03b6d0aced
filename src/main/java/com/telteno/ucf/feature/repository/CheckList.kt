/*
 * Builds a ListRequest from the strings, with its first argument false, and returns sendList's
 * result.
 */
package com.telteno.ucf.feature.repository

import com.telteno.ucf.feature.repository.api.ApiClient
import com.telteno.ucf.feature.repository.api.ListRequest

suspend fun ApiClient.checkList(
    list: List<String>
): Any? {
    val r = ListRequest(
        false,
        list
    )
    return sendList(r)
}
