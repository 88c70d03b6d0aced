/*
 * Converts a details-header transfer object into its model by passing each child part through its
 * own converter. The account image goes through the round-background badge converter, the title
 * and subtitle through the label converter, and the heart button through the heart converter. The
 * children are filled in only when the transfer object is non-null.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgConverter
import com.pelvatix.fintech.atomic.converters.atoms.FTHeartAtomConverter
import com.pelvatix.fintech.atomic.models.atoms.FTHeartAtomModel
import com.pelvatix.fintech.atomic.models.molecules.FTDetailsHeaderMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTDetailsHeaderMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class FTDetailsHeaderMoleculeConverter : BaseAtomicConverter<FTDetailsHeaderMolecule, FTDetailsHeaderMoleculeModel>() {


    override fun convert(transferObject: FTDetailsHeaderMolecule?): FTDetailsHeaderMoleculeModel {
        return super.convert(transferObject).also {
            if (transferObject != null) {
                it.accountImage =
                    FTBadgeImageWithRoundBgConverter().convert(transferObject.accountImage)
                it.title = LabelAtomConverter().convert(transferObject.title)
                it.subTitle = LabelAtomConverter().convert(transferObject.subTitle)
                // The heart converter's result is kept only when it is an FTHeartAtomModel; any
                // other result, null included, leaves heartButton null.
                it.heartButton = when
                    (val model = FTHeartAtomConverter().convert(transferObject.heartButton)) {
                    is FTHeartAtomModel -> model
                    else -> null
                }
            }
        }
    }

    override fun getModel() = FTDetailsHeaderMoleculeModel()

}
