package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound trash settings: the number of days an item stays in the trash before it is deleted.
 */
data class Trash(
    @SerializedName("daysUntilTrashItemDeletion")
    var daysUntilTrashItemDeletion: Long = 30L,
)
