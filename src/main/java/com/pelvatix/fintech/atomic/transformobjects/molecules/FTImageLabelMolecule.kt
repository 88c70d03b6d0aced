/*
 * Holds parsed JSON for an image-and-label pair with fill color, corner radius, image placement
 * and a label-color flag, which Gson fills by the annotated key names.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTImageLabelMolecule : BaseTransferObject() {
    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("fillColor")
    var fillColor: String? = null

    @SerializedName("cornerRadius")
    var cornerRadius: Int? = null

    /**
     * Defaults to the string form of FTVerticalAlignment.center when the key is missing; kept as a
     * String, so any text from the JSON is taken as is.
     */
    @SerializedName("imageVerticalAlignment")
    var imageVerticalAlignment : String = FTVerticalAlignment.center.toString()

    @SerializedName("imageTopMargin")
    var imageTopMargin : Int = 0

    /**
     * Nullable with a false default, so readers must handle null as well as true and false.
     */
    @SerializedName("ignoreLabelColor")
    var ignoreLabelColor: Boolean? = false
}
