/*
 * Converts a TwoButtonMolecule into a TwoButtonMoleculeModel. It copies the molecule name and
 * converts the primary and secondary buttons with one shared ButtonAtomConverter. Null input
 * returns the model from the base converter without changes.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ButtonAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TwoButtonMolecule

class TwoButtonMoleculeConverter :
    BaseAtomicConverter<TwoButtonMolecule, TwoButtonMoleculeModel>() {

    override fun getModel() = TwoButtonMoleculeModel()

    override fun convert(transferObject: TwoButtonMolecule?): TwoButtonMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model.moleculeName = to.moleculeName
            // The converter's type arguments are given in full because they cannot be inferred
            // here. This one instance converts both buttons.
            val converter = ButtonAtomConverter<com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom, com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel>()
            model.primaryButton = converter.convert(to.primaryButton)
            model.secondaryButton = converter.convert(to.secondaryButton)
        }
        return model
    }
}
