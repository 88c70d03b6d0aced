/*
 * Converts a headline-body molecule by building its headline and body labels through the molecule
 * model factory, keyed on each label's molecule name, and copying the style string across.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyMolecule

class HeadlineBodyMoleculeConverter : BaseAtomicConverter<HeadlineBodyMolecule, HeadlineBodyMoleculeModel>() {

    override fun convert(transferObject: HeadlineBodyMolecule?): HeadlineBodyMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headline = molecule.headline?.moleculeName?.let { moleculeName ->
                MoleculeModelFactory.getMoleculeModel(moleculeName, null, molecule.headline) as? LabelAtomModel
            } ?: LabelAtomModel()

            // Body follows the same rule as the headline: a missing label, a missing molecule
            // name, or a factory result that is not a LabelAtomModel all yield an empty
            // LabelAtomModel. Whenever the input is present, neither label is left null.
            model.body = molecule.body?.moleculeName?.let { moleculeName ->
                MoleculeModelFactory.getMoleculeModel(moleculeName, null, molecule.body) as? LabelAtomModel
            } ?: LabelAtomModel()

            model.style = transferObject.style
        }

        return model
    }

    override fun getModel(): HeadlineBodyMoleculeModel {
        return HeadlineBodyMoleculeModel()
    }

}
