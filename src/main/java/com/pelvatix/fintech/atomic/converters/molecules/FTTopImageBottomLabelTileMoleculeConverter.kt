/*
 * Converts a tile with an image on top, a label below and a tap action into its model. The class
 * is open, so subclasses can override its conversion.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTTopImageBottomLabelTileMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopImageBottomLabelTileMolecule
import com.pelvatix.fintech.atomic.utils.convertActionToActionModel
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

open class FTTopImageBottomLabelTileMoleculeConverter :
    BaseAtomicConverter<FTTopImageBottomLabelTileMolecule, FTTopImageBottomLabelTileMoleculeModel>() {
    override fun getModel(): FTTopImageBottomLabelTileMoleculeModel = FTTopImageBottomLabelTileMoleculeModel()

    override fun convert(transferObject: FTTopImageBottomLabelTileMolecule?): FTTopImageBottomLabelTileMoleculeModel {
        val moleculeModel = super.convert(transferObject)

        // The image and the label use safe calls, so a null input or a missing part keeps the
        // model's existing value.
        transferObject?.topImage?.let {
            moleculeModel.topImage = ImageAtomConverter().convert(it)
        }

        transferObject?.bottomLabel?.let {
            moleculeModel.bottomLabel = LabelAtomConverter().convert(it)
        }

        // The action is assigned unconditionally. convertActionToActionModel therefore receives
        // null when the input or its action is absent, and its result replaces the model's action
        // in every case.
        moleculeModel.action = convertActionToActionModel(transferObject?.action)

        return moleculeModel
    }


}
