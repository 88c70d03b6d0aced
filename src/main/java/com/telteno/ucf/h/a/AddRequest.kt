package com.telteno.ucf.h.a

import com.telteno.ucf.h.a.d.ItemType

/** A request to start monitoring [value] as an item of type [type]. */
data class AddRequest(val value: String, val type: ItemType)
