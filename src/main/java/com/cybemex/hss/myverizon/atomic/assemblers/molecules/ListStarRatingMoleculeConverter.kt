/*
 * Maps a ListStarRatingMolecule transfer object onto its view model by converting its stars with
 * StarsMoleculeConverter and its count label with LabelAtomConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListStarRatingMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListStarRatingMolecule

class ListStarRatingMoleculeConverter :
    BaseAtomicConverter<ListStarRatingMolecule, ListStarRatingMoleculeModel>() {
    override fun getModel(): ListStarRatingMoleculeModel = ListStarRatingMoleculeModel()

    override fun convert(transferObject: ListStarRatingMolecule?): ListStarRatingMoleculeModel {
        val model = super.convert(transferObject)
        // Skipped for a null transfer object, so the model comes back exactly as super.convert
        // built it.
        transferObject?.apply {
            model.stars = StarsMoleculeConverter().convert(this.stars)
            model.countLabel = LabelAtomConverter().convert(this.countLabel)
        }
        return model

    }
}
