/*
 * Converts a two-column price description molecule, with a headline and body on the left and a
 * label and sub-label on the right. After the four labels are converted, they are passed together
 * to ViewHelper for hero assignment. Only then does the right sub-label get its default
 * strike-through style, so both of these later steps see fully converted labels.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListTwoColumnPriceDescriptionMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListTwoColumnPriceDescriptionMolecule
import com.cybemex.hss.myverizon.atomic.utils.applyDefaultStrikeThroughStyle
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class ListTwoColumnPriceDescriptionMoleculeConverter :
    BaseAtomicConverter<ListTwoColumnPriceDescriptionMolecule,
            ListTwoColumnPriceDescriptionMoleculeModel>() {

    override fun getModel(): ListTwoColumnPriceDescriptionMoleculeModel = ListTwoColumnPriceDescriptionMoleculeModel()

    override fun convert(transferObject: ListTwoColumnPriceDescriptionMolecule?): ListTwoColumnPriceDescriptionMoleculeModel {
        val listTwoColumnPriceDescriptionMoleculeModel = super.convert(transferObject)
        transferObject?.also {
            listTwoColumnPriceDescriptionMoleculeModel.apply {
                // All four assignments must finish before the ViewHelper call below, because that
                // call reads these model fields rather than the transfer object.
                this.leftHeadLineLabel = LabelAtomConverter().convert(it.leftHeadLine)
                this.leftBodyLabel = LabelAtomConverter().convert(it.leftBody)
                this.rightLabel = LabelAtomConverter().convert(it.rightLabel)
                this.rightSubLabel = LabelAtomConverter().convert(it.rightSubLabel)
                // Assign hero from the labels
                ViewHelper.assignHeroFromLabelAtomModels(
                    this.leftHeadLineLabel, this.leftBodyLabel, this.rightLabel, this.rightSubLabel)

                // Apply default strike through display style for right sub-label
                this.rightSubLabel?.applyDefaultStrikeThroughStyle()
            }
        }
        return listTwoColumnPriceDescriptionMoleculeModel
    }
}
