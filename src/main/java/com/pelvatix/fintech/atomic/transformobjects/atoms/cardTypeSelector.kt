/*
 * Open Gson model with nullable type and image strings; FTcardTypeSelector parses each entry of
 * its list into this class.
 */
package com.pelvatix.fintech.atomic.transformobjects.atoms

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class cardTypeSelector : BaseTransferObject() {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("image")
    var image: String? = null
}
