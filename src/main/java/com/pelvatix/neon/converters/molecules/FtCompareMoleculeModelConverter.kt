/*
 * Copies the compare molecule's features and options into its model after the base converter
 * creates it; a null transfer object leaves the model untouched.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.FeaturesModel
import com.pelvatix.neon.models.molecules.FtCompareMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.FtCompareMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FtCompareMoleculeModelConverter :
    BaseAtomicConverter<FtCompareMolecule, FtCompareMoleculeModel>() {

    override fun getModel(): FtCompareMoleculeModel = FtCompareMoleculeModel()

    override fun convert(transferObject: FtCompareMolecule?): FtCompareMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.run {
            // Features are rebuilt into a FeaturesModel from the title and list only when present,
            // while options are copied even when null.
            features?.run {
                model.features = FeaturesModel(features?.title, features?.list)
            }
            model.options = transferObject.options
        }
        return model
    }
}
