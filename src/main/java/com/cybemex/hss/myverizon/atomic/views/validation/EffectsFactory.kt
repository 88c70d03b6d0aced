/*
 * Turns a FormFieldEffectModel into an Effect by looking up its type in a shared, mutable map of
 * suppliers, and each supplier builds a fresh effect instance on every call. The companion map
 * starts with the four built-in keys from Effects. At runtime, callers can add suppliers under new
 * names or remove any entry, built-in ones included.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import android.util.Log
import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

/**
 * This class is responsible for [Effect] creation.
 *
 */
class EffectsFactory {
  class DisableFormFieldEffectSupplier : EffectSupplier<Effect<out FormField>> {
    override fun get(model: FormFieldEffectModel): DisableEffect = DisableEffect()
  }

  class EnableFormFieldEffectSupplier : EffectSupplier<Effect<out FormField>> {
    override fun get(model: FormFieldEffectModel): EnableEffect = EnableEffect()
  }

  class ClearTextFormFieldEffectSupplier : EffectSupplier<Effect<out FormField>> {
    override fun get(model: FormFieldEffectModel): ClearTextEffect = ClearTextEffect()

  }

  class DynamicRuleFormFieldEffectSupplier : EffectSupplier<Effect<out FormField>> {
    override fun get(model: FormFieldEffectModel): DynamicRuleEffect = DynamicRuleEffect()
  }

  /**
   * Contains [EffectSupplier] mapping
   *
   */
  companion object {
    /**
     * Process-wide map keyed by effect type; the four built-in suppliers are inserted here, and
     * later register or unregister calls change it for every caller.
     */
    @Suppress("UNCHECKED_CAST")
    val effectMap = hashMapOf<String, EffectSupplier<Effect<out FormField>>>().apply {
      put(Effects.ENABLE_FORM_FIELD_EFFECT, EnableFormFieldEffectSupplier() as EffectSupplier<Effect<out FormField>>)
      put(Effects.DISABLE_FORM_FIELD_EFFECT, DisableFormFieldEffectSupplier() as EffectSupplier<Effect<out FormField>>)
      put(Effects.CLEAR_FORM_FIELD_EFFECT, ClearTextFormFieldEffectSupplier() as EffectSupplier<Effect<out FormField>>)
      put(Effects.DYNAMIC_RULE_FORM_FIELD_EFFECT, DynamicRuleFormFieldEffectSupplier() as EffectSupplier<Effect<out FormField>>)

    }

    /**
     * Returns null when the type has no supplier or the supplier throws; the exception is only
     * logged.
     */
    fun getEffect(effectModel: FormFieldEffectModel): Effect<out FormField>? {
      return try {
        effectMap[effectModel.type]?.get(effectModel)
      } catch (e: Exception) {
        Log.d(ViewHelper.TAG, "Got exception during getEffect " + e.message)
        null
      }
    }

    /**
     * First registration wins: if the name is already present, built-in or not, the existing
     * supplier is kept and the new one is only logged and dropped.
     */
    fun registerRuleSupplier(name: String, ruleSupplier: EffectSupplier<Effect<out FormField>>) {
      if (!effectMap.containsKey(name)) {
        effectMap[name] = ruleSupplier
      } else {
        Log.d(ViewHelper.TAG, "----------------RuleSupplier with name: $name is already registered----------------")
      }
    }

    fun unregisterRuleSupplier(name: String) {
      effectMap.remove(name)
    }
  }

  interface EffectSupplier<T : Effect<out FormField>> {
    fun get(model: FormFieldEffectModel): T
  }
}
