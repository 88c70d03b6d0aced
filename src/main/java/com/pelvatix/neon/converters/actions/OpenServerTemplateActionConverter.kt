/*
 * Converts an OpenServerTemplateAction into an OpenServerTemplateActionModel. ActionConverter
 * builds the model, then templateName, templatePageType, pathParameter, requestBody and
 * queryParams are assigned directly, with no nested conversion. The class is open, so subclasses
 * can override convert and extend these steps.
 */
package com.pelvatix.neon.converters.actions

import com.pelvatix.neon.models.actions.OpenServerTemplateActionModel
import com.pelvatix.neon.transformobjects.actions.OpenServerTemplateAction
import com.cybemex.hss.myverizon.atomic.assemblers.atoms.ActionConverter
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class OpenServerTemplateActionConverter : ActionConverter() {
    override fun getModel(): ActionModel = OpenServerTemplateActionModel()

    @Suppress("UNCHECKED_CAST")
    override fun getTransformObject(): Class<Action> = OpenServerTemplateAction::class.java as Class<Action>

    override fun convert(transferObject: Action?): ActionModel {
        val model = super.convert(transferObject) as OpenServerTemplateActionModel
        // For null or any other Action type, none of the five fields are set here.
        if (transferObject is OpenServerTemplateAction) {
            model.templateName = transferObject.templateName
            model.templatePageType = transferObject.templatePageType
            model.pathParameter = transferObject.pathParameter
            model.requestBody = transferObject.requestBody
            model.queryParams = transferObject.queryParams
        }
        return model
    }
}
