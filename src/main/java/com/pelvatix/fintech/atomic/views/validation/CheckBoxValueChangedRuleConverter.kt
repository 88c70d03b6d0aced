/*
 * Turns a parsed CheckboxSelectionRule into a CheckboxSelectionRuleModel by copying count onto the
 * model that the base converter's convert returns.
 */
package com.pelvatix.fintech.atomic.views.validation

import com.cybemex.hss.myverizon.atomic.assemblers.rules.BaseRuleConverter

open class CheckBoxValueChangedRuleConverter :
    BaseRuleConverter<CheckboxSelectionRule, CheckboxSelectionRuleModel>() {
    override fun getModel(): CheckboxSelectionRuleModel = CheckboxSelectionRuleModel()

    override fun convert(transferObject: CheckboxSelectionRule?): CheckboxSelectionRuleModel {
        val model = super.convert(transferObject)
        // A null input skips the copy, so count keeps whatever value the model already has.
        transferObject?.let {
            model.count = transferObject.count
        }
        return model
    }
}
