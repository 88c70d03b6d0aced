/*
 * Converts a suggested-companies transfer object into its model. Each company entry goes through
 * the fintech badge-image toggle converter, and the converted models are stored as a new list in
 * source order.
 */
package com.pelvatix.neon.converters.molecules

import com.pelvatix.fintech.atomic.converters.molecules.FTBadgeImageWithRoundBGToggleMoleculeConverter
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageWithRoundBGToggleMoleculeModel
import com.pelvatix.neon.models.molecules.SuggestedCompaniesMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.SuggestedCompaniesMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter

class SuggestedCompaniesMoleculeConverter : BaseAtomicConverter<SuggestedCompaniesMolecule,SuggestedCompaniesMoleculeModel>() {
    override fun convert(transferObject: SuggestedCompaniesMolecule?): SuggestedCompaniesMoleculeModel {
        val moleculeModel = super.convert(transferObject)
        // When the source is non-null, companies is always replaced; a null or empty source list
        // gives an empty list, never null. When the source itself is null, the field keeps
        // whatever the base result holds.
        transferObject?.let { molecule ->
            val companyListModel =  arrayListOf<FTBadgeImageWithRoundBGToggleMoleculeModel>()
            molecule.companies?.forEach {
                // A new converter is created for each item, and its result is cast to the badge
                // toggle model type.
                val model = FTBadgeImageWithRoundBGToggleMoleculeConverter().convert(it)
                companyListModel.add(model as FTBadgeImageWithRoundBGToggleMoleculeModel)
            }
            moleculeModel.companies = companyListModel
        }
        return moleculeModel
    }

    /**
     * Returns a new, empty model on each call.
     */
    override fun getModel(): SuggestedCompaniesMoleculeModel {
        return SuggestedCompaniesMoleculeModel()
    }

}
