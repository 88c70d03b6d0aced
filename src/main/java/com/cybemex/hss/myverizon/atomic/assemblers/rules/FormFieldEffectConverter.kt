/*
 * Contract for turning a possibly null form-field effect transfer object into a non-null model of
 * the given type.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.FormFieldEffect

interface FormFieldEffectConverter<T: FormFieldEffect, M: FormFieldEffectModel> {
    fun convert(transferObject: T?): M
}
