/*
 * Gson-mapped subsection row: headline is lateinit and must come from the JSON before it is read,
 * while body may stay null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListOneColumnFullWidthTextDividerSubsectionMolecule : BaseTransferObject() {
    @SerializedName("headline")
    lateinit var headline: LabelAtom

    @SerializedName("body")
    var body: LabelAtom? = null
}
