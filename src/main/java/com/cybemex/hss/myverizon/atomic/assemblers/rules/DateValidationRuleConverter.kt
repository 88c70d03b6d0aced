/*
 * Converts a date rule into a DateValidationRuleModel: the base convert fills the common rule
 * fields first, then this override adds the date, operator and format.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.DateValidationRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.DateRule

class DateValidationRuleConverter : BaseRuleConverter<DateRule, DateValidationRuleModel>() {

    override fun getModel(): DateValidationRuleModel {
        return DateValidationRuleModel()
    }

    override fun convert(transferObject: DateRule?): DateValidationRuleModel {
        val model = super.convert(transferObject)
        // Skipped on null input, so the base result is returned as it is.
        transferObject?.let {
            model.date = transferObject.date
            model.dateOperator = transferObject.dateOperator
            model.dateFormat = transferObject.dateFormat
        }
        return model
    }
}
