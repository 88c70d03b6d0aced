/*
 * Fills a progress bar model from its transfer object. The two labels go through
 * LabelAtomConverter only when they are present, and colour, thickness and percent are copied as
 * they are.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTProgressBarMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTProgressBarMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTProgressBarMoleculeConverter:
        BaseAtomicConverter<FTProgressBarMolecule, FTProgressBarMoleculeModel>() {
    override fun getModel(): FTProgressBarMoleculeModel {
        return FTProgressBarMoleculeModel()
    }

    override fun convert(transferObject: FTProgressBarMolecule?): FTProgressBarMoleculeModel {
        // The base convert creates the model; for a null transfer object it is returned with none
        // of this converter's fields set.
        val model = super.convert(transferObject)
        transferObject?.let {
            // A null label leaves the model's field untouched rather than converting null.
            transferObject.topLabel?.let {
                model.topLabel = LabelAtomConverter().convert(transferObject.topLabel)
            }
            transferObject.rightLabel?.let {
                model.rightLabel = LabelAtomConverter().convert(transferObject.rightLabel)
            }
            model.color = transferObject.color
            model.thickness = transferObject.thickness
            model.percent = transferObject.percent

        }
        return model
    }

}
