/*
 * Returns whatever the client's fetch call yields, typed only as Any?.
 */
package com.telteno.ucf.feature.repository

import com.telteno.ucf.feature.repository.api.ApiClient

public suspend fun ApiClient.fetchCurrent(): Any? {
    return fetch()
}
