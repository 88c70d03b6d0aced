/*
 * Rejects an empty email, otherwise returns whatever StringValidationUtils.isValidEmail decides
 * for the string.
 */
package com.zenrivio.pdc.impl.validator

import com.android.mcafee.util.StringValidationUtils
import com.zenrivio.sdk.pdc.validator.PDCFieldValidator

class PDCEmailFieldValidator(val email : String) : PDCFieldValidator{
    override fun validate(): Boolean {
        if( email.isEmpty() ) return false
        return StringValidationUtils.isValidEmail(email)
    }
}
