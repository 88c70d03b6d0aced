/*
 * Set of mutable boolean markers attached to a breach, one for each named kind of data, such as
 * addresses, card numbers, identity documents and passwords; every marker starts false and is set
 * directly.
 */
package com.zenrivio.dwm.data.breach

class Flags {
    var address1Available = false
    var address2Available = false
    var bankAcctNumberAvailable = false
    var ccNumberAvailable = false
    var ccTypeAvailable = false
    var driversLicenseAvailable = false
    var emailAvailable = false
    var firstNameAvailable = false
    var fullNameAvailable = false
    var hasCreditCardsAvailable = false
    var healthInsuranceIdAvailable = false
    var lastNameAvailable = false
    var nationalIDAvailable = false
    var passportNumberAvailable = false
    var passwordAvailable = false
    var phoneNumberAvailable = false
    var socialSecurityNumberAvailable = false
    var ssnLastFourAvailable = false
    var taxidAvailable = false
}
