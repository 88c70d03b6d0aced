/*
 * Maps a ListRightVariableButtonAllTextAndLinksMolecule transfer object onto its view model. The
 * base converter yields the model, then the right button and the eyebrow/headline/body/link block
 * are filled in by their own converters.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableButtonAllTextAndLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.ListRightVariableButtonAllTextAndLinksMolecule

class ListRightVariableButtonAllTextAndLinksMoleculeConverter : BaseAtomicConverter<ListRightVariableButtonAllTextAndLinksMolecule, ListRightVariableButtonAllTextAndLinksMoleculeModel>() {
    override fun getModel(): ListRightVariableButtonAllTextAndLinksMoleculeModel {
        return ListRightVariableButtonAllTextAndLinksMoleculeModel()
    }

    override fun convert(transferObject: ListRightVariableButtonAllTextAndLinksMolecule?): ListRightVariableButtonAllTextAndLinksMoleculeModel {
        val model = super.convert(transferObject)
        // When transferObject is null this block is skipped, and the base model is returned with
        // no child parts set.
        transferObject?.apply {
            model.rightTinyButton = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(this.rightTinyButton)
            // Forces the tiny size after conversion and replaces any size the payload sent. The
            // safe call skips this when the button converter returns null.
            model.rightTinyButton?.size = ButtonSize.TINY.toString()
            model.eyebrowHeadlineBodyLink = EyebrowHeadlineBodyLinkMoleculeConverter().convert(this.eyebrowHeadlineBodyLink)
        }
        return model
    }
}
