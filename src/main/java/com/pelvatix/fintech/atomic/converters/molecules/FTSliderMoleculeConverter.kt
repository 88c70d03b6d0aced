/*
 * Maps a slider transfer object onto its model by filling the base converter's result with
 * converted title and description labels and with the numeric and colour settings, copied field by
 * field.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTSliderMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTSliderMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTSliderMoleculeConverter : BaseAtomicConverter<FTSliderMolecule, FTSliderMoleculeModel>() {
    override fun getModel(): FTSliderMoleculeModel = FTSliderMoleculeModel()

    override fun convert(transferObject: FTSliderMolecule?): FTSliderMoleculeModel {
        // This runs even for a null input, so with nothing to copy the base result is returned
        // without any of the assignments below.
        val moduleModel = super.convert(transferObject)

        if (transferObject != null) {
            // Each label goes through its own fresh LabelAtomConverter. The remaining values are
            // assigned as they are, with no check that initialValue lies within maxValue.
            moduleModel.title = LabelAtomConverter().convert(transferObject.title)
            moduleModel.description = LabelAtomConverter().convert(transferObject.description)
            moduleModel.initialValue = transferObject.initialValue
            moduleModel.maxValue = transferObject.maxValue
            moduleModel.percentage = transferObject.percentage
            moduleModel.steps = transferObject.steps
            moduleModel.activeTrackColor = transferObject.activeTrackColor
            moduleModel.inactiveTrackColor = transferObject.inactiveTrackColor
        }

        return moduleModel
    }

}
