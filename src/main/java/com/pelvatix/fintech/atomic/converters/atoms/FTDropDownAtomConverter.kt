/*
 * Extends the drop-down conversion with fintech fields. After the base drop-down converter fills
 * the model, an optional info tip is converted by InfotipAtomConverter and optional display
 * settings are copied. The initial selection is then derived from the model's text and options.
 * Each optional field is assigned only when non-null, so a null keeps the value the model already
 * holds.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.FTDropDownAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.FTDropDownAtom
import com.pelvatix.fintech.atomic.transformobjects.atoms.InfotipAtom
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.DropDownAtomConverter

import timber.log.Timber

class FTDropDownAtomConverter: DropDownAtomConverter<FTDropDownAtom, FTDropDownAtomModel>() {
    /**
     * Log tag for failures while deriving the initial selection.
     */
    private val TAG = "FTDropDownAtomConverter"
    override fun getModel(): FTDropDownAtomModel {
        return FTDropDownAtomModel()
    }

    override fun convert(transferObject: FTDropDownAtom?): FTDropDownAtomModel {
        val ftDropDownAtomModel = super.convert(transferObject)

        transferObject?.let {
            transferObject.infoTip?.let { infotipAtom: InfotipAtom ->
                val infoTipAtomModel = InfotipAtomConverter().convert(infotipAtom)
                ftDropDownAtomModel.infoTip = infoTipAtomModel
            }

            transferObject.surface?.let {
                ftDropDownAtomModel.surface = it
            }
            it.prefixText?.let {
                ftDropDownAtomModel.prefixText=it
            }
            it.visibleData?.let {
                ftDropDownAtomModel.visibleData = it
            }
            it.filterType?.let {
                ftDropDownAtomModel.filterType = it
            }
            it.characterLimit?.let {
                // toInt converts the limit to the Int the model field holds.
                ftDropDownAtomModel.characterLimit = it.toInt()
            }
            it.characterLimitMessage?.let {
                ftDropDownAtomModel.characterLimitMessage = it
            }
            // text and options are read back from the model, not from the transfer object; with no
            // text the selection is left alone.
            if (ftDropDownAtomModel.text != null) {
                try {
                    // This is the index of the text among the options: options [A, B, C] with text
                    // B give 1, text Z gives -1 from indexOf, and null options give -1 from the
                    // elvis.
                    ftDropDownAtomModel.initialValue =
                        ftDropDownAtomModel.options?.indexOf(ftDropDownAtomModel.text) ?: -1
                    ftDropDownAtomModel.selectedItem =
                        ftDropDownAtomModel.initialValue as Int

                }
                catch (e:Exception) {
                    // Any exception here is only logged, so the model is still returned.
                    Timber.tag(TAG).e(e)
                }
            }
        }
        return ftDropDownAtomModel
    }
}
