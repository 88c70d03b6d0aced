/*
 * Converts a molecule with a top badge label, a middle label and a bottom image-label group into
 * its model.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTLabelAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeLabelBottomImageLabelMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopBadgeLabelBottomImageLabelMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTTopBadgeLabelBottomImageLabelMoleculeConverter :
    BaseAtomicConverter<FTTopBadgeLabelBottomImageLabelMolecule, FTTopBadgeLabelBottomImageLabelMoleculeModel>() {

    override fun getModel(): FTTopBadgeLabelBottomImageLabelMoleculeModel = FTTopBadgeLabelBottomImageLabelMoleculeModel()

    override fun convert(transferObject: FTTopBadgeLabelBottomImageLabelMolecule?): FTTopBadgeLabelBottomImageLabelMoleculeModel {
        val moleculeModel = super.convert(transferObject)

        if (transferObject != null) {
            // The badge goes through FTLabelAtomConverter and is cast to FTLabelAtomModel. Because
            // as is a non-null cast, a null or incompatible result throws at this line.
            moleculeModel.topBadge =
                FTLabelAtomConverter().convert(transferObject.topBadge) as FTLabelAtomModel
            moleculeModel.label = LabelAtomConverter().convert(transferObject.label)
            // The bottom group uses FTImageLabelMoleculeConverter from this package rather than a
            // base-library converter.
            moleculeModel.bottomImageLabel =
                FTImageLabelMoleculeConverter().convert(transferObject.bottomImageLabel)
        }

        return moleculeModel
    }

}
