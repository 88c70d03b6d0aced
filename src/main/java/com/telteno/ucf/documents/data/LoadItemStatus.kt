/*
 * Loads item status via loadStatus, passing the given string and a fixed true flag.
 */
package com.telteno.ucf.documents.data

import com.backend.client.session.api.ItemStatusLoader
import com.backend.model.documents.response.ItemStatus

internal suspend inline fun ItemStatusLoader<ItemStatus>.loadItemStatus(
    receiver: String,
) = loadStatus(receiver, true)
