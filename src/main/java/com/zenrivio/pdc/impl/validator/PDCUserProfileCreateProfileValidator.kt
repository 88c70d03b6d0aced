/*
 * Tightens the update rules for profile creation: a name, a date of birth and at least one address
 * must be present before the update checks run.
 */
package com.zenrivio.pdc.impl.validator

import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCUserProfile

open class PDCUserProfileCreateProfileValidator
constructor(userProfile: PDCUserProfile)
    : PDCUserProfileUpdateProfileValidator(userProfile) {
    override fun validate(): Boolean {
        return userProfile.dob != null
                && userProfile.name != null
                && (userProfile.addresses?.size ?: 0) >=1
                && super.validate()
    }
}
