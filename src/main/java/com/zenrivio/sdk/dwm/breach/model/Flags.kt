/*
 * Records which kinds of personal data a breach holds, one Boolean per kind, reached from a Breach
 * through its flags field. Each field carries @Expose, so Gson set to exclude unannotated fields
 * still maps it. Because the class has a no-argument constructor, a key missing from the JSON
 * leaves its field false.
 */
package com.zenrivio.sdk.dwm.breach.model

import com.google.gson.annotations.Expose

/**
 * Flags of breach data available for customer.
 */
class Flags {
    @Expose
    var firstNameAvailable: Boolean = false

    @Expose
    var lastNameAvailable: Boolean = false

    @Expose
    var fullNameAvailable: Boolean = false

    @Expose
    var emailAvailable: Boolean = false

    @Expose
    var ccNumberAvailable: Boolean = false

    @Expose
    var ccTypeAvailable: Boolean = false

    @Expose
    var bankAcctNumberAvailable: Boolean = false

    @Expose
    var phoneNumberAvailable: Boolean = false

    @Expose
    var address1Available: Boolean = false

    @Expose
    var address2Available: Boolean = false

    @Expose
    var passwordAvailable: Boolean = false

    @Expose
    var socialSecurityNumberAvailable: Boolean = false

    @Expose
    var driversLicenseAvailable: Boolean = false

    @Expose
    var ssnLastFourAvailable: Boolean = false

    @Expose
    var nationalIDAvailable: Boolean = false

    @Expose
    var passportNumberAvailable: Boolean = false

    @Expose
    var taxidAvailable: Boolean = false

    @Expose
    var healthInsuranceIdAvailable: Boolean = false

    /**
     * Set on its own, apart from ccNumberAvailable and ccTypeAvailable; no flag here is derived
     * from another.
     */
    @Expose
    var hasCreditCardsAvailable: Boolean = false

}
