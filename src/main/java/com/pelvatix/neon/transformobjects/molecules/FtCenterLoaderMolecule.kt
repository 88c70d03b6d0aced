/*
 * Gson data holder for a loader: a diameter, on and off circle colours, a centre image string, a
 * state string, and headline and body labels.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

class FtCenterLoaderMolecule : BaseTransferObject() {
    /**
     * Nullable Int, so a missing diameter key stays null rather than 0, and readers must handle
     * that case.
     */
    @SerializedName("diameter")
    var diameter: Int? = null

    @SerializedName("circleColor")
    var circleColor: String? = null

    @SerializedName("circleOffColor")
    var circleOffColor: String? = null

    @SerializedName("centerImage")
    var centerImage: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("headLine")
    var headLine: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null
}
