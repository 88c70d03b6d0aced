/*
 * Converts an EditTextAtom into an EditTextAtomModel carrying text, state flags, colors,
 * placeholder, display format and mask, and form data. Most fields are copied as they are. The
 * action is resolved through MoleculeModelFactory and kept only as an ActionModel. The generic
 * parameters let subclasses reuse this mapping, with the base result handled as EditTextAtomModel
 * and cast back to M.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.EditTextAtom

open class EditTextAtomConverter<T : EditTextAtom, M : EditTextAtomModel> :
    BaseAtomicConverter<T, M>() {
    override fun convert(transferObject: T?): M {
        return (super.convert(transferObject) as EditTextAtomModel).also {
            transferObject?.let { toModel ->
                it.enabled = toModel.enabled
                it.errorMessage = toModel.errorMessage
                it.title = toModel.title
                it.text = toModel.text
                it.type = toModel.type
                it.selected = toModel.selected
                it.locked = toModel.locked
                it.readOnly = toModel.readOnly
                it.feedback = toModel.feedback
                it.fieldKey = toModel.fieldKey
                // initialValue records the starting text, with null turned into an empty string: a
                // null text leaves text null but sets initialValue to "".
                it.initialValue = toModel.text ?: ""
                // Falls back to FormGroup.default as text when no group name is given.
                it.groupName = toModel.groupName ?: FormGroup.default.toString()
                it.enabledTextColor = toModel.enabledTextColor
                it.disabledTextColor = toModel.disabledTextColor
                it.placeholder = toModel.placeholder
                it.errorTextColor = toModel.errorTextColor
                it.actionModel = MoleculeModelFactory.getMoleculeModel("action", null, toModel.action)
                    .let { model ->
                        model as? ActionModel
                    }
                it.clearTextOnTap = toModel.clearTextOnTap
                it.displayFormat = toModel.displayFormat
                it.displayMask = toModel.displayMask
                it.required = toModel.required


            }
        } as M
    }

    override fun getModel(): M {
        return EditTextAtomModel() as M
    }
}
