/*
 * Converts a headline-body-with-button molecule on top of the generic atomic base conversion. The
 * headline-body part is built by the headline-body converter. The button is built by a button
 * converter typed to the plain button atom and model, and the padding is copied over.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyButtonMolecule

class HeadlineBodyButtonMoleculeConverter : BaseAtomicConverter<HeadlineBodyButtonMolecule, HeadlineBodyButtonMoleculeModel>() {

    override fun convert(transferObject: HeadlineBodyButtonMolecule?): HeadlineBodyButtonMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            // Both type arguments are spelled out in full, so this converter produces a plain
            // ButtonAtomModel from the molecule's ButtonAtom.
            model.button = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>().convert(molecule.button)
            // Padding is written only when the transfer object carries one, so a null keeps
            // whatever value the model already holds.
            molecule.buttonHeadlinePadding?.let {
                model.buttonHeadlinePadding = it
            }
        }

        return model
    }

    override fun getModel(): HeadlineBodyButtonMoleculeModel {
        return HeadlineBodyButtonMoleculeModel()
    }
}
