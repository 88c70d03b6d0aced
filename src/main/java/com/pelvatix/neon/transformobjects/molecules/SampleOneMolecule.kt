package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Defines sample one model with a container, an image and the image position.
 */
class SampleOneMolecule : BaseTransferObject(){

    /**
     * Kept as a raw JsonObject, so its contents are not validated when the model is parsed.
     */
    @SerializedName("container")
    var container: JsonObject? = null

    @SerializedName("image")
    var image: ImageAtom? = null

    /**
     * Free-form string with no enum or check applied here.
     */
    @SerializedName("imagePosition")
    var imagePosition: String? = null

}
