package com.cybemex.hss.myverizon.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel

/**
 * This class contains the implementation of dynamic rule effect.
 */
class DynamicRuleEffect : Effect<FormField> {
  /**
   * triggers the update of the rules activated by [effectModel]
   * @param validity - [Boolean] - passed on to the rule update
   * @param field - [FormField] - its key is passed on to the rule update
   * @param effectModel - [FormFieldEffectModel] used to update the ruleIds
   * @param formValidator - [AtomicFormValidator]
   */
  override fun setEffect(
    validity: Boolean,
    field: FormField,
    effectModel: FormFieldEffectModel,
    formValidator: AtomicFormValidator
  ) {
    // Unlike the enable and disable effects, this touches no field state and never invokes the
    // update action.
    formValidator.updateRules(validity, effectModel.activatedRuleIds, field.fieldKey)
  }

  /**
   * check if the effect rules pass
   * @param field - [FormField] Not used
   * @param effectModel - [FormFieldEffectModel] used for the effect rules
   * @param formValidator - [AtomicFormValidator] runs the effect rules
   */
  override fun validate(
    field: FormField,
    effectModel: FormFieldEffectModel,
    formValidator: AtomicFormValidator
  ): Boolean = formValidator.runEffectRules(effectModel)
}
