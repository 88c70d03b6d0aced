/*
 * Gson-mapped row with headline and body labels, both nullable, so either or both keys may be
 * missing from the JSON.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListOneColumnTextWithWhitespaceDividerShortMolecule : BaseTransferObject() {
    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null
}
