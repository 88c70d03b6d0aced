/*
 * Creates a fresh CheckboxSelectionRuleImpl for each call and copies count from the rule model
 * onto it.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.Rule
import com.cybemex.hss.myverizon.atomic.views.validation.RuleFactory

class CheckboxSelectionRuleSupplier : RuleFactory.RuleSupplier<Rule<out FormField>> {

    override fun get(model: RuleModel): CheckboxSelectionRuleImpl {

        val rule = CheckboxSelectionRuleImpl()

        // Any other model type produces a rule that keeps the default count of 2.
        if (model is CheckboxSelectionRuleModel) {

            // A null count also falls back to 2.
            rule.count = model.count ?: 2

        }

        return rule
    }
}
