package com.telteno.ucf.h.a

import com.telteno.ucf.h.a.d.ItemType

/** A request to stop monitoring the item [id] of type [type]. */
data class RemoveRequest(val id: String, val type: ItemType)
