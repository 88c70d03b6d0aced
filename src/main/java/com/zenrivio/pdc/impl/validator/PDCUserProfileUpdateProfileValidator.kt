/*
 * Validates a profile for update, where every field is optional: each non-null part is checked,
 * and the first invalid value ends with false. Name, date of birth, other names and addresses use
 * their own isValid, while emails and phone numbers go through validators from
 * PDCFieldValidatorFactory. A counter records how many fields were supplied, so a profile with
 * nothing set fails.
 */
package com.zenrivio.pdc.impl.validator

import com.zenrivio.sdk.pdc.PDCUserProfileService.PDCUserProfile
import com.zenrivio.sdk.pdc.validator.PDCFieldValidator
import com.zenrivio.sdk.pdc.validator.PDCFieldValidatorFactory

open class PDCUserProfileUpdateProfileValidator
constructor(userProfile: PDCUserProfile) : PDCFieldValidator{

    // Exposed so the create-profile subclass can apply its presence checks to the same profile.
    val userProfile : PDCUserProfile
    init {
        this.userProfile = userProfile
    }

    override fun validate(): Boolean {
        var counter = 0

        with(userProfile){
            if( null != name ) {
                if (!name!!.isValid()) return false
                counter++
            }

            if( null != dob ) {
                if (!dob!!.isValid()) return false
                counter++
            }

            if( null != otherNames ) {
                if (!otherNames!!.isEmpty()) {
                    for (other in otherNames!!) {
                        if (!other.isValid()) {
                            return false
                        }
                    }
                }
                // A present but empty list still counts as supplied, so a profile holding only an
                // empty otherNames list passes.
                counter++
            }

            if( null != addresses ) {
                if(!addresses!!.isEmpty()) {
                    for (address in addresses!!) {
                        if (!address.isValid()) {
                            return false
                        }
                    }
                }
                counter++
            }

            if( null != emails ) {
                if (!emails!!.isEmpty()) {
                    for (email in emails!!) {
                        if ( !PDCFieldValidatorFactory.getEmailFieldValidator(email).validate() ) {
                            return false
                        }
                    }
                }
                counter++
            }

            if( null != phoneNumbers) {
                if( !phoneNumbers!!.isEmpty()) {
                    for (phoneNumber in phoneNumbers!!) {
                        if ( !PDCFieldValidatorFactory.getPhoneNumberFieldValidator(phoneNumber).validate() ) {
                            return false
                        }
                    }
                }
                counter++
            }

            // The counter reaches at most six; zero means every field was null.
            return counter > 0
        }
    }
}
