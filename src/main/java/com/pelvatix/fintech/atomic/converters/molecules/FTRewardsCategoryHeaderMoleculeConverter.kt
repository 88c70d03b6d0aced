/*
 * Converts a rewards category header transfer object into its model. The tooltip is passed to
 * FTTooltipMoleculeConverter, the three labels to LabelAtomConverter and the image to
 * ImageAtomConverter. Each part is converted only when it is present, so a missing part leaves the
 * model's field as getModel created it.
 */
package com.pelvatix.fintech.atomic.converters.molecules

import com.pelvatix.fintech.atomic.models.molecules.FTRewardsCategoryHeaderMoleculeModel
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTRewardsCategoryHeaderMolecule
import com.pelvatix.fintech.atomic.transformobjects.molecules.FTTooltipMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ImageAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ImageAtom
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.LabelAtom

class FTRewardsCategoryHeaderMoleculeConverter: BaseAtomicConverter<FTRewardsCategoryHeaderMolecule, FTRewardsCategoryHeaderMoleculeModel>() {

    public override fun getModel(): FTRewardsCategoryHeaderMoleculeModel {
        return FTRewardsCategoryHeaderMoleculeModel()
    }

    override fun convert(transferObject: FTRewardsCategoryHeaderMolecule?): FTRewardsCategoryHeaderMoleculeModel {
        // A null transfer object skips every block below and returns the base model.
        val model = super.convert(transferObject)
        transferObject?.let {
            // The tooltip uses its own molecule converter, while the labels and image use the
            // shared atom converters.
            it.tooltipLabel?.let { tooltipLabel: FTTooltipMolecule ->
                model.tooltipLabel =  FTTooltipMoleculeConverter().convert(tooltipLabel)
            }
            it.primaryLabel?.let {primaryLabel: LabelAtom ->
                model.primaryLabel = LabelAtomConverter().convert(primaryLabel)
            }
            it.secondaryLabel?.let {secondaryLabel: LabelAtom ->
                model.secondaryLabel = LabelAtomConverter().convert(secondaryLabel)
            }
            it.bottomLabel?.let {bottomLabel: LabelAtom ->
                model.bottomLabel = LabelAtomConverter().convert(bottomLabel)
            }
            it.image?.let { image: ImageAtom ->
                model.image = ImageAtomConverter().convert(image)
            }
        }
        return model
    }
}
