/*
 * Parsed model for a result card's contents: a top label-and-image-button block, two buttons and a
 * bottom link. Each field is null when its key is absent.
 */
package com.pelvatix.neon.transformobjects.molecules

import com.google.gson.annotations.SerializedName
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopBottomLabelTopRightImageButtonMolecule
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom
import com.cybemex.hss.myverizon.atomic.net.tos.base.BaseTransferObject

/**
 * Defines wifi scan result contents model.
 */
class WifiScanResultContentsMolecule : BaseTransferObject(){
    /**
     * Parsed from the short key top, not from the property name.
     */
    @SerializedName("top")
    var topBottomLabelTopRightImageButton: FTTopBottomLabelTopRightImageButtonMolecule? = null

    @SerializedName("buttonOne")
    var buttonOne: ButtonAtom? = null

    @SerializedName("buttonTwo")
    var buttonTwo: ButtonAtom? = null

    @SerializedName("bottomLink")
    var bottomLink: ButtonAtom? = null

}
