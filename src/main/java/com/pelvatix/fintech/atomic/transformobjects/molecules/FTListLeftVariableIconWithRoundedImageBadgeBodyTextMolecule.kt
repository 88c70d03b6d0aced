/*
 * Base data for list rows with a rounded badge image, a headline-body block, an optional tag
 * label, padding and the image's vertical alignment. Three subclasses extend it with a button, a
 * checkbox, or outer padding with an action.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgMolecule
import com.pelvatix.fintech.atomic.utils.FTVerticalAlignment
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

open class FTListLeftVariableIconWithRoundedImageBadgeBodyTextMolecule : BaseTransferObject() {

    @SerializedName("padding")
    var padding: Int? = null

    @SerializedName("tag")
    var tag: FTLabelAtom? = null

    @SerializedName("roundImage")
    var roundImage: FTBadgeImageWithRoundBgMolecule? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    /**
     * Falls back to the string form of FTVerticalAlignment.center when the key is missing.
     */
    @SerializedName("roundImageVerticalAlignment")
    var roundImageVerticalAlignment : String = FTVerticalAlignment.center.toString()
}
