/*
 * Turns a parsed _ValidateYearCompletionRule into a ValidateYearCompletionRuleModel by copying
 * years onto the model that the base converter's convert returns.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.assemblers.rules.BaseRuleConverter

open class ValidateYearCompletionRuleConverter :
    BaseRuleConverter<_ValidateYearCompletionRule, ValidateYearCompletionRuleModel>() {
    override fun getModel(): ValidateYearCompletionRuleModel = ValidateYearCompletionRuleModel()

    override fun convert(transferObject: _ValidateYearCompletionRule?): ValidateYearCompletionRuleModel {
        val model = super.convert(transferObject)
        // A null input skips the copy, so years keeps the model's existing value.
        transferObject?.let {
            model.years = transferObject.years
        }
        return model
    }
}
