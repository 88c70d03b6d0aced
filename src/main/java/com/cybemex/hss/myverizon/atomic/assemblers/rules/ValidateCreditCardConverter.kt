/*
 * Turns a ValidateCreditCard rule into a ValidateCardRuleModel; convert only delegates to the
 * base, so only the common rule fields are copied.
 */
package com.cybemex.hss.myverizon.atomic.assemblers.rules

import com.cybemex.hss.myverizon.atomic.models.rules.ValidateCardRuleModel
import com.cybemex.hss.myverizon.atomic.net.tos.rules.ValidateCreditCard

class ValidateCreditCardConverter : BaseRuleConverter<ValidateCreditCard, ValidateCardRuleModel>() {
    override fun getModel(): ValidateCardRuleModel {
        return ValidateCardRuleModel()
    }

    override fun convert(transferObject: ValidateCreditCard?): ValidateCardRuleModel {
        return super.convert(transferObject)
    }
}
