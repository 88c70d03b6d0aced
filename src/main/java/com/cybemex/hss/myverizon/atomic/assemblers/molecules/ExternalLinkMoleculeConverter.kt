/*
 * Converts a ButtonAtom into an external link molecule. The link label is converted by
 * LinkAtomConverter, and a fixed image atom is attached beside it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LinkAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

open class ExternalLinkMoleculeConverter : BaseAtomicConverter<ButtonAtom, ExternalLinkMoleculeModel>() {

    override fun convert(transferObject: ButtonAtom?): ExternalLinkMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            // The whole ButtonAtom is passed to LinkAtomConverter, so the label takes its text and
            // action from the button itself.
            model.labelAtomModel = LinkAtomConverter().convert(it)
            // The image atom is built from constants rather than from the transfer object. Its
            // moleculeName is set to "image" right after creation.
            model.imageAtomModel = ImageAtomModel("external_link", null, null, 13, 13, null, false)
            model.imageAtomModel?.moleculeName = "image"
        }
        return model
    }

    override fun getModel(): ExternalLinkMoleculeModel {
        return ExternalLinkMoleculeModel()
    }
}
