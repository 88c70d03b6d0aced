/*
 * Sends an ItemRequest built from the item and returns sendItem's result.
 */
package com.telteno.ucf.feature.repository

import com.telteno.ucf.feature.model.Item
import com.telteno.ucf.feature.repository.api.ApiClient
import com.telteno.ucf.feature.repository.api.ItemRequest

public suspend fun ApiClient.submitItem(receiver: Item): Any? {
    val new = receiver.id()
    val old = receiver.type()


    // Argument order is the item's type, then its id.
    return sendItem(ItemRequest(old, new))
}
