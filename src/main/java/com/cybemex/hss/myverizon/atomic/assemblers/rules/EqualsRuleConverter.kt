/*
 * Converts an equals rule to an EqualsRuleModel; the override only delegates to the base, so just
 * the common rule fields are copied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.EqualsRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.EqualsRule

open class EqualsRuleConverter : BaseRuleConverter<EqualsRule, EqualsRuleModel>() {
    override fun getModel(): EqualsRuleModel {
        return EqualsRuleModel()
    }

    override fun convert(transferObject: EqualsRule?): EqualsRuleModel {
        return super.convert(transferObject)
    }
}
