/*
 * Builds a form-field effect model from its transfer object: subclasses supply an empty model
 * through getModel, and convert copies the shared fields onto it.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.FormFieldEffect

abstract class BaseFormFieldEffectConverter<T : FormFieldEffect, M : FormFieldEffectModel> :
    FormFieldEffectConverter<T, M> {

    abstract fun getModel(): M

    override fun convert(transferObject: T?): M {
        val model = getModel()
        // A null input returns the fresh model with none of these three fields copied.
        transferObject?.let {
            model.type = transferObject.type
            model.fieldKey = transferObject.fieldKey
            model.activatedRuleIds = transferObject.activatedRuleIds
        }
        return model
    }
}
