/*
 * Loads item details by passing the given string unchanged to the loader's load.
 */
package com.telteno.ucf.documents.data

import com.backend.client.session.api.ItemLoader
import com.backend.model.documents.response.ItemDetails

internal suspend inline fun ItemLoader<ItemDetails>.loadItemDetails(
    receiver: String,
) = load(receiver)
