/*
 * Converts a CheckboxAtom into a CheckboxAtomModel that takes part in a form. Appearance values
 * are copied directly. The on and off actions are each resolved through MoleculeModelFactory and
 * kept only when they are ActionModel instances. The checked state, initial value and group name
 * get defaults, so a converted non-null input always sets them.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.atoms

import com.cybemex.hss.myverizon.atomic.assemblers.MoleculeModelFactory
import com.cybemex.hss.myverizon.atomic.assemblers.base.BaseAtomicConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.CheckboxAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.CheckboxAtom

/**
 *
 * This is the class for checkbox to model converter.
 */
open class CheckboxAtomConverter :
    BaseAtomicConverter<CheckboxAtom, CheckboxAtomModel>() {
    override fun convert(transferObject: CheckboxAtom?): CheckboxAtomModel {
        return super.convert(transferObject).also {
            transferObject?.let { toModel ->
                it.isChecked = toModel.isChecked ?: false
                it.enabledState = toModel.isEnabled
                it.disabledColor = toModel.disabledColor
                it.accessibilityText = toModel.accessibilityText
                it.checkedBackgroundColor = toModel.checkedBackgroundColor
                it.unCheckedBackgroundColor = toModel.unCheckedBackgroundColor
                it.isRound = toModel.isRound
                it.isAnimated = toModel.isAnimated
                it.checkColor = toModel.checkColor
                it.borderWidth = toModel.borderWidth
                it.borderColor = toModel.borderColor
                it.actionModel = MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    toModel.action
                ).let { model ->
                    model as? ActionModel
                }
                it.offActionModel = MoleculeModelFactory.getMoleculeModel(
                    "action",
                    null,
                    toModel.offAction
                ).let { model ->
                    model as? ActionModel
                }
                it.value = toModel.value
                it.fieldKey = toModel.fieldKey
                // initialValue mirrors the starting checked state with the same false default, so
                // a null isChecked gives false for both fields.
                it.initialValue = toModel.isChecked ?: false
                // A missing group name falls back to FormGroup.default as text, the same default
                // EditTextAtomConverter uses.
                it.groupName = toModel.groupName ?: FormGroup.default.toString()
            }
        }
    }

    override fun getModel(): CheckboxAtomModel {
        return CheckboxAtomModel()
    }

}
