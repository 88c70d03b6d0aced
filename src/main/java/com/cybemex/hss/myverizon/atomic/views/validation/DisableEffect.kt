/*
 * Implements the disable effect: setEffect sets the field's enabled state to the opposite of its
 * flag and fires the validator's update callback only on a real change. It then updates the
 * activated rules with the enabled flag, and validate runs the validator's effect rules.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import android.util.Log
import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel

/**
 * This class contains the implementation of disable effect.
 */
class DisableEffect : Effect<FormField> {
  override fun setEffect(
    needToDisable: Boolean,
    field: FormField,
    effectModel: FormFieldEffectModel,
    formValidator: AtomicFormValidator
  ) {
    val tempEnabled = field.isEnabled
    if (needToDisable) {
      field.disable()
    } else {
      field.enable()
    }
    // Equal values mean the state flipped, e.g. an enabled field (true) with needToDisable true.
    if (needToDisable == tempEnabled) {
      formValidator.formFieldUpdateAction?.invoke(field.fieldKey)
      Log.d("Effects", "formFieldUpdateAction invoked on " + field.fieldKey)
    }
    formValidator.updateRules(!needToDisable, effectModel.activatedRuleIds, field.fieldKey)
  }

  override fun validate(
    field: FormField,
    effectModel: FormFieldEffectModel,
    formValidator: AtomicFormValidator
  ): Boolean = formValidator.runEffectRules(effectModel)
}
