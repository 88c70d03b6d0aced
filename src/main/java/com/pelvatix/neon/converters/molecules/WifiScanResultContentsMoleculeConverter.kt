/*
 * Maps Wi-Fi scan result contents to their model. The contents are a top/bottom label molecule
 * with an image button, two buttons and a bottom link, and each is converted by a fresh converter
 * created for the call.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.molecules.FTTopBottomLabelTopRightImageButtonMoleculeConverter
import com.pelvatix.neon.models.molecules.WifiScanResultContentsMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.WifiScanResultContentsMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class WifiScanResultContentsMoleculeConverter:BaseAtomicConverter<WifiScanResultContentsMolecule, WifiScanResultContentsMoleculeModel>() {

    override fun convert(transferObject: WifiScanResultContentsMolecule?): WifiScanResultContentsMoleculeModel {
        val model = super.convert(transferObject)
        // A null source leaves all four fields as the base result has them. Inside the block,
        // transferObject is smart-cast to non-null, so its properties are read directly without
        // safe calls.
        transferObject?.let {
            model.topBottomLabelTopRightImageButton = FTTopBottomLabelTopRightImageButtonMoleculeConverter().convert(
                transferObject.topBottomLabelTopRightImageButton
            )
            // The button converter is generic, so both type arguments are written out in full; the
            // same pair is used for both buttons.
            model.buttonOne = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.buttonOne)
            model.buttonTwo = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(transferObject.buttonTwo)
            // The link needs no type arguments and goes through its own atom converter.
            model.bottomLink = LinkAtomConverter().convert(transferObject.bottomLink)

        }

        return model
    }

    /**
     * Returns a new, empty model on each call.
     */
    override fun getModel(): WifiScanResultContentsMoleculeModel {
        return WifiScanResultContentsMoleculeModel()
    }

}
