/*
 * Gson-mapped transfer object for an image, a headline label and a list of labels; each field
 * stays null when its key is absent from the JSON.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTImageLabelListMolecule : BaseTransferObject() {
    @SerializedName("image")
    var image: ImageAtom? = null

    /**
     * Read from the JSON key "list"; the annotation, not the property name, decides which key is
     * parsed.
     */
    @SerializedName("list")
    var listOfLabels: List<LabelAtom>? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null
}
