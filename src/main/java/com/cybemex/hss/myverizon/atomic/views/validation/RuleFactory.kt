/*
 * Builds Rule instances from a RuleModel by looking up the model's type in a shared registry of
 * suppliers. The companion's init fills that registry with one supplier for each Rules constant
 * except FIELDERROR, and callers can add or remove suppliers at runtime. getRule asks the matching
 * supplier for a new rule and copies the model's errorMessage onto it. It returns null when the
 * type is unknown or the supplier throws. Suppliers that need parameters cast the model to its own
 * subtype and copy its fields, so a model of another type leaves the rule's defaults.
 */
package com.cybemex.hss.myverizon.atomic.views.validation

import android.util.Log
import com.cybemex.hss.myverizon.atomic.models.rules.DateValidationRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.RegexRuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel
import com.cybemex.hss.myverizon.atomic.models.rules.ValidateMinMaxValueModel
import com.cybemex.hss.myverizon.atomic.models.rules.ValidateValueModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class RuleFactory {
    companion object {
        /**
         * Keyed by rule type strings, and shared by every caller because it lives in the companion
         * object.
         */
        val ruleMap = HashMap<String, RuleSupplier<Rule<out FormField>>>()
        fun getRule(ruleModel: RuleModel): Rule<out FormField>? {
            var rule: Rule<out FormField>? = null
            try{
                // An unknown type gives a null lookup, so rule stays null and nothing is copied.
                rule = ruleMap[ruleModel.type]?.get(ruleModel)
                // This replaces any errorMessage the supplier set on the rule.
                rule?.errorMessage = ruleModel.errorMessage
            } catch (ex: Exception){
                // The exception is only logged, and the method returns whatever rule was built
                // before the failure, possibly null.
                Log.d(ViewHelper.TAG , "Got exception during getRule ${ex.message}")
            }
            return rule
        }

        /**
         * Runs on first use of the companion, so the built-in suppliers are present before any
         * getRule or registerRuleSupplier call.
         */
        init {
            ruleMap[Rules.REQUIRED] = AllRequiredRuleSupplier()
            ruleMap[Rules.ANYREQUIRED] = AnyRequiredRuleSupplier()
            ruleMap[Rules.ALLVALUECHANGED] = AllValueChangedRuleSupplier()
            ruleMap[Rules.ANYVALUECHANGED] = AnyValueChangedRuleSupplier()
            ruleMap[Rules.REGEX] = RegexRuleSupplier()
            ruleMap[Rules.EQUALS] = EqualsRuleSupplier()
            ruleMap[Rules.NOT_EQUAL_TO] = NotEqualsRuleSupplier()
            ruleMap[Rules.EQUALSIGNORECASE] = EqualsIgnoreCaseRuleSupplier()
            ruleMap[Rules.DATEVALIDATION] = DateValidationRuleSupplier()
            ruleMap[Rules.VALIDATECREDITCARD] = ValidateCreditCardRuleSupplier()
            ruleMap[Rules.VALIDATEMINMAXVALUE] = ValidateMinMaxValueRuleSupplier()
            ruleMap[Rules.VALIDATEVALUE] = ValidateValueRuleSupplier()
        }

        fun registerRuleSupplier(name: String, ruleSupplier: RuleSupplier<Rule<out FormField>>){
            // The first registration wins: a second supplier under the same name is ignored and
            // logged. To replace a built-in, unregister it first.
            if (!ruleMap.containsKey(name)){
                ruleMap.put(name,ruleSupplier)
            }else{
                Log.d(ViewHelper.TAG , "----------------RuleSupplier with name: $name is already registered----------------")
            }
        }

        /**
         * Removing a name that is not registered changes nothing.
         */
        fun unregisterRuleSupplier(name: String){
            ruleMap.remove(name)
        }
    }

    /**
     * Suppliers without parameters build a new rule on every call, so separate forms never share
     * rule state.
     */
    class AllValueChangedRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): AllValueChangedRule{
            val rule = AllValueChangedRule()
            return rule
        }

    }

    class AnyValueChangedRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): AnyValueChangedRule{
            val rule = AnyValueChangedRule()
            return rule
        }

    }

    class AnyRequiredRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): AnyRequiredRule {
            val rule = AnyRequiredRule()
            return rule
        }

    }

    class AllRequiredRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): AllRequiredRule {
            val rule = AllRequiredRule()
            return rule
        }
    }

    class RegexRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): RegexRule {
            val rule = RegexRule()
            // For any other model type as? gives null, which leaves regex null, and RegexRule then
            // treats every field as valid.
            val ruleModel = model as? RegexRuleModel
            ruleModel?.let {
                rule.regex = ruleModel.regex
            }
            return rule
        }

    }

    class EqualsRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): EqualsRule {
            val rule = EqualsRule()
            return rule
        }

    }

    class NotEqualsRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): NotEqualRule {
            val rule = NotEqualRule()
            return rule
        }

    }

    class EqualsIgnoreCaseRuleSupplier : RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): EqualsIgnoreCaseRule {
            val rule = EqualsIgnoreCaseRule()
            return rule
        }

    }

    class DateValidationRuleSupplier : RuleSupplier<Rule<out FormField>>{
        override fun get(model: RuleModel): DateValidationRule {
            val rule = DateValidationRule()
            // For a model of another type, date, dateFormat and dateOperator keep the rule's
            // defaults.
            val ruleModel = model as? DateValidationRuleModel
            ruleModel?.let {
                rule.date = ruleModel.date
                rule.dateFormat = ruleModel.dateFormat
                rule.dateOperator = ruleModel.dateOperator
            }
            return rule
        }
    }

    class ValidateCreditCardRuleSupplier: RuleSupplier<Rule<out FormField>>{
        override fun get(model: RuleModel): ValidateCreditCardRule {
            var rule = ValidateCreditCardRule()
            return rule
        }

    }

    class ValidateValueRuleSupplier: RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): ValidateValueRule {
            val rule = ValidateValueRule()
            val ruleModel = model as? ValidateValueModel
            ruleModel?.let {
                rule.validValue = ruleModel.validValue
                rule.valueOperator = ruleModel.valueOperator
            }
            return rule
        }
    }

    class ValidateMinMaxValueRuleSupplier :
        RuleSupplier<Rule<out FormField>> {
        override fun get(model: RuleModel): ValidateMinMaxValueRule {
            val rule = ValidateMinMaxValueRule()
            val ruleModel = model as? ValidateMinMaxValueModel
            ruleModel?.let {
                rule.max = ruleModel.max
                rule.min = ruleModel.min
            }
            return rule
        }
    }
    
    /**
     * One supplier per rule type; get must return a rule built from the given model.
     */
    interface RuleSupplier<T : Rule<out FormField>> {
        fun get(model: RuleModel): T
    }
}
