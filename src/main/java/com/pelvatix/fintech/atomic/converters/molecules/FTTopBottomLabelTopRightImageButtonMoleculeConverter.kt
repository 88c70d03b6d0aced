/*
 * Maps a molecule with a top label, a bottom label and a top-right image button into its model.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTTopBottomLabelTopRightImageButtonMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopBottomLabelTopRightImageButtonMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.ImageButtonMoleculeConverter

class FTTopBottomLabelTopRightImageButtonMoleculeConverter :
    BaseAtomicConverter<FTTopBottomLabelTopRightImageButtonMolecule, FTTopBottomLabelTopRightImageButtonMoleculeModel>() {
    override fun getModel(): FTTopBottomLabelTopRightImageButtonMoleculeModel = FTTopBottomLabelTopRightImageButtonMoleculeModel()

    override fun convert(transferObject: FTTopBottomLabelTopRightImageButtonMolecule?): FTTopBottomLabelTopRightImageButtonMoleculeModel {
        val moleculeModel = super.convert(transferObject)

        // A null input skips all assignments and returns the base result. Otherwise each of the
        // three parts is converted by its own fresh converter and passed through even when that
        // part is null.
        if (transferObject != null) {

            moleculeModel.topLabel = LabelAtomConverter().convert(transferObject.topLabel)
            moleculeModel.bottomLabel = LabelAtomConverter().convert(transferObject.bottomLabel)
            // The image button uses the molecule-level ImageButtonMoleculeConverter, not an atom
            // converter.
            moleculeModel.imageButton = ImageButtonMoleculeConverter().convert(transferObject.imageButton)

        }

        return moleculeModel
    }

}
