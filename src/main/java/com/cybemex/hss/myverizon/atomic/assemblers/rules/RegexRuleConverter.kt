/*
 * Converts a regex rule: the base convert fills the common rule fields on a new RegexRuleModel,
 * then the regex is copied on top.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.RegexRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.RegexRule

open class RegexRuleConverter : BaseRuleConverter<RegexRule, RegexRuleModel>() {
    override fun getModel(): RegexRuleModel {
        return RegexRuleModel()
    }

    override fun convert(transferObject: RegexRule?): RegexRuleModel {
        val model = super.convert(transferObject)
        // Nothing extra is copied for null input.
        transferObject?.let {
            model.regex = transferObject.regex
        }
        return model
    }

}
