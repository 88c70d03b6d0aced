/*
 * Holds a caret link, a headline-and-body group and an image, each nullable and filled by Gson
 * from its own key.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

open class HeadlineBodyCaretLinkImageMolecule : BaseTransferObject() {

    @SerializedName("caretLink")
    var caretLink: CaretLinkMolecule ? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    @SerializedName("image")
    var image: ImageAtom ?= null

    /**
     * Lists every field by reflection, including those inherited from BaseTransferObject, and
     * prints null for any part the JSON left out.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }

}
