/*
 * Gson data holder for a title and a list of strings; the private setters leave both to be set
 * only by deserialization.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class Features : BaseTransferObject() {

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("list")
    var list: List<String>? = null
        private set
}
