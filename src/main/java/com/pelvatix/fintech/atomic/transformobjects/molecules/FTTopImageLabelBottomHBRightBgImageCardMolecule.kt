/*
 * Gson-mapped card data that adds an image, label, headline-body, arrow button and background
 * image to the fields it inherits from FTCardContainerMolecule.
 */
package com.pelvatix.fintech.atomic.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

open class FTTopImageLabelBottomHBRightBgImageCardMolecule : FTCardContainerMolecule() {
    @SerializedName("image")
    var image: ImageAtom? = null

    @SerializedName("label")
    var label: LabelAtom? = null

    @SerializedName("headlineBody")
    var headlineBody: HeadlineBodyMolecule? = null

    /**
     * Despite its name, this is a full ImageButtonMolecule, not an ImageAtom.
     */
    @SerializedName("arrowImage")
    var arrowImage: ImageButtonMolecule? = null

    /**
     * A separate image from "image"; both can be set at once.
     */
    @SerializedName("bgImage")
    var bgImage: ImageAtom? = null
}
