/*
 * Converts a thin progress-bar row into its view model. The three labels, the progress bar and the
 * right-side line are each converted, and then ViewHelper.assignHeroFromLabelAtomModels receives
 * the converted headline, body and right label.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LineAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ProgressBarAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListProgressBarThinMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListProgressBarThinMolecule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class ListProgressBarThinMoleculeConverter : BaseAtomicConverter<ListProgressBarThinMolecule, ListProgressBarThinMoleculeModel>() {

    override fun getModel(): ListProgressBarThinMoleculeModel {
        return ListProgressBarThinMoleculeModel()
    }

    override fun convert(transferObject: ListProgressBarThinMolecule?): ListProgressBarThinMoleculeModel {
        val model = super.convert(transferObject)
        // A null transfer object skips all conversion, including the ViewHelper call.
        transferObject?.let { molecule ->
            model.leftBody = LabelAtomConverter().convert(molecule.leftBody)
            model.leftHeadline = LabelAtomConverter().convert(molecule.leftHeadline)
            model.progressBar = ProgressBarAtomConverter().convert(molecule.progressBar)
            model.rightLabel = LabelAtomConverter().convert(molecule.rightLabel)
            model.rightBar = LineAtomConverter().convert(molecule.rightBar)
            // Must run after the three label assignments above, since it reads the converted
            // models from the model's fields; its arguments run headline, body, right label,
            // unlike the order of conversion.
            ViewHelper.assignHeroFromLabelAtomModels(
                    model.leftHeadline,
                    model.leftBody,
                    model.rightLabel
            )
        }
        return model
    }

}
