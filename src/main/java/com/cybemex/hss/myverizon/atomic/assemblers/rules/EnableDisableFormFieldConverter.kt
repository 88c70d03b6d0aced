/*
 * Uses only the base effect conversion with an EnableDisableFormFieldEffectModel as the target, so
 * only the type, field key and activated rule ids are copied from the transfer object.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.EnableDisableFormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.EnableDisableFormFieldEffect

class EnableDisableFormFieldConverter :
    BaseFormFieldEffectConverter<EnableDisableFormFieldEffect, EnableDisableFormFieldEffectModel>() {

    override fun getModel(): EnableDisableFormFieldEffectModel {
        return EnableDisableFormFieldEffectModel()
    }
}
