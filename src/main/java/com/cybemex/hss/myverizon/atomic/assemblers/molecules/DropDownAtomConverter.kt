/*
 * Generic drop-down converter layered on EditTextAtomConverter. It copies options, field key and
 * value, selection index and form group onto the model, and casts through DropDownAtomModel so
 * subclasses with a narrower M can reuse the same steps.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.molecules

import com.cybemex.hss.myverizon.atomic.assemblers.atoms.EditTextAtomConverter
import com.cybemex.hss.myverizon.atomic.models.FormGroup
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.DropDownAtom

open class DropDownAtomConverter<T : DropDownAtom, M : DropDownAtomModel> : EditTextAtomConverter<T, M>() {

    override fun convert(transferObject: T?): M {
        val model = super.convert(transferObject) as DropDownAtomModel
        transferObject?.let {
            model.options = it.options
            model.fieldKey = it.fieldKey
            model.fieldValue = it.fieldValue
            //a missing selectedIndex falls back to 0
            model.initialValue = it.selectedIndex ?: 0
            // selectedItem and initialValue come from the same selectedIndex with the same
            // fallback, so the starting selection always equals the recorded initial value.
            model.selectedItem= it.selectedIndex ?: 0
            model.groupName = it.groupName ?: FormGroup.default.toString()
        }
        return model as M
    }

    override fun getModel(): M {
        // The cast to M is unchecked; a subclass whose M is narrower must override getModel, as
        // DateDropDownEntryFieldAtomConverter does.
        return DropDownAtomModel() as M
    }
}
