/*
 * Creates a fresh ValidateYearCompletionRule for each call and copies years from the rule model
 * onto it.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.Rule
import com.cybemex.hss.myverizon.atomic.views.validation.RuleFactory

class ValidateYearCompletionRuleSupplier :
    RuleFactory.RuleSupplier<Rule<out FormField>> {

    override fun get(model: RuleModel): ValidateYearCompletionRule {

        val rule = ValidateYearCompletionRule()

        // Any other model type produces a rule that keeps its default of 16 years.
        if (model is ValidateYearCompletionRuleModel) {

            // A null years value also falls back to 16.
            rule.years = model.years ?: 16

        }

        return rule
    }
}
