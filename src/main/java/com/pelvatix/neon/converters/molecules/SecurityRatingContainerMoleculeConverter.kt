package com.pelvatix.neon.converters.molecules

import com.pelvatix.neon.models.molecules.SecurityRatingContainerMoleculeModel
import com.pelvatix.neon.transformobjects.molecules.SecurityRatingContainerMolecule
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class SecurityRatingContainerMoleculeConverter :
    BaseAtomicConverter<SecurityRatingContainerMolecule, SecurityRatingContainerMoleculeModel>() {
    override fun convert(transferObject: SecurityRatingContainerMolecule?): SecurityRatingContainerMoleculeModel {
        // The base converter builds the model via getModel(), so this always returns a model even
        // for a null input.
        val moleculeModel = super.convert(transferObject)
        // Only overwrites the action when one is sent; a missing action leaves the model's default
        // in place.
        transferObject?.openSelfassessmentAction?.let {
            moleculeModel.openSelfassessmentAction =
                MoleculeModelFactory.getMoleculeModel("action", null, it) as ActionModel
        }
        // A null name keeps whatever default the model already holds.
        transferObject?.customerName?.let {
            moleculeModel.customerName = it
        }
        return moleculeModel
    }

    override fun getModel(): SecurityRatingContainerMoleculeModel {
        return SecurityRatingContainerMoleculeModel()
    }
}
