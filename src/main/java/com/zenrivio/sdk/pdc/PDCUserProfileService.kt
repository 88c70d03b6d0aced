package com.zenrivio.sdk.pdc

import com.zenrivio.sdk.pdc.validator.PDCFieldValidatorFactory

/**
 * User Profile related APIs
 */
interface PDCUserProfileService {

    data class PDCName(val first: String,
                       val middle: String?,
                       val last: String) {

        /**
         *
         * @return true if the PDC name is valid
         */
        fun isValid(): Boolean {
            return PDCFieldValidatorFactory.getNameFieldValidator(this).validate()
        }
    }

    /**
     * Unlike the other profile types this is not a data class, so equals and hashCode compare
     * identity, not year, month and date.
     */
    class PDCDob(val year: Int, val month: Int, val date: Int) {
        /**
         *
         * @return true if the PDC dob is valid
         */
        fun isValid(): Boolean {
            return PDCFieldValidatorFactory.getDOBFieldValidator(this).validate()
        }

        /**
         *
         * @return dob in a yyyy-MM-dd format
         */
        fun toDate(): String {
            // Month and day are zero-padded to two digits but the year is not, so year 1990, month
            // 3, date 7 gives "1990-03-07" while year 99 gives "99-03-07". No range check happens
            // here; call isValid() first if the fields may be out of range.
            val sb = StringBuilder()
            sb.append(year).append('-')
            // Values of 10 or more are appended unchanged, so month 12 stays "12". A negative
            // value is also below 10 and would get a leading zero.
            if (month < 10)
                sb.append(0)
            sb.append(month).append('-')
            if (date < 10)
                sb.append(0)
            sb.append(date)
            return sb.toString()
        }

        override fun toString(): String {
            return "[year:$year,month:$month,date:$date]"
        }
    }

    /**
     * Every field has a default, so PDCAddress() with no arguments is a complete address for "new
     * york", "NY", "US" with current left null.
     */
    data class PDCAddress(val city: String = "new york",
                          val state: String = "NY",
                          val country: String = "US",
                          val current: Boolean? = null) {
        /**
         *
         * @return true if the pdc address is valid
         */
        fun isValid(): Boolean {
            return PDCFieldValidatorFactory.getAddressFieldValidator(this).validate()
        }
    }
    /**
     * Class that wraps the user profile info
     * @param name User name (first middle and last)
     * @param dob User date of birth
     * @param otherNames Other names, such as maiden name, aliases, etc
     * @param addresses Addresses
     * @param emails Email address
     * @param phoneNumbers Phone numbers
     */
    data class PDCUserProfile(val name: PDCName?,
                              val dob: PDCDob?,
                              val otherNames: List<PDCName>?,
                              val addresses: List<PDCAddress>?,
                              val emails: List<String>?,
                              val phoneNumbers: List<String>?) {

        /**
         *
         * @param isForCreateProfile true: Create profile, false: Update profile
         * @return true if the user profile is valid
         */
        fun isValid(isForCreateProfile: Boolean): Boolean {
            // Create and update use different validators, so the same profile can pass one check
            // and fail the other.
            val validator = if (isForCreateProfile)
                PDCFieldValidatorFactory.getUserProfileCreateProfileValidator(this)
            else PDCFieldValidatorFactory.getUserProfileUpdateProfileValidator(this)

            return validator.validate()
        }
    }

    /**
     * To get a reference of PDCUserProfileBuilder
     * @param name User name
     */
    class PDCUserProfileBuilder private constructor(private val name: PDCName?) {
        /**
         * Optional fields stay null until set or added to, so build() passes null, not an empty
         * list, for anything never supplied.
         */
        private var dob: PDCDob? = null
        private var otherNames: MutableList<PDCName>? = null
        private var addresses: MutableList<PDCAddress>? = null
        private var emails: MutableList<String>? = null
        private var phoneNumbers: MutableList<String>? = null

        /**
         * The constructor is private, so newBuilder is the only way to obtain a builder. A null
         * name is accepted here and left for the profile validators to judge.
         */
        companion object {
            fun newBuilder(name: PDCName?) = PDCUserProfileBuilder(name)
        }

        /**
         * To set user's date of birth
         * @param dob User date of birth
         */
        fun setDob(dob: PDCDob): PDCUserProfileBuilder {
            this.dob = dob
            return this
        }

        /**
         * To add one of user's other names
         * @param otherName Other name of user
         */
        fun addOtherName(otherName: PDCName): PDCUserProfileBuilder {
            // Create a new list only when there are other names
            if (otherNames == null) {
                otherNames = mutableListOf()
            }
            // After the null check the list is non-null, so this add always runs.
            otherNames?.add(otherName)
            return this
        }

        /**
         * To add one entry for user's addresses
         * @param address User address
         */
        fun addAddress(address: PDCAddress): PDCUserProfileBuilder {
            // Create a new list only when there are addresses
            if (addresses == null) {
                addresses = mutableListOf()
            }
            addresses?.add(address)
            return this
        }

        /**
         * To add user's email address
         * @param email Email address of user
         */
        fun addEmail(email: String): PDCUserProfileBuilder {
            // Create a new list only when there are emails
            if (emails == null) {
                emails = mutableListOf()
            }
            emails?.add(email)
            return this
        }

        /**
         * To add user's phone number
         * @param phoneNumber Phone number of user
         */
        fun addPhoneNumber(phoneNumber: String): PDCUserProfileBuilder {
            // Create a new list only when there are phone numbers
            if (phoneNumbers == null) {
                phoneNumbers = mutableListOf()
            }
            phoneNumbers?.add(phoneNumber)
            return this
        }

        /**
         * To build an object of PDCUserProfile
         * @return PDCUserProfile
         */
        fun build(): PDCUserProfile {
            // The builder's own mutable lists are passed on as they are, so adding to the builder
            // after build() changes lists the built profile refers to.
            return PDCUserProfile(name, dob, otherNames,
                    addresses, emails, phoneNumbers)
        }

    }

    /**
     * The scan count and scan time are carried as strings exactly as received, while userProfile
     * is the only non-nullable field.
     */
    data class PDCGetUserProfile(val lastScanned: String?,
                                 val manualScanCount: String?,
                                 val subscriptionType: String?,
                                 val enrollmentType: String?,
                                 val userProfile: PDCUserProfile)

    /**
     * Success delivers the fetched profile, while the shared PDCListener base carries whatever
     * else the listener must handle.
     */
    interface PDCGetProfileListener : PDCManager.PDCListener {
        fun onSuccess(getUserProfile: PDCGetUserProfile)
    }

    /**
     * Listener of create/update profile operations
     */
    interface PDCProfileListener : PDCManager.PDCListener {

        /**
         * Called when the create/update profile succeeded
         */
        fun onSuccess()
    }

    /**
     * To create a new user profile for given info
     * @param userProfile User profile info
     * @param listener A callback listener object
     * @param otherParams OtherParams
     */
    fun createProfile(userProfile: PDCUserProfile,
                      listener: PDCProfileListener,
                      otherParams: PDCManager.PDCOtherParams)

    /**
     * To update the existing user profile
     * @param userProfile User profile info
     * @param listener A callback listener object
     * @param otherParams OtherParams
     */
    fun updateProfile(userProfile: PDCUserProfile,
                      listener: PDCProfileListener,
                      otherParams: PDCManager.PDCOtherParams)


    /**
     * To get user profile details from the cache if available
     * @return PDCGetUserProfile
     */
    fun getCachedProfile(): PDCGetUserProfile?


    /**
     * To get user profile details
     * @param listener A callback listener object
     * @param otherParams OtherParams
     */
    fun getProfile(listener: PDCGetProfileListener,
                   otherParams: PDCManager.PDCOtherParams)

    /**
     * To delete user profile details
     * @param listener A callback listener object
     * @param otherParams OtherParams
     */
    fun deleteProfile(listener: PDCProfileListener,
                      otherParams: PDCManager.PDCOtherParams)

}
