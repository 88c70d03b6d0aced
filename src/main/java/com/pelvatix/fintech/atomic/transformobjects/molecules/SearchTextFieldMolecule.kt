/*
 * Holds the fields Gson reads from a search text field JSON object: an optional button,
 * placeholder, text and type, each left null when its key is absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class SearchTextFieldMolecule : BaseTransferObject() {
    @SerializedName("button")
    var button: ButtonAtom? = null

    @SerializedName("placeholder")
    var placeholder: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("type")
    var type: String? = null
}
