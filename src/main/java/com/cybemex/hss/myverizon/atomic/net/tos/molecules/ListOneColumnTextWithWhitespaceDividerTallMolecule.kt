/*
 * Gson-mapped row using the headline and body keys; headLineText is lateinit and must be present,
 * while bodyText may stay null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListOneColumnTextWithWhitespaceDividerTallMolecule : BaseTransferObject() {
    @SerializedName("headline")
    lateinit var headLineText: LabelAtom

    @SerializedName("body")
    var bodyText: LabelAtom? = null
}
