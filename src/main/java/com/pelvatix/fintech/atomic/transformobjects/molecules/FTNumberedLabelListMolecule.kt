/*
 * Extends the numbered list model with a divider, two spacing values, a headline, a footer link
 * label and a bullet switch. Gson reads all of them from the same JSON object as the inherited
 * list fields.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LineAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.NumberedListMolecule

class FTNumberedLabelListMolecule : NumberedListMolecule() {
    /**
     * Read from the "dividerLine" key, not from "divider".
     */
    @SerializedName("dividerLine")
    var divider: LineAtom? = null

    @SerializedName("listTopSpacing")
    var listTopSpacing: Int? = null

    @SerializedName("listLeftSpacing")
    var listLeftSpacing: Int? = null

    @SerializedName("headline")
    var headline: LabelAtom? = null

    @SerializedName("footers")
    var footers: FTHyperLinkLabelMolecule? = null

    @SerializedName("showBulletPointers")
    var showBulletPointers: Boolean=false


}
