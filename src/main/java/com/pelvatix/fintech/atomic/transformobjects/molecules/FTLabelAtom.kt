/*
 * Extends the shared LabelAtom with a fill color and corner radius from JSON, both null when
 * absent.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

class FTLabelAtom : LabelAtom() {
    @SerializedName("fillColor")
    var fillColor: String?=null

    @SerializedName("cornerRadius")
    var cornerRadius: Int?=null
}
