/*
 * Converts a value-changed rule into a ValueChangedRuleModel; convert only calls the base, so the
 * result carries just type, rule id, field list and error message.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.ValueChangedRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValueChangedRule

open class ValueChangedRuleConverter : BaseRuleConverter<ValueChangedRule, ValueChangedRuleModel>() {
    override fun getModel(): ValueChangedRuleModel {
        return ValueChangedRuleModel()
    }

    override fun convert(transferObject: ValueChangedRule?): ValueChangedRuleModel {
        return super.convert(transferObject)
    }
}
