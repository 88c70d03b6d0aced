/*
 * Builds a data count badge model by converting the count and description labels with
 * LabelAtomConverter and the image badge with FTBadgeWithImageConverter, on top of the model the
 * base converter creates.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTDataCountBadgeWithImageMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTDataCountBadgeWithImageMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTDataCountBadgeWithImageMoleculeConverter :
    BaseAtomicConverter<FTDataCountBadgeWithImageMolecule, FTDataCountBadgeWithImageMoleculeModel>() {
    override fun getModel(): FTDataCountBadgeWithImageMoleculeModel {
        return FTDataCountBadgeWithImageMoleculeModel()
    }

    override fun convert(jsonObject: FTDataCountBadgeWithImageMolecule?): FTDataCountBadgeWithImageMoleculeModel {
        val model = super.convert(jsonObject)
        // Each of the three nested converters is a new instance per call; a null input returns the
        // base model with count, description and badge unset.
        jsonObject?.let {
            model.count = LabelAtomConverter().convert(jsonObject.count)
            model.description = LabelAtomConverter().convert(jsonObject.description)
            model.imageBadge = FTBadgeWithImageConverter().convert(jsonObject.imageBadge)
        }
        return model
    }
}
