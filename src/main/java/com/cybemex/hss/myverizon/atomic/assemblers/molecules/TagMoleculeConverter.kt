/*
 * Turns a tag molecule into its model. The text goes through the label atom converter, and the
 * action is built by MoleculeModelFactory under the "action" key.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TagMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TagMolecule

open class TagMoleculeConverter : BaseAtomicConverter<TagMolecule, TagMoleculeModel>() {

    override fun getModel(): TagMoleculeModel {
        return TagMoleculeModel()
    }

    override fun convert(transferObject: TagMolecule?): TagMoleculeModel {
        val tagMolecule = super.convert(transferObject)
        transferObject?.also { represent ->
            tagMolecule.apply {
                text = LabelAtomConverter().convert(represent.text)
                // Because of the safe cast, a factory result that is not an ActionModel, including
                // null, leaves action null instead of throwing.
                action = MoleculeModelFactory.getMoleculeModel("action", null, represent.action) as? ActionModel
            }
        }
        return tagMolecule
    }
}
