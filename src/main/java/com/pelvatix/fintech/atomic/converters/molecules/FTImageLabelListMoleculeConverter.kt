/*
 * Turns an image-label-list transfer object into its model. The base converter runs first. The
 * headline and image then go through the stock label and image atom converters, and each list
 * entry goes through its own label converter call. A null transfer object gets only the base
 * conversion.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTImageLabelListMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTImageLabelListMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel

class FTImageLabelListMoleculeConverter :
    BaseAtomicConverter<FTImageLabelListMolecule, FTImageLabelListMoleculeModel>() {
    override fun getModel(): FTImageLabelListMoleculeModel = FTImageLabelListMoleculeModel()

    override fun convert(transferObject: FTImageLabelListMolecule?): FTImageLabelListMoleculeModel {
        val baseModel = super.convert(transferObject)
        transferObject?.let {
            baseModel.apply {
                headline = LabelAtomConverter().convert(transferObject.headline)
                image = ImageAtomConverter().convert(transferObject.image)
                // The list is filled first and then assigned whole, so listOfLabels becomes an
                // empty list when the source list is null.
                val tempListOfLabels = ArrayList<LabelAtomModel>()
                transferObject.listOfLabels?.let {
                    // This drops null entries and any null converter result but keeps source
                    // order, so [a, null, b] gives at most two labels.
                    it.mapNotNullTo(tempListOfLabels) {
                        it?.let { it1 ->
                            LabelAtomConverter().convert(it1)
                        }
                    }
                }
                listOfLabels = tempListOfLabels
            }
        }
        return baseModel
    }
}
