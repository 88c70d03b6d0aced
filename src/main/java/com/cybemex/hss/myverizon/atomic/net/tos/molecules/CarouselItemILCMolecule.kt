/*
 * Gson-mapped carousel item made of an optional image, label, caret link and banner.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Extends BaseTransferObject directly rather than CarouselItem, so it has none of the analytics,
 * cornerRadius or peakingUI fields.
 */
class CarouselItemILCMolecule : BaseTransferObject() {


    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("caretLink")
    var caretLink: CaretLinkMolecule? = null

    /**
     * Also a LabelAtom, so the banner is a second text element alongside label.
     */
    @SerializedName("banner")
    var banner: LabelAtom? = null

    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
