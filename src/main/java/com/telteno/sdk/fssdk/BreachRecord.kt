package com.telteno.sdk.fssdk

/**
 * One breach entry whose fields each hold a BreachField, or null when that field was not supplied.
 * Every field defaults to null, so callers can build a record with named arguments for only the
 * fields they have. The exception is socials, which is never null: when it is omitted, each record
 * gets its own new SocialBreachFields(). Being a data class, equals, hashCode, copy and toString
 * cover every constructor property, socials included, so two records with the same field values
 * compare equal. The componentN functions and positional constructor calls follow declaration
 * order. Adding a new field with a null default at the end keeps existing calls compiling, while
 * inserting one in the middle shifts positional arguments and destructuring.
 */
data class BreachRecord(
    /**
     * Breach record for full name field
     */
    public val fullName: BreachField? = null,
    /**
     * Breach record for postal code field
     */
    public val postalCode: BreachField? = null,
    /**
     * Breach record for credit card bin field
     */
    public val creditCardBin: BreachField? = null,
    /**
     * Breach record for last four digit of credit card field
     */
    public val creditCardLastFour: BreachField? = null,
    /**
     * Breach record for date of birth field
     */
    public val dob: BreachField? = null,
    /**
     * Breach record for passport number field
     */
    public val passportNumber: BreachField? = null,
    /**
     * Breach record for passport issue date field
     */
    public val passportIssueDate: BreachField? = null,
    /**
     * Breach record for passport expiration date field
     */
    public val passportExpDate: BreachField? = null,
    /**
     * Breach record for passport issue country/region field
     */
    public val passportCountry: BreachField? = null,
    /**
     * Breach record for last four digit of social security number field
     */
    public val ssnLastFour: BreachField? = null,
    /**
     * Breach record for social security number field
     */
    public val socialSecurityNumber: BreachField? = null,
    /**
     * Breach record for bank number field
     */
    public val bankNumber: BreachField? = null,
    /**
     * Breach record for credit card expiration field
     */
    public val creditCardExpiration: BreachField? = null,
    /**
     * Breach record for credit card code field
     */
    public val creditCardCode: BreachField? = null,
    /**
     * Breach record for credit card type field
     */
    public val creditCardType: BreachField? = null,
    /**
     * Breach record for national ID field
     */
    public val nationalId: BreachField? = null,
    /**
     * Breach record for drivers license field
     */
    public val driversLicense: BreachField? = null,
    /**
     * Breach record for password field
     */
    public val password: BreachField? = null,
    /**
     * Breach record for email field
     */
    public val email: BreachField? = null,
    /**
     * Breach record for country field
     */
    public val country: BreachField? = null,
    /**
     * Breach record for address 1 field
     */
    public val address1: BreachField? = null,
    /**
     * Breach record for address 2 field
     */
    public val address2: BreachField? = null,
    /**
     * Breach record for city field
     */
    public val city: BreachField? = null,
    /**
     * Breach record for state field
     */
    public val state: BreachField? = null,
    /**
     * Breach record for username field
     */
    public val username: BreachField? = null,
    /**
     * Breach record for geolocation field
     */
    public val geolocation: BreachField? = null,
    /**
     * Breach record for phone field
     */
    public val phone: BreachField? = null,
    /**
     * Breach record for medical insurance number field
     */
    public val medicalInsuranceNumber: BreachField? = null,
    /**
     * Breach record for DEA Registration Number field
     */
    public val deaRegistrationNumber: BreachField? = null,
    /**
     * Breach record for Medical Insurance Provider field
     */
    public val medicalInsuranceProvider: BreachField? = null,
    /**
     * Breach record for social media field
     */
    public val socials: SocialBreachFields = SocialBreachFields()
)
