/*
 * Converts a value-validation rule: the base fills the common rule fields on a new
 * ValidateValueModel, then the valid value and its operator are copied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.ValidateValueModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValidateValue

class ValidateValueConverter : BaseRuleConverter<ValidateValue, ValidateValueModel>() {
    override fun getModel(): ValidateValueModel {
        return ValidateValueModel()
    }

    override fun convert(transferObject: ValidateValue?): ValidateValueModel {
        val model = super.convert(transferObject)
        // Skipped when the input is null.
        transferObject?.let {
            model.validValue = transferObject.validValue
            model.valueOperator = transferObject.valueOperator
        }
        return model
    }
}
