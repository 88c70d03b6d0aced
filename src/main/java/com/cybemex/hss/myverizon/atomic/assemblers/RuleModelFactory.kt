/*
 * Turns JSON rule objects into RuleModel instances by looking up a rule name in a process-wide map
 * of suppliers. The companion's init block fills the map with twelve built-in names before any
 * lookup or registration can run, and callers can add or remove names later. Each supplier parses
 * the JSON into a transfer object with the shared MoleculeModelFactory.GSON and passes it to a
 * matching converter. Several names share one supplier shape, so distinct names can yield the same
 * model type.
 */
package com.cybemex.hss.myverizon.atomic.assemblers

import android.util.Log

import com.google.gson.JsonObject
import com.cybemex.hss.myverizon.atomic.assemblers.exception.RequiredFieldMissingException
import com.cybemex.hss.myverizon.atomic.assemblers.rules.DateValidationRuleConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.EqualsRuleConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.RegexRuleConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.RequiredRuleConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.ValidateCreditCardConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.ValidateMinMaxValueConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.ValidateValueConverter
import com.cybemex.hss.myverizon.atomic.assemblers.rules.ValueChangedRuleConverter
import com.cybemex.hss.myverizon.atomic.models.rules.DateValidationRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.EqualsRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.RegexRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.RequiredRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.ValidateCardRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.ValidateMinMaxValueModel
import com.cybemex.hss.myverizon.atomic.models.rules.ValidateValueModel
import com.cybemex.hss.myverizon.atomic.models.rules.ValueChangedRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.DateRule
import com.cybemex.hss.myverizon.atomic.net.tos.rules.EqualsRule
import com.cybemex.hss.myverizon.atomic.net.tos.rules.RegexRule
import com.cybemex.hss.myverizon.atomic.net.tos.rules.RequiredRule
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValidateCreditCard
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValidateMinMaxValue
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValidateValue
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValueChangedRule
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

import java.util.HashMap

import kotlin.UninitializedPropertyAccessException

class RuleModelFactory {
    companion object {
        /**
         * Keyed by the rule name given to getRuleModel. Each value is a supplier whose get builds
         * a fresh model on every call.
         */
        val ruleModelMap = HashMap<String, RuleModelSupplier<out RuleModel>>()
        /**
         * Runs once, on first use of the companion, so the built-in names are present before
         * registerRuleSupplier can see them. Registering any of these names afterwards is ignored
         * rather than replacing it.
         */
        init {
            ruleModelMap.put("allRequired", AllRequiredRuleModelSupplier())
            ruleModelMap.put("anyRequired", AnyRequiredRuleModelSupplier())
            ruleModelMap.put("allValueChanged", AllValueChangedRuleModelSupplier())
            ruleModelMap.put("anyValueChanged", AnyValueChangedRuleModelSupplier())
            ruleModelMap.put("regex", RegexRuleModelSupplier())
            ruleModelMap.put("equals", EqualsRuleModelSupplier())
            ruleModelMap.put("notEquals", NotEqualRuleModelSupplier())
            ruleModelMap.put("equalsIgnoreCase", EqualsIgnoreCaseRuleModelSupplier())
            ruleModelMap.put("dateValidation", DateValidationRuleModelSupplier())
            ruleModelMap.put("validateCreditCard", ValidateCreditCardRuleModelSupplier())
            ruleModelMap.put("validateMinMaxValue", ValidateMinMaxValueModelSupplier())
            ruleModelMap.put("validateValue", ValidateValueModelSupplier())
        }

        /**
         * Returns null for an unknown name, since ?. skips get when the lookup finds nothing. It
         * also returns null for any failure other than an unset lateinit property, which is
         * rethrown as an exception instead.
         */
        fun getRuleModel(ruleName: String,ruleObject: JsonObject) : RuleModel? {
            return try {
                ruleModelMap[ruleName]?.get(ruleObject)
            } catch (e: UninitializedPropertyAccessException) {
                Log.d(ViewHelper.TAG, "Got exception during getRuleModel ${e.message}")
                throw RequiredFieldMissingException(ruleName, e)
            } catch (e: Exception) {
                Log.d(ViewHelper.TAG, "Got exception during getRuleModel ${e.message}")
                null
            }
        }

        public fun registerRuleSupplier(name: String, ruleModelSupplier: RuleModelSupplier<out RuleModel>) {
            // First registration wins. A name already present, including any built-in, keeps its
            // supplier, and the new one is only logged.
            if (!(ruleModelMap.containsKey(name))) {
                ruleModelMap.put(name, ruleModelSupplier)
            } else {
                Log.d(ViewHelper.TAG, "----------------RuleModelSupplier with name: $name is already registered----------------")
            }
        }

        /**
         * Removing a built-in name makes getRuleModel return null for it until it is registered
         * again. Removing an absent name does nothing.
         */
        fun unregisterRuleSupplier(name: String) {
            ruleModelMap.remove(name)
        }
    }

    /**
     * Each call makes a new RequiredRuleConverter and parses through the shared Gson instance, so
     * no state is kept between calls.
     */
    class AllRequiredRuleModelSupplier : RuleModelSupplier<RequiredRuleModel>{
        override fun get(moleculeObject: JsonObject): RequiredRuleModel {
            return RequiredRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, RequiredRule::class.java))
        }
    }

    /**
     * Same body as the allRequired supplier. The lookup key is not passed to the converter, so
     * both names give a RequiredRuleModel built only from the JSON content.
     */
    class AnyRequiredRuleModelSupplier : RuleModelSupplier<RequiredRuleModel>{
        override fun get(moleculeObject: JsonObject): RequiredRuleModel {
            return RequiredRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, RequiredRule::class.java))
        }
    }

    class AllValueChangedRuleModelSupplier : RuleModelSupplier<ValueChangedRuleModel>{
        override fun get(moleculeObject: JsonObject): ValueChangedRuleModel {
            return ValueChangedRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, ValueChangedRule::class.java))
        }
    }

    /**
     * Mirrors the allValueChanged supplier line for line; only the map key differs.
     */
    class AnyValueChangedRuleModelSupplier : RuleModelSupplier<ValueChangedRuleModel>{
        override fun get(moleculeObject: JsonObject): ValueChangedRuleModel {
            return ValueChangedRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, ValueChangedRule::class.java))
        }
    }

    class RegexRuleModelSupplier : RuleModelSupplier<RegexRuleModel>{
        override fun get(moleculeObject: JsonObject): RegexRuleModel {
            return RegexRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, RegexRule::class.java))
        }
    }

    class EqualsRuleModelSupplier : RuleModelSupplier<EqualsRuleModel>{
        override fun get(moleculeObject: JsonObject): EqualsRuleModel {
            return EqualsRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, EqualsRule::class.java))
        }
    }

    /**
     * Registered under notEquals, yet built by the same EqualsRuleConverter as equals. Any
     * difference between the two can come only from the JSON fields, not from this supplier.
     */
    class NotEqualRuleModelSupplier : RuleModelSupplier<EqualsRuleModel>{
        override fun get(moleculeObject: JsonObject): EqualsRuleModel {
            return EqualsRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, EqualsRule::class.java))
        }
    }

    /**
     * Also shares the equals path, so equalsIgnoreCase and equals produce the same EqualsRuleModel
     * type.
     */
    class EqualsIgnoreCaseRuleModelSupplier : RuleModelSupplier<EqualsRuleModel>{
        override fun get(moleculeObject: JsonObject): EqualsRuleModel {
            return EqualsRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, EqualsRule::class.java))
        }
    }

    class DateValidationRuleModelSupplier : RuleModelSupplier<DateValidationRuleModel>{
        override fun get(moleculeObject: JsonObject): DateValidationRuleModel {
            return DateValidationRuleConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, DateRule::class.java))
        }
    }

    class ValidateCreditCardRuleModelSupplier: RuleModelSupplier<ValidateCardRuleModel> {
        override fun get(moleculeObject: JsonObject): ValidateCardRuleModel {
            return ValidateCreditCardConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, ValidateCreditCard::class.java))
        }
    }

    class ValidateValueModelSupplier: RuleModelSupplier<ValidateValueModel> {
        override fun get(moleculeObject: JsonObject): ValidateValueModel {
            return ValidateValueConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, ValidateValue::class.java))
        }
    }

    class ValidateMinMaxValueModelSupplier: RuleModelSupplier<ValidateMinMaxValueModel> {
        override fun get(moleculeObject: JsonObject): ValidateMinMaxValueModel {
            return ValidateMinMaxValueConverter().convert(MoleculeModelFactory.GSON.fromJson(moleculeObject, ValidateMinMaxValue::class.java))
        }
    }

    /**
     * This is the contract for registerRuleSupplier: get receives the raw rule JSON and may throw.
     * getRuleModel handles the throw, so implementations need not catch.
     */
    interface RuleModelSupplier<T>{
        fun get(moleculeObject: JsonObject) : T
    }
}
