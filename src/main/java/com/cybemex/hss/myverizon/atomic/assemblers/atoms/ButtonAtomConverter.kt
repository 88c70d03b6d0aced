/*
 * Maps a ButtonAtom onto a ButtonAtomModel, copying title, accessibility text, colors for the
 * normal and disabled states, style, size, width, group name and flags one to one, nulls included.
 * The action goes through MoleculeModelFactory and is kept only as an ActionModel. The generic
 * parameters let subclasses pass their own transfer and model types; this convert fills the shared
 * button fields on the base converter's result.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.ButtonAtom

open class ButtonAtomConverter<T : ButtonAtom, M : ButtonAtomModel> :
    BaseAtomicConverter<T, M>() {
    override fun convert(transferObject: T?): M {
        return (super.convert(transferObject) as ButtonAtomModel).also {
            transferObject?.let { toModel ->
                it.title = toModel.title
                it.accessibilityText = toModel.accessibilityText
                // The safe cast turns a factory result that is not an ActionModel into null, so
                // the action never holds another molecule type.
                it.action = MoleculeModelFactory.getMoleculeModel("action", null, toModel.action).let { actionModel ->
                    actionModel as? ActionModel
                }
                it.fillColor = toModel.fillColor
                it.borderColor = toModel.borderColor
                it.textColor = toModel.textColor
                it.disabledFillColor = toModel.disabledFillColor
                it.disabledBorderColor = toModel.disabledBorderColor
                it.disabledTextColor = toModel.disabledTextColor
                it.style = toModel.style
                it.size = toModel.size
                it.enabled = toModel.enabled
                it.groupName = toModel.groupName
                it.inverted = toModel.inverted
                it.authorize = toModel.authorize
                it.removeConcent = toModel.removeConcent
                it.width = toModel.width
            }
        } as M
    }

    override fun getModel(): M {
        return (ButtonAtomModel()) as M
    }
}
