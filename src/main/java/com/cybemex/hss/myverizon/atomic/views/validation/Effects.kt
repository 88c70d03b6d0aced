/*
 * Holds the string type keys under which EffectsFactory maps FormFieldEffectModel.type values to
 * effect suppliers.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

/**
 * Contains all the ids of all [Effect]s
 *
 */
object Effects {
  const val DISABLE_FORM_FIELD_EFFECT = "disableFormFieldEffect"
  const val ENABLE_FORM_FIELD_EFFECT = "enableFormFieldEffect"
  const val CLEAR_FORM_FIELD_EFFECT = "clearFormFieldEffect"
  const val DYNAMIC_RULE_FORM_FIELD_EFFECT = "dynamicRuleFormFieldEffect"
}
