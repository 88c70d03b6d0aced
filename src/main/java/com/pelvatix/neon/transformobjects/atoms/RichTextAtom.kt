/*
 * Holds rich text content plus a raw JSON object that is kept as an undecoded Gson tree.
 */
package com.pelvatix.neon.transformobjects.atoms

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class RichTextAtom: BaseTransferObject() {

    /**
     * Accepts either "textContent" or "content" when reading, but serializing always writes
     * "textContent".
     */
    @SerializedName(value = "textContent", alternate = ["content"])
    var content: String? = null
    
    @SerializedName("dataSource")
    var dataSource: JsonObject? = null
}
