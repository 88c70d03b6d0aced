/*
 * Gson-mapped data for a one-column row in which every field is nullable, so any key missing from
 * the JSON just leaves that field null.
 */
package com.cybemex.hss.myverizon.atomic.net.tos.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

open class ListOneColumnFullWidthTextAllTextLinkMolecule : BaseTransferObject() {
    @SerializedName("eyebrow")
    var eyebrow: LabelAtom? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("body")
    var body: LabelAtom? = null

    @SerializedName("link")
    var link: ButtonAtom? = null

    /**
     * The two actions and the two status strings below are independent keys; nothing here requires
     * them to come in pairs.
     */
    @SerializedName("enableAction")
    var enableAction: Action? = null

    @SerializedName("disableAction")
    var disableAction: Action? = null

    @SerializedName("enableStatus")
    var enableStatus: String? = null

    @SerializedName("disableStatus")
    var disableStatus: String? = null

    /**
     * The property name subHeadLine differs in case from the key subHeadline; the annotation
     * decides which JSON key is read.
     */
    @SerializedName("subHeadline")
    var subHeadLine: LabelAtom? = null
}
