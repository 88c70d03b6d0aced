/*
 * Maps a tooltip transfer object onto its model by converting two labels and an image and copying
 * the image position.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTTooltipMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTooltipMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTTooltipMoleculeConverter : BaseAtomicConverter<FTTooltipMolecule, FTTooltipMoleculeModel>() {
    override fun getModel(): FTTooltipMoleculeModel = FTTooltipMoleculeModel()

    override fun convert(transferObject: FTTooltipMolecule?): FTTooltipMoleculeModel {
        val moleculeModel = super.convert(transferObject)

        // Every field is guarded by let, so an absent value leaves the model's own value in place
        // instead of writing the conversion of a null. A null input returns the base result
        // untouched.
        if (transferObject != null) {
            transferObject.descriptionText?.let {
                moleculeModel.descriptionText = LabelAtomConverter().convert(it)
            }
            transferObject.tooltipDescription?.let {
                moleculeModel.tooltipDescription = LabelAtomConverter().convert(it)
            }
            // The image uses ImageAtomConverter, while the two text fields each use a separate
            // LabelAtomConverter instance.
            transferObject.image?.let {
                moleculeModel.image = ImageAtomConverter().convert(it)
            }
            transferObject.imagePosition?.let {
                moleculeModel.imagePosition = it
            }
        }

        return moleculeModel
    }

}
