/*
 * Implements the enable effect: setEffect enables or disables the field to match its flag and
 * fires the validator's update callback only when the enabled state changed. It then updates the
 * activated rules with the same flag, and validate runs the validator's effect rules.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import android.util.Log
import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel

/**
 * This class inherits the [Effect] interface and contains the implementation of enable effect.
 */
class EnableEffect : Effect<FormField> {
  override fun setEffect(needToEnable: Boolean, field: FormField, effectModel: FormFieldEffectModel, formValidator: AtomicFormValidator) {
    val tempEnabled = field.isEnabled
    if (needToEnable) {
      field.enable()
    } else {
      field.disable()
    }
    // A disabled field with needToEnable true counts as a change, for example.
    if (needToEnable != tempEnabled) {
      formValidator.formFieldUpdateAction?.invoke(field.fieldKey)
      Log.d("Effects", "formFieldUpdateAction invoked on " + field.fieldKey)
    }
    formValidator.updateRules(needToEnable, effectModel.activatedRuleIds, field.fieldKey)
  }

  override fun validate(field: FormField, effectModel: FormFieldEffectModel, formValidator: AtomicFormValidator): Boolean =
    formValidator.runEffectRules(effectModel)
}
