/*
 * Supplies a plain FormFieldEffectModel to the base converter, so converting copies only the
 * effect's type, field key and activated rule ids.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.FormFieldEffect

class DynamicRuleFormFieldEffectConverter :
    BaseFormFieldEffectConverter<FormFieldEffect, FormFieldEffectModel>() {

    override fun getModel(): FormFieldEffectModel {
        return FormFieldEffectModel()
    }
}
