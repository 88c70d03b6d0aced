/*
 * A FormFieldEffectModel subtype that adds no fields or behaviour of its own.
 */
package com.cybemex.hss.myverizon.atomic.models.rules

class EnableDisableFormFieldEffectModel : FormFieldEffectModel() {
}
