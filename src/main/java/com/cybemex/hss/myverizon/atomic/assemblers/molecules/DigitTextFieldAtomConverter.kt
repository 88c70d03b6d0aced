/*
 * Adds a digit count and a form group name on top of the text-field conversion done by
 * EditTextAtomConverter.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.EditTextAtomConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.DigitTextFieldAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DigitTextFieldAtom

open class DigitTextFieldAtomConverter :
    EditTextAtomConverter<DigitTextFieldAtom, DigitTextFieldAtomModel>() {

    override fun convert(transferObject: DigitTextFieldAtom?): DigitTextFieldAtomModel {
        val model = super.convert(transferObject)
        transferObject?.let {
            model.digits = it.digits
            // A missing groupName falls back to the string form of FormGroup.default, as in the
            // other form-field converters.
            model.groupName = it.groupName ?: FormGroup.default.toString()
        }
        return model
    }

    override fun getModel(): DigitTextFieldAtomModel {
        return DigitTextFieldAtomModel()
    }
}
