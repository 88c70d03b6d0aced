/*
 * Converts a required rule to a RequiredRuleModel; convert only delegates to the base, so just
 * type, rule id, field list and error message are copied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.RequiredRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.RequiredRule

open class RequiredRuleConverter : BaseRuleConverter<RequiredRule, RequiredRuleModel>() {
    override fun getModel(): RequiredRuleModel {
        return RequiredRuleModel()
    }

    override fun convert(transferObject: RequiredRule?): RequiredRuleModel {
        return super.convert(transferObject)
    }
}
