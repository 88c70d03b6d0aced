/*
 * Maps a ListRightVariableTextLinkAllTextAndLinksMolecule transfer object onto its view model. The
 * payload's linkText goes through the link converter into rightLinkText, and the
 * eyebrow/headline/body/link block goes through its molecule converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableTextLinkAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableTextLinkAllTextAndLinksMolecule

class ListRightVariableTextLinkAllTextAndLinksMoleculeConverter : BaseAtomicConverter<ListRightVariableTextLinkAllTextAndLinksMolecule, ListRightVariableTextLinkAllTextAndLinksMoleculeModel>() {
    override fun getModel(): ListRightVariableTextLinkAllTextAndLinksMoleculeModel {
        return ListRightVariableTextLinkAllTextAndLinksMoleculeModel()
    }

    /**
     * Starts from the model returned by super.convert. For a null transfer object, that model is
     * returned with neither child set.
     */
    override fun convert(transferObject: ListRightVariableTextLinkAllTextAndLinksMolecule?): ListRightVariableTextLinkAllTextAndLinksMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.apply {
            model.rightLinkText = LinkAtomConverter().convert(this.linkText)
            model.eyebrowHeadlineBodyLinkText = EyebrowHeadlineBodyLinkMoleculeConverter().convert(this.eyebrowHeadlineBodyLinkText)

        }
        return model
    }
}
