/*
 * Fills a model that holds a badge above a headline-and-body block, plus a hard spacing value,
 * from its transfer object.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTTopBadgeBottomHBMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTopBadgeBottomHBMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.BadgeAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.HeadlineBodyMoleculeConverter

class FTTopBadgeBottomHBMoleculeConverter : BaseAtomicConverter<FTTopBadgeBottomHBMolecule, FTTopBadgeBottomHBMoleculeModel>() {

    override fun getModel(): FTTopBadgeBottomHBMoleculeModel = FTTopBadgeBottomHBMoleculeModel()

    override fun convert(transferObject: FTTopBadgeBottomHBMolecule?): FTTopBadgeBottomHBMoleculeModel {
        val moleculeModel = super.convert(transferObject)

        if (transferObject != null) {
            // Unlike the let-guarded converters, this one passes the badge and the headline body
            // to their converters even when they are null. The model therefore receives whatever
            // those converters return, and hardSpacing is copied as is.
            moleculeModel.topBadge = BadgeAtomConverter().convert(transferObject.topBadge)
            moleculeModel.headlineBody = HeadlineBodyMoleculeConverter().convert(transferObject.headlineBody)
            moleculeModel.hardSpacing = transferObject.hardSpacing

        }

        return moleculeModel
    }

}
