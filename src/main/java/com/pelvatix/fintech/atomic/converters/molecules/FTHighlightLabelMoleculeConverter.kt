/*
 * Converts a highlight label transfer object into its model: the text goes through the label
 * converter, while highlights and font style are copied unchanged. Nothing is set when the
 * transfer object is null.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTHighlightLabelMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTHighlightLabelMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTHighlightLabelMoleculeConverter :
    BaseAtomicConverter<FTHighlightLabelMolecule, FTHighlightLabelMoleculeModel>() {

    override fun convert(transferObject: FTHighlightLabelMolecule?): FTHighlightLabelMoleculeModel {
        return super.convert(transferObject).also {
            if (transferObject != null) {
                it.text = LabelAtomConverter().convert(transferObject.text)
                it.highlights = transferObject.highlights
                it.fontStyle = transferObject.fontStyle
            }
        }
    }

    override fun getModel() = FTHighlightLabelMoleculeModel()

}
