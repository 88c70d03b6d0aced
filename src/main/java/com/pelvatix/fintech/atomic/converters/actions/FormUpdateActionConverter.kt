/*
 * Turns a form-update action transfer object into its model: the base converter's result is cast
 * to FormUpdateActionModel, then the field list, ids and enable flag are copied over. The list
 * overload maps each FieldToUpdate to a FieldToUpdateModel in input order.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.FieldToUpdateModel
import com.pelvatix.fintech.atomic.models.actions.FormUpdateActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.FieldToUpdate
import com.pelvatix.fintech.atomic.transformobjects.actions.FormUpdateAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class FormUpdateActionConverter : ActionConverter() {
    override fun convert(transferObject: Action?): ActionModel {
        // The cast succeeds only when the base converter yields the FormUpdateActionModel built by
        // getModel; any other type throws ClassCastException.
        val model = super.convert(transferObject) as FormUpdateActionModel
        if (transferObject is FormUpdateAction) {
            val action: FormUpdateAction = transferObject as FormUpdateAction
            model.fieldsToUpdate = convert(action.fieldsToUpdate)
            model.ids = action.ids
            model.enable = action.enable
        }
        return model
    }

    override fun getModel(): ActionModel {
        return FormUpdateActionModel()
    }

    /**
     * Returns null for a null list but an empty list for an empty one, so callers can tell absent
     * from empty; the transfer object's message lands in errorMessage.
     */
    fun convert(fieldsToUpdate: List<FieldToUpdate>?): MutableList<FieldToUpdateModel>? {
        val model = ArrayList<FieldToUpdateModel>()
        if (fieldsToUpdate != null) {
            for (fieldToUpdate: FieldToUpdate in fieldsToUpdate){
                val fieldToUpdateModel = FieldToUpdateModel()
                fieldToUpdateModel.fieldKey = fieldToUpdate.fieldKey
                fieldToUpdateModel.errorMessage = fieldToUpdate.message
                fieldToUpdateModel.state = fieldToUpdate.state
                fieldToUpdateModel.text = fieldToUpdate.text
                model.add(fieldToUpdateModel)
            }
            return model
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> {
        return FormUpdateAction::class.java as Class<Action>
    }
}
