/*
 * Fills a progress steps model from its transfer object. The three colours, the step count and the
 * current step are copied directly, and the label is converted through LabelAtomConverter only
 * when one is present.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTProgressStepsMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTProgressStepsMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTProgressStepsMoleculeConverter: BaseAtomicConverter<FTProgressStepsMolecule, FTProgressStepsMoleculeModel>() {

    override fun getModel(): FTProgressStepsMoleculeModel {
        return FTProgressStepsMoleculeModel()
    }

    override fun convert(transferObject: FTProgressStepsMolecule?): FTProgressStepsMoleculeModel {
        // A null transfer object returns the base model with none of these fields set.
        val model = super.convert(transferObject)
        transferObject?.let {
            model.fillColor = it.fillColor
            model.backgroundColor = it.backgroundColor
            model.defaultColor = it.defaultColor
            model.numberOfSteps = it.numberOfSteps
            model.currentStep = it.currentStep
            it.label?.let { label ->
                model.label = LabelAtomConverter().convert(label)
            }
        }
        return model
    }

}
