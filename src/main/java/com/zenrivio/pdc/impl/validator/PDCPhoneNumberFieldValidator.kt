/*
 * Rejects an empty phone number, otherwise returns whatever StringValidationUtils.isValidMobile
 * decides for the string.
 */
package com.zenrivio.pdc.impl.validator

import com.android.mcafee.util.StringValidationUtils
import com.zenrivio.sdk.pdc.validator.PDCFieldValidator

class PDCPhoneNumberFieldValidator(val phoneNumber : String) : PDCFieldValidator{
    override fun validate(): Boolean {
        if( phoneNumber.isEmpty() ) return false
        return StringValidationUtils.isValidMobile(phoneNumber)
    }
}
