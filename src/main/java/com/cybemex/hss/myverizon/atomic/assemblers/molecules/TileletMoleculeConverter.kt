/*
 * Converts a TileletMolecule transfer object into a TileletMoleculeModel. The base converter
 * produces the model first, then this class fills it from the input. Headline, body and arrow each
 * go through their own converter, and the action is built through MoleculeModelFactory. For null
 * input, the filling is skipped and the model from the base converter is returned as is.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.LabelAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.assemblers.molecules.vds.TileletIconConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TileletMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.TileletMolecule

class TileletMoleculeConverter :
    BaseAtomicConverter<TileletMolecule, TileletMoleculeModel>() {
    override fun getModel() = TileletMoleculeModel()

    override fun convert(transferObject: TileletMolecule?): TileletMoleculeModel {
        val model = super.convert(transferObject)
        transferObject?.let { to ->
            model.headline = LabelAtomConverter().convert(to.headline)
            model.body = LabelAtomConverter().convert(to.body)
            // The factory is asked for the "action" model. Because of the "as? ActionModel" cast,
            // a result of any other type sets action to null instead of throwing.
            model.action = MoleculeModelFactory.getMoleculeModel(
                "action",
                null,
                to.action
            ) as? ActionModel
            model.arrow = TileletIconConverter().convert(to.arrow)
            // Color is copied straight from the transfer object, with no conversion or default.
            model.color = to.color
        }
        return model
    }
}
