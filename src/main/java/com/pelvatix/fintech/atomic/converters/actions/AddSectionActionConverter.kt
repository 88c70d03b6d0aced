/*
 * Maps an AddSectionAction transfer object onto an AddSectionActionModel by reusing the
 * open-local-template conversion from the parent and then copying the four section fields on top.
 * The model instance comes from getModel, and the parent's result is cast to
 * AddSectionActionModel, so both must agree on the type.
 */
package com.pelvatix.fintech.atomic.converters.actions

import com.pelvatix.fintech.atomic.models.actions.AddSectionActionModel
import com.pelvatix.fintech.atomic.transformobjects.actions.AddSectionAction
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

class AddSectionActionConverter : OpenLocalTemplateActionConverter() {

    override fun getModel(): ActionModel = AddSectionActionModel()

    /**
     * The unchecked cast lets the subclass's Class object be returned as Class<Action>, and the
     * conversion is registered against that class.
     */
    override fun getTransformObject(): Class<Action> = AddSectionAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val actionModel = super.convert(transferObject) as AddSectionActionModel
        if (transferObject is AddSectionAction) {
            val action = transferObject
            // A null section stays null instead of becoming the text "null"; any other value is
            // stored as its toString form.
            actionModel.section = if (action.section == null) null else action.section.toString()
            actionModel.sectionId = action.sectionId
            actionModel.sectionIndex = action.sectionIndex
            actionModel.replace = action.replace
        }
        return actionModel
    }
}
