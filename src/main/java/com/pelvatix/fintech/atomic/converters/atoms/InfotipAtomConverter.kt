/*
 * Converts a plain info tip: the base converter creates the model, and the title, content, close
 * and accessibility texts are copied onto it. FTDropDownAtomConverter and FTEditTextAtomConverter
 * use it for nested info tips.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.InfotipAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.InfotipAtom
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class InfotipAtomConverter : BaseAtomicConverter<InfotipAtom, InfotipAtomModel>() {
    override fun convert(transferObject: InfotipAtom?): InfotipAtomModel {
        val atomModel = super.convert(transferObject) as InfotipAtomModel
        // A null input throws on this cast.
        transferObject as InfotipAtom
        atomModel.tooltipTitleText = transferObject.tooltipTitleText
        atomModel.tooltipContentText = transferObject.tooltipContentText
        atomModel.closeText = transferObject.closeText
        atomModel.accessibilityText = transferObject.accessibilityText
        return atomModel
    }

    override fun getModel(): InfotipAtomModel {
        return InfotipAtomModel()
    }
}
