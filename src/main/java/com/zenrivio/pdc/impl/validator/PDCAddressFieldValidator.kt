/*
 * Accepts an address only when country, state and city are all non-empty and the city and state
 * lengths pass validateFieldLength; country is checked only for being empty.
 */
package com.zenrivio.pdc.impl.validator

import com.zenrivio.pdc.impl.validator.ValidatorUtils.validateFieldLength
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCAddress
import com.zenrivio.sdk.pdc.validator.PDCFieldValidator

class PDCAddressFieldValidator(val address: PDCAddress) : PDCFieldValidator{
    override fun validate(): Boolean {
        with(address) {
            if (country.isEmpty() || state.isEmpty() || city.isEmpty())
                return false
            return validateFieldLength(city, 2, 100)
                    && validateFieldLength(state, 2, 10)
        }
    }
}
