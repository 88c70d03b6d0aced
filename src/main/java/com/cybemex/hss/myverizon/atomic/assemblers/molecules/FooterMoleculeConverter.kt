/*
 * Converts a FooterMolecule into its model by handing its link to LinkAtomConverter and its
 * two-button part to TwoButtonMoleculeConverter, each through a new converter instance.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.FooterMolecule

@Deprecated("No longer used")
class FooterMoleculeConverter: BaseAtomicConverter<FooterMolecule, FooterMoleculeModel>() {
    override fun getModel() = FooterMoleculeModel()

    override fun convert(transferObject: FooterMolecule?): FooterMoleculeModel {
        val model = super.convert(transferObject)
        // With a null transfer object both parts are skipped, and the model comes back exactly as
        // the base converter returned it.
        transferObject?.apply {
            model.link = LinkAtomConverter().convert(transferObject.link)
            model.twoButtonMoleculeModel = TwoButtonMoleculeConverter().convert(transferObject.twoButtonMolecule)
        }
        return model
    }
}
