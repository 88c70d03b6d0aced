/*
 * Pairs an ImageAtom with a card container, and holds a string setting for where the image is
 * placed.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FTImageAndCardMolecule : BaseTransferObject() {
    @SerializedName("image")
    var image: ImageAtom? = null

    /**
     * Kept as an untyped JsonObject, so this class does not check the container's fields.
     */
    @SerializedName("container")
    var container: JsonObject? = null

    @SerializedName("imagePosition")
    var imagePosition: String? = null
}
