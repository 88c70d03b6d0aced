/*
 * Holds a card's title and detail as plain strings, both null when their JSON keys are missing.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTExpandableCardMolecule : BaseTransferObject() {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("detail")
    var detail: String? = null
}
