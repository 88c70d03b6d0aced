/*
 * Supplies a new FormFieldUpdateRule for any rule model and ignores the model's contents.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.models.rules.RuleModel
import com.cybemex.hss.myverizon.atomic.views.validation.FormField
import com.cybemex.hss.myverizon.atomic.views.validation.Rule
import com.cybemex.hss.myverizon.atomic.views.validation.RuleFactory

class FormFieldUpdateRuleSupplier : RuleFactory.RuleSupplier<Rule<out FormField>> {

    override fun get(model: RuleModel): FormFieldUpdateRule {
        // No messages are passed in, so errorMessage stays null.
        return FormFieldUpdateRule()
    }
}
