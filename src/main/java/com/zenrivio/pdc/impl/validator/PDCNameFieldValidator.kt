/*
 * Checks the first, middle and last parts of a name and records each failure as a bit flag, so
 * callers of validateWithSpecific can tell which part failed. validate is true only when no bit is
 * set.
 */
package com.zenrivio.pdc.impl.validator

import com.zenrivio.pdc.impl.validator.ValidatorUtils.validateFieldLength
import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCName
import com.zenrivio.sdk.pdc.validator.PDCFieldValidator

class PDCNameFieldValidator(val name: PDCName) : PDCFieldValidator{

    override fun validate() = validateWithSpecific() == 0

    override fun validateWithSpecific(): Int {
        var errorBits = 0
        with(name) {
            if (!validateFieldLength(first, 1, 100))
                errorBits = errorBits or ERROR_INVALID_FIRST_NAME

            // A null or empty middle name is skipped, so it never sets its bit.
            if (middle != null && (middle!!.isNotEmpty()) && !validateFieldLength(middle, 0, 100))
                errorBits = errorBits or ERROR_INVALID_MIDDLE_NAME

            if (!validateFieldLength(last, 1, 100))
                errorBits = errorBits or ERROR_INVALID_LAST_NAME
        }

        // Flags combine with OR, so an invalid first and last name give 1 or 4 = 5.
        return errorBits
    }

    companion object{
        const val ERROR_INVALID_FIRST_NAME = 0x00000001
        const val ERROR_INVALID_MIDDLE_NAME = 0x00000002
        const val ERROR_INVALID_LAST_NAME = 0x00000004
    }
}
