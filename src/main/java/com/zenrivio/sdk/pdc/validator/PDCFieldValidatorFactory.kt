/*
 * Maps each kind of profile input to its concrete validator and returns it typed only as
 * PDCFieldValidator, so callers see just validate and validateWithSpecific. Nothing is cached:
 * each call builds a new validator bound to the argument passed in. Addresses, dates of birth,
 * names, emails and phone numbers each get their own class.
 */
package com.zenrivio.sdk.pdc.validator

import com.zenrivio.pdc.impl.validator.PDCAddressFieldValidator
import com.zenrivio.pdc.impl.validator.PDCDOBFieldValidator
import com.zenrivio.pdc.impl.validator.PDCEmailFieldValidator
import com.zenrivio.pdc.impl.validator.PDCNameFieldValidator
import com.zenrivio.pdc.impl.validator.PDCPhoneNumberFieldValidator
import com.zenrivio.pdc.impl.validator.PDCUserProfileCreateProfileValidator
import com.zenrivio.pdc.impl.validator.PDCUserProfileUpdateProfileValidator
import com.zenrivio.sdk.pdc.PDCUserProfileService

object PDCFieldValidatorFactory {

    fun getAddressFieldValidator(address: PDCUserProfileService.PDCAddress): PDCFieldValidator {
        return PDCAddressFieldValidator(address)
    }

    fun getDOBFieldValidator(dob: PDCUserProfileService.PDCDob): PDCFieldValidator {
        return PDCDOBFieldValidator(dob)
    }

    fun getEmailFieldValidator(email: String): PDCFieldValidator {
        return PDCEmailFieldValidator(email)
    }

    fun getNameFieldValidator(name: PDCUserProfileService.PDCName): PDCFieldValidator {
        return PDCNameFieldValidator(name)
    }

    fun getPhoneNumberFieldValidator(phoneNumber: String): PDCFieldValidator {
        return PDCPhoneNumberFieldValidator(phoneNumber)
    }

    /**
     * Creating and updating a whole profile use separate validator classes, so pick the one
     * matching the operation being performed.
     */
    fun getUserProfileCreateProfileValidator(userProfile: PDCUserProfileService.PDCUserProfile): PDCFieldValidator {
        return PDCUserProfileCreateProfileValidator(userProfile)
    }

    fun getUserProfileUpdateProfileValidator(userProfile: PDCUserProfileService.PDCUserProfile): PDCFieldValidator {
        return PDCUserProfileUpdateProfileValidator(userProfile)
    }
}
