/*
 * Generic converter for headline-body-with-toggle molecules, declared open so subclasses can bind
 * T and M to subtypes. It converts the headline-body part and gives it the item style when none
 * came through. It then converts the toggle with the toggle converter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ToggleAtomConverter
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.net.tos.molecules.HeadlineBodyToggleMolecule

open class HeadlineBodyToggleMoleculeConverter<T : HeadlineBodyToggleMolecule, M : HeadlineBodyToggleMoleculeModel> : BaseAtomicConverter<T, M>() {

    override fun convert(transferObject: T?): M {
        val model = super.convert(transferObject)
        transferObject?.let { molecule ->
            model.headlineBody = HeadlineBodyMoleculeConverter().convert(molecule.headlineBody)
            if (model.headlineBody?.style == null) {
                model.headlineBody?.style = HeadLineBodyStyle.ITEM.toString()
            }
            model.toggle = ToggleAtomConverter().convert(molecule.toggle)

        }

        return model
    }

    /**
     * The cast to M is unchecked under type erasure, so this returns a plain
     * HeadlineBodyToggleMoleculeModel whatever M a subclass binds.
     */
    override fun getModel(): M {
        return HeadlineBodyToggleMoleculeModel() as M
    }
}
