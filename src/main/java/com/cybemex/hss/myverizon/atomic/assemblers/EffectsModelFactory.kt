/*
 * Maps form-field effect names to suppliers that turn an effect's JSON object into a
 * FormFieldEffectModel. It follows the same registry pattern as BehaviorModelFactory: a
 * companion-object map filled at init, lookups that return null for unknown names or most
 * failures, and first-wins registration. A read of an unset lateinit property during conversion is
 * rethrown as RequiredFieldMissingException carrying the effect name.
 */
package com.cybemex.hss.myverizon.atomic.assemblers

import android.util.Log
import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.rules.ClearTextFormFieldEffectConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.DynamicRuleFormFieldEffectConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.EnableDisableFormFieldConverter
import com.cybemex.hss.myverizon.atomic.models.rules.EnableDisableFormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.models.rules.FormFieldEffectModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.EnableDisableFormFieldEffect
import com.cybemex.hss.myverizon.atomic.net.tos.rules.FormFieldEffect
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class EffectsModelFactory {

    interface EffectModelSupplier<T> {
        fun get(moleculeObject: JsonObject): T
    }

    class EnableDisableFormFieldEffectModelSupplier :
        EffectModelSupplier<FormFieldEffectModel> {
        /**
         * Overrides get with the narrower EnableDisableFormFieldEffectModel return type, which
         * Kotlin allows because return types are covariant, while the interface type stays
         * FormFieldEffectModel for the map.
         */
        override fun get(moleculeObject: JsonObject): EnableDisableFormFieldEffectModel {
            val effect =
                MoleculeModelFactory.GSON.fromJson(moleculeObject, EnableDisableFormFieldEffect::class.java)
            return EnableDisableFormFieldConverter().convert(effect)
        }
    }

    class ClearTextFormFieldEffectModelSupplier :
        EffectModelSupplier<FormFieldEffectModel> {
        /**
         * Parses the same FormFieldEffect class as the dynamic-rule supplier; only the converter
         * differs.
         */
        override fun get(moleculeObject: JsonObject): FormFieldEffectModel {
            val effect =
                MoleculeModelFactory.GSON.fromJson(moleculeObject, FormFieldEffect::class.java)
            return ClearTextFormFieldEffectConverter().convert(effect)
        }
    }

    class DynamicRuleFormFieldEffectModelSupplier :
        EffectModelSupplier<FormFieldEffectModel> {
        override fun get(moleculeObject: JsonObject): FormFieldEffectModel {
            val effect =
                MoleculeModelFactory.GSON.fromJson(moleculeObject, FormFieldEffect::class.java)
            return DynamicRuleFormFieldEffectConverter().convert(effect)
        }
    }
    companion object{
        val effectModelMap: HashMap<String, EffectModelSupplier<out FormFieldEffectModel>> =
            HashMap()

        init {
            // Enable and disable each get their own instance of the same supplier, and the key
            // name is not passed on, so both go through identical parsing and conversion.
            effectModelMap["enableFormFieldEffect"] =
                EnableDisableFormFieldEffectModelSupplier()
            effectModelMap["disableFormFieldEffect"] =
                EnableDisableFormFieldEffectModelSupplier()
            effectModelMap["clearFormFieldEffect"] =
                ClearTextFormFieldEffectModelSupplier()
            effectModelMap["dynamicRuleFormFieldEffect"] =
                DynamicRuleFormFieldEffectModelSupplier()
        }

        /**
         * An unknown effectName returns null, and failures are logged at error level rather than
         * at debug level as in the behavior lookup.
         */
        fun getEffectModel(effectName: String, effectObject: JsonObject): FormFieldEffectModel? {
            var result: FormFieldEffectModel? = null
            try {
                val supplier = effectModelMap[effectName]
                supplier?.let {
                    result = it.get(effectObject)
                }
            } catch (re: UninitializedPropertyAccessException) {
                // Must precede the general catch, since this exception type is also an Exception.
                Log.e(ViewHelper.TAG, "Got exception during getEffectModel ${re.message}")
                // This is a very specific exception and could be thrown from the converters
                // So we rethrow it as a missing required field.
                throw RequiredFieldMissingException(effectName, re)
            } catch (e: Exception) {
                Log.e(ViewHelper.TAG, "Got exception during getEffectModel ${e.message}")
            }
            return result
        }

        fun registerEffectSupplier(name: String,
                                   effectModelSupplier:EffectModelSupplier<out FormFieldEffectModel>) {
            // Existing names, including the four built-ins, are never overwritten; a duplicate
            // registration is logged and ignored.
            if (!effectModelMap.containsKey(name)) {
                effectModelMap[name] = effectModelSupplier
            } else {
                Log.d(ViewHelper.TAG, "----------------EffectModelSupplier with name: $name is already registered----------------")
            }
        }

        /**
         * Has no effect if the name is absent.
         */
        fun unregisterEffectSupplier(name : String) {
            effectModelMap.remove(name)
        }
    }
}
