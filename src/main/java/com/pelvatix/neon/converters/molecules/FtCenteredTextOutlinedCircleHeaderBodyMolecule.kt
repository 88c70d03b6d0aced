/*
 * Holds the JSON form of a centered-text outlined circle with a headline and body. Gson fills each
 * field from the key named in its SerializedName annotation.
 */
package com.pelvatix.neon.converters.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class FtCenteredTextOutlinedCircleHeaderBodyMolecule : BaseTransferObject() {

    @SerializedName("centerTextHeading")
    var centerTextHeading: LabelAtom? = null

    @SerializedName("circleOffColor")
    var circleOffColor: String? = null

    @SerializedName("size")
    var size: String? = null

    @SerializedName("centerTextBody")
    var centerTextBody: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    /**
     * Circular width and height are whole numbers here, while size stays a string.
     */
    @SerializedName("circularWidth")
    var circularWidth: Int? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("circleColor")
    var circleColor: String? = null

    @SerializedName("headLine")
    var headLine: LabelAtom? = null

    @SerializedName("circularHeight")
    var circularHeight: Int? = null

    /**
     * A headline-body molecule can arrive alongside the separate headLine and body labels, and all
     * three are optional.
     */
    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null
}
