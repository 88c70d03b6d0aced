/*
 * Supplies a plain FormFieldEffectModel to the base converter, so only the type, field key and
 * activated rule ids are copied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.FormFieldEffect

class ClearTextFormFieldEffectConverter :
    BaseFormFieldEffectConverter<FormFieldEffect, FormFieldEffectModel>() {

    override fun getModel(): FormFieldEffectModel {
        return FormFieldEffectModel()
    }
}
