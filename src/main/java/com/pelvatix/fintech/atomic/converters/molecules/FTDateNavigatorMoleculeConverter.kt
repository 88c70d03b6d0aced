/*
 * Converts a date navigator molecule into a model with left and right image buttons and a centre
 * label, each built by its own converter only when the matching JSON part is present.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTDateNavigatorMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTDateNavigatorMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter

class FTDateNavigatorMoleculeConverter : BaseAtomicConverter<FTDateNavigatorMolecule, FTDateNavigatorMoleculeModel>() {
    override fun getModel(): FTDateNavigatorMoleculeModel {
        return FTDateNavigatorMoleculeModel()
    }

    override fun convert(jsonObject: FTDateNavigatorMolecule?): FTDateNavigatorMoleculeModel {
        val model = super.convert(jsonObject)
        jsonObject?.let {
            // Checking each part for null before converting leaves an absent button or label at
            // the model's default rather than passing null to the converter.
            jsonObject.leftNavigationButton?.let {
                model.leftNavigationButton = ImageButtonMoleculeConverter().convert(it)

            }
            jsonObject.rightNavigationButton?.let {

                model.rightNavigationButton = ImageButtonMoleculeConverter().convert(it)

            }

            // The molecule's label field lands in the model's centerLabel.
            jsonObject.label?.let {
                model.centerLabel  = LabelAtomConverter().convert(it)
            }
        }

        return model
    }
}
