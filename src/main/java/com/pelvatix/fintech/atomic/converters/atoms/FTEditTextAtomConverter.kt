/*
 * Converts the fintech edit-text transfer object. The base edit-text converter builds the model,
 * then date limits, character-count rules and display and copy settings are copied. An info tip is
 * routed to one of two converters by its molecule name. The class is open so other converters can
 * extend it.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.FTEditTextAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.CVVInfotipAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTEditTextAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.InfotipAtom
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.EditTextAtomConverter

open class FTEditTextAtomConverter : EditTextAtomConverter<FTEditTextAtom, FTEditTextAtomModel>() {
    override fun getModel(): FTEditTextAtomModel {
        return FTEditTextAtomModel()
    }

    override fun convert(transferObject: FTEditTextAtom?): FTEditTextAtomModel {
        val ftEditTextAtomModel = super.convert(transferObject) as FTEditTextAtomModel
        // These copies are unconditional, so a null on the transfer object is stored as null; only
        // dateFormat below is copied just when non-null.
        transferObject?.let {
            ftEditTextAtomModel.minDate = it.minDate
            ftEditTextAtomModel.maxDate = it.maxDate
            ftEditTextAtomModel.maxCharacterCount = it.maxCharacterCount
            ftEditTextAtomModel.characterLimit = it.characterLimit
            ftEditTextAtomModel.showCharacterCount = it.showCharacterCount
            ftEditTextAtomModel.stopAtCharacterCount = it.stopAtCharacterCount
            ftEditTextAtomModel.characterLimitMessage = it.characterLimitMessage
            ftEditTextAtomModel.visibleData = it.visibleData
            ftEditTextAtomModel.restrictUserToCopy = it.restrictUserToCopy
            ftEditTextAtomModel.unMaskText = it.unMaskText
            ftEditTextAtomModel.textFormat = it.textFormat
            ftEditTextAtomModel.addHyphenAfterCount = it.addHyphenAfterCount
            transferObject.dateFormat?.let {
                ftEditTextAtomModel.dateFormat = it
            }
            transferObject.infoTip?.let {
                // The molecule name picks the converter: "cvvInfoTip" goes to
                // CVVInfotipAtomConverter and any other name goes to InfotipAtomConverter; either
                // cast throws if the object is not of the matching type.
                when(it.moleculeName) {

                    "cvvInfoTip" -> {

                        val infoTipSimpleImageModel = CVVInfotipAtomConverter().convert( it as CVVInfotipAtom )
                        ftEditTextAtomModel.infoTip = infoTipSimpleImageModel
                    }
                    else -> {
                        val infoTipAtomModel = InfotipAtomConverter().convert(it as InfotipAtom)
                        ftEditTextAtomModel.infoTip = infoTipAtomModel
                    }
                }
            }
        }
        return ftEditTextAtomModel
    }
}
