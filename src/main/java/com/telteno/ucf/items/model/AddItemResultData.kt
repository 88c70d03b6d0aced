/*
 * Bundles an added item with its transaction id and optional mock code.
 */
package com.telteno.ucf.items.model

import com.telteno.ucf.items.model.entity.Item

data class AddItemResultData(
    val item: Item,
    val transactionId: String,
    val mockPhoneConfirmationCode: String?,
)
