/*
 * Holds the JSON-mapped fields of a circle-style headline/body element. Gson fills each nullable
 * property from the key named in its @SerializedName, and any key missing from the payload leaves
 * that property null.
 */
package com.pelvatix.neon.converters.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class FtHeadlineBodyCircleMolecule() : BaseTransferObject() {

    @SerializedName("size")
    var size: String? = null

    @SerializedName("circleColor")
    var circleColor: String? = null

    @SerializedName("circleOffColor")
    var circleOffColor: String? = null

    /**
     * A combined headlineBody and separate headLine and body labels can all arrive at once, and
     * nothing here chooses between them.
     */
    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    @SerializedName("headLine")
    var headLine: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    @SerializedName("centerTextHeading")
    var centerTextHeading: LabelAtom? = null

    @SerializedName("centerTextBody")
    var centerTextBody: LabelAtom? = null

    @SerializedName("circularWidth")
    var circularWidth: Int? = null

    @SerializedName("circularHeight")
    var circularHeight: Int? = null

    @SerializedName("state")
    var state: String? = null
}
