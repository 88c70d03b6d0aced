/*
 * Gson data holder for a centred image inside an outlined circle with headline and body labels. It
 * carries the circle's width, height, on and off colours, a state string, a size string and a
 * centre image string.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FtCenteredImageOutlinedCircleHeaderBodyMolecule : BaseTransferObject() {
    /**
     * Width and height are nullable Ints, so an absent key reads as null and not 0.
     */
    @SerializedName("circularWidth")
    var circularWidth: Int? = null

    @SerializedName("circularHeight")
    var circularHeight: Int? = null

    @SerializedName("circleColor")
    var circleColor: String? = null

    @SerializedName("circleOffColor")
    var circleOffColor: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("size")
    var size: String? = null

    @SerializedName("centerImage")
    var centerImage: String? = null

    @SerializedName("headLine")
    var headLine: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null
}
