/*
 * Converts a TwoLinkMolecule into a TwoLinkMoleculeModel by converting the left and right links.
 * Conversion fails unless at least one of them ends up with text.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TwoLinkMolecule

class TwoLinkMoleculeConverter :
    BaseAtomicConverter<TwoLinkMolecule, TwoLinkMoleculeModel>() {
    override fun getModel() = TwoLinkMoleculeModel()

    override fun convert(transferObject: TwoLinkMolecule?): TwoLinkMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model.leftLink = LinkAtomConverter().convert(to.leftLink)
            model.rightLink = LinkAtomConverter().convert(to.rightLink)
            // The check runs only after both links are converted, and it throws only when both
            // texts are null. For example, a left link with text "Pay" and no right link passes.
            // When the transfer object is null, the check is skipped and the model is returned
            // unvalidated.
            if (model.leftLink?.text == null && model.rightLink?.text == null) {
                // The exception carries "twoLinkView" and a Throwable cause that explains the
                // missing links.
                throw RequiredFieldMissingException(
                    "twoLinkView",
                    Throwable("RequiredFieldMissingException: Either left or right link is required")
                )
            }
        }
        return model
    }
}
