/*
 * Sends the item list to the backend API's item fetch as a list request whose flag is true.
 */
package com.telteno.ucf.h.c

import com.telteno.ucf.backend.repository.api.BackendApi
import com.telteno.ucf.backend.repository.api.StringListRequest

internal class DisabledAction(
    private val items: List<String>,
    private val target: BackendApi
) {
    suspend fun run() = target.fetchItems(
        StringListRequest(
            true,
            items
        )
    )
}
