/*
 * Nests an image atom and a headline-body molecule read from the JSON keys image and headlineBody;
 * both are nullable, so either may be absent, and toString prints them by reflection.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * This class represents transfer object for [ImageHeadlineBodyMolecule]
 */
open class ImageHeadlineBodyMolecule : BaseTransferObject() {


    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
