/*
 * Describes one catalog card made of buttons, a headline-body block, several label atoms for
 * prices and tags, two color strings and an undecoded product description. Gson fills each field
 * from the key of the same name and leaves absent ones null.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class CatalogListItem : BaseTransferObject() {
    @SerializedName("button")
    var button: ButtonAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    @SerializedName("cardColor")
    var cardColor: String? = null

    @SerializedName("recommended")
    var recommended: LabelAtom? = null

    @SerializedName("priceLabel")
    var priceLabel: LabelAtom? = null

    @SerializedName("moLineLabel")
    var moLineLabel: LabelAtom? = null

    @SerializedName("detailLink")
    var detailLink: ButtonAtom? = null

    @SerializedName("priceBottomLabel")
    var priceBottomLabel: LabelAtom? = null

    /**
     * Only this tag uses FTLabelAtom, while the other labels use the plain LabelAtom type.
     */
    @SerializedName("priceCardTag")
    var priceCardTag: FTLabelAtom? = null

    @SerializedName("costCardColor")
    var costCardColor: String? = null

    /**
     * Stored as a raw JsonObject tree, so its inner keys are not checked at parse time.
     */
    @SerializedName("productDescription")
    var productDescription:JsonObject? = null

}
