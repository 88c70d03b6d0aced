/*
 * Converts a floating action button transfer object. The base converter yields the model, then
 * visibility, surface, border colour, icon, diameter, chat flag and a factory-built action are
 * copied over.
 */
package com.pelvatix.fintech.atomic.converters.atoms

import com.pelvatix.fintech.atomic.models.atoms.FABAtomModel
import com.pelvatix.fintech.atomic.transformobjects.atoms.FABAtom
import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel

class FABAtomConverter: BaseAtomicConverter<FABAtom, FABAtomModel>() {
    override fun getModel(): FABAtomModel {
        return FABAtomModel()
    }

    override fun convert(transferObject: FABAtom?): FABAtomModel {
        var model = super.convert(transferObject)
        // With a null input the base model is returned with none of these fields set, rather than
        // throwing.
        transferObject?.let {
            model.hide=it.hide
            model.surface=it.surface
            model.borderColor=it.borderColor
            model.icon=it.icon
            model.diameter=it.diameter
            // as? stores null when the factory result is not an ActionModel.
            model.action= MoleculeModelFactory.getMoleculeModel(
                "action",
                null,
                it.action
            ) as? ActionModel
            model.chatActive=it.chatActive
        }

        return model
    }
}
