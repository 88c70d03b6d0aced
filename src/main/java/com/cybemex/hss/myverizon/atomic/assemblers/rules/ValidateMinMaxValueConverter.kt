/*
 * Converts a min/max value rule: the base convert fills the common rule fields on a new
 * ValidateMinMaxValueModel, then this override copies the max and min bounds.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.ValidateMinMaxValueModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValidateMinMaxValue

class ValidateMinMaxValueConverter :
    BaseRuleConverter<ValidateMinMaxValue, ValidateMinMaxValueModel>() {

    override fun getModel(): ValidateMinMaxValueModel {
        return ValidateMinMaxValueModel()
    }

    override fun convert(transferObject: ValidateMinMaxValue?): ValidateMinMaxValueModel {
        val model = super.convert(transferObject)
        // Null input skips this, leaving the base result.
        transferObject?.let {
            model.max = transferObject.max
            model.min = transferObject.min
        }
        return model
    }
}
