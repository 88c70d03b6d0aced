/*
 * Gson-mapped quiz card data with the same field set as the non-quiz card, also built on
 * FTCardContainerMolecule.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

open class FTTopImageLabelBottomHBRightBgImageQuizCardMolecule : FTCardContainerMolecule() {
    /**
     * Read from "topImage", while the sibling card reads its image from "image", so the same JSON
     * does not fill both classes alike.
     */
    @SerializedName("topImage")
    var topImage: ImageAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    @SerializedName("arrowImage")
    var arrowImage: ImageButtonMolecule? = null

    @SerializedName("bgImage")
    var bgImage: ImageAtom? = null
}
