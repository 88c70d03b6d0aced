/*
 * Parsed model for a layout made of a top label, two badge labels, a top image, an image button
 * and an image label. Each field maps to the JSON key named in its annotation and stays null if
 * that key is missing.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTImageLabelMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTLabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ImageButtonMolecule

class TopLabelBadgesBottomImageLabelMolecule : BaseTransferObject() {

    @SerializedName("topLabel")
    var topLabel: LabelAtom? = null

    @SerializedName("badgeOne")
    var badgeOne: FTLabelAtom? = null

    /**
     * Both badges use FTLabelAtom, unlike topLabel, which is a LabelAtom.
     */
    @SerializedName("badgeTwo")
    var badgeTwo: FTLabelAtom? = null

    @SerializedName("topImage")
    var topImage: ImageAtom? = null

    @SerializedName("imageButton")
    var imageButton: ImageButtonMolecule? = null

    @SerializedName("imageLabel")
    var imageLabel: FTImageLabelMolecule? = null

}
