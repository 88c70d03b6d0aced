/*
 * Models every kind of vault document as a data class nested in one sealed class that implements
 * UafVaultDocumentProtocol, each with its own fields and its own search over them. Each search
 * tests its fields one after another with String.contains and returns true at the first hit. A
 * null field never matches, and every kind except Identity matches case-sensitively. Some kinds
 * expose only the last four characters of an identifying number to search. A top-level extension
 * function sorts the kinds into those that support breach monitoring and those that do not.
 */
package com.pelvatix.uafids.vault.documents.model

/**
 * Extension method to check if data breach monitoring is supported for the document type
 */
fun UAFVaultDocument.isMonitoredSupported(): Boolean {
    // Identity, MedicalInsurance, NationalId and WebAccount fall through to else, so a WebAccount
    // returns false while a Phone returns true; a newly added subclass also lands in else until it
    // is listed here.
    return when (this) {
        is UAFVaultDocument.Email,
        is UAFVaultDocument.Phone,
        is UAFVaultDocument.CreditCard,
        is UAFVaultDocument.SocialSecurityNumber,
        is UAFVaultDocument.Passport,
        is UAFVaultDocument.DriverLicense,
        is UAFVaultDocument.BankAccount,
        is UAFVaultDocument.Username -> true
        else -> false
    }
}

/**
 * Each document kind is a nested subclass, so a when over UAFVaultDocument must list every kind
 * and fails to compile when a new one is added.
 * Subclasses each supply their own fields and search rule under one shared document protocol;
 * being sealed, every subtype is known at compile time, so a when over UAFVaultDocument can be
 * exhaustive.
 */
sealed class UAFVaultDocument : UafVaultDocumentProtocol {

    /**
     * Both format strings live in the sealed class body, not in any primary constructor, so they
     * are left out of each subclass's generated equals, hashCode, copy and toString.
     */
    var uafVaultDocumentExpirationDateFormat = "yyyy/MM/dd"

    /**
     * Creation timestamps carry a 24-hour time after the date, unlike the date-only expiration
     * pattern above; each instance holds its own mutable value.
     */
    var uafVaultDocumentCreationDateFormat = "yyyy/MM/dd HH:mm:ss"

    /**
     * Every subclass overrides these in its primary constructor, so they do join that subclass's
     * equals, hashCode and copy; two documents alike in every field except documentId are unequal.
     */
    abstract override var createdAt: String?
    abstract override var updateAt: String?
    abstract override var documentId: String?
    abstract override var isEncrypted: Boolean
    abstract override var isBreached: Boolean
    abstract override var isAnyArchived: Boolean
    abstract override var isFavorite: Boolean
    abstract override var title: String?
    abstract override var notes: String?
    abstract override var type: UafDocumentType
    abstract override var isMonitored: Boolean

    /**
     * Implementations return true if any searched field contains text; because every string
     * contains the empty string, an empty query matches any document with at least one non-null
     * searched field, while a SocialSecurityNumber with null notes and title still returns false.
     */
    abstract fun search(text: String): Boolean

    /**
     * isFavorite has no default in this or any other subclass, so every constructor call must pass
     * it.
     */
    data class BankAccount(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.bankAccount,
        override var isMonitored: Boolean = false,
        var accountNumber: String,
        var routingNumber: String? = null,
    ) : UAFVaultDocument() {

        /**
         * Matches on routing number, notes or title; accountNumber is not consulted, so a query
         * for it alone finds nothing.
         */
        override fun search(text: String): Boolean {
            // A null field makes the safe call yield null, and null == true is false, so it counts
            // as no match rather than throwing.
            return (routingNumber?.contains(text) == true ||
                    notes?.contains(text) == true ||
                    title?.contains(text) == true)
        }
    }

    /**
     * Names, number, expiry month and year and cardType are required; securityCode and zip may be
     * null.
     */
    data class CreditCard(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId : String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.creditCard,
        override var isMonitored: Boolean = false,
        var firstName: String,
        var lastName: String,
        var number: String,
        var expirationMonth: String,
        var expirationYear: String,
        var securityCode: String? = null,
        var zip: String? = null,
        var cardType: String,
    ) : UAFVaultDocument(){
        /**
         * Checks run in the order below and stop at the first hit; securityCode is never searched.
         */
        override fun search(text: String): Boolean {
            if (this.firstName.contains(text)) return true
            if (this.lastName.contains(text)) return true
            // With number 1234567812345678, takeLast(4) gives 5678, so text 5678 or 67 matches but
            // 1234 does not; a number shorter than four characters is searched whole.
            if (this.number.takeLast(4).contains(text)) return true
            if (this.expirationYear.contains(text)) return true
            if (this.expirationMonth.contains(text)) return true
            if (this.zip?.contains(text) == true) return true
            if (this.cardType.contains(text)) return true
            if (notes?.contains(text) == true) return true
            if (title?.contains(text) == true) return true
            return false
        }
    }

    /**
     * Only number is required among the detail fields; country, state and expiry default to null,
     * and a null one never matches in search.
     */
    data class DriverLicense(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.driverLicense,
        override var isMonitored: Boolean = false,
        var number: String,
        var country: String? = null,
        var state: String? = null,
        var expiry: String? = null
    ) : UAFVaultDocument() {
        // Only the last four characters of the number take part in the match.
        override fun search(text: String): Boolean {
            // The terms are joined with ||, so evaluation stops at the first true one; expiry is
            // compared as plain text in whatever form it was stored.
            return number?.takeLast(4)?.contains(text) == true ||
                    country?.contains(text) == true ||
                    state?.contains(text) == true ||
                    expiry?.contains(text) == true ||
                    notes?.contains(text) == true ||
                    title?.contains(text) == true
        }
    }

    /**
     * email is the only required detail field; isPrimary is stored but not searched.
     */
    data class Email(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.email,
        override var isMonitored: Boolean = false,
        var email: String,
        var domain: String? = null,
        var isPrimary: Boolean = false
    ) : UAFVaultDocument() {
        override fun search(text: String): Boolean {
            val dataModel = this

            // Any one true term returns true, so the order of domain, email, notes and title only
            // decides which contains calls run.
            if ((dataModel.domain?.contains(text) == true) ||
                (dataModel.email.contains(text)) ||
                (dataModel.notes?.contains(text) == true) ||
                (dataModel.title?.contains(text) == true)
            ) return true

            return false
        }
    }

    /**
     * Its type defaults to address; firstName is nullable yet has no default, so callers must pass
     * it, possibly as null, and addressLine1 is required; phoneNumber and email are read-only
     * vals, unlike the other fields.
     */
    data class Identity(
        override var createdAt: String? = null,

        override var updateAt: String? = null,

        override var documentId: String? = null,

        override var isEncrypted: Boolean = false,

        override var isBreached: Boolean = false,

        override var isAnyArchived: Boolean = false,

        override var isFavorite: Boolean,

        override var title: String? = null,

        override var notes: String? = null,

        override var type: UafDocumentType = UafDocumentType.address,

        override var isMonitored: Boolean = false,

        var firstName: String?,

        var lastName: String? = null,

        var addressLine1: String,

        var addressLine2: String? = null,

        var city: String? = null,

        var state: String? = null,

        var country: String? = null,

        var zip: String? = null,

        val phoneNumber: String? = null,

        val email: String? = null
    ) : UAFVaultDocument() {
        // Matches when any address, contact, notes or title field contains the text.
        override fun search(text: String): Boolean {
            // Passed positionally as the second argument of contains, so every field below matches
            // regardless of case.
            val ignoreCase = true
            // Example: city Boston matches boston or BOST; each nullable field is searched only
            // when non-null, while addressLine1 is always searched.
            return (firstName?.let { it.contains(text, ignoreCase) } == true) ||
                    (lastName?.let { it.contains(text, ignoreCase) } == true) ||
                    addressLine1.contains(text, ignoreCase) ||
                    (addressLine2?.let { it.contains(text, ignoreCase) } == true) ||
                    (city?.let { it.contains(text, ignoreCase) } == true) ||
                    (state?.let { it.contains(text, ignoreCase) } == true) ||
                    (country?.let { it.contains(text, ignoreCase) } == true) ||
                    (zip?.let { it.contains(text, ignoreCase) } == true) ||
                    (phoneNumber?.let { it.contains(text, ignoreCase) } == true) ||
                    (email?.let { it.contains(text, ignoreCase) } == true) ||
                    (notes?.let { it.contains(text, ignoreCase) } == true) ||
                    (title?.let { it.contains(text, ignoreCase) } == true)

        }
    }

    /**
     * memberNumber is required; groupNumber, other and providerName are optional and searched only
     * when non-null.
     */
    data class MedicalInsurance(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.medicalInsurance,
        override var isMonitored: Boolean = false,
        var groupNumber: String? = null,
        var memberNumber: String,
        var other: String? = null,
        var providerName: String? = null
    ) : UAFVaultDocument() {

        override fun search(text: String): Boolean {
            // Last 4 characters of member number
            val result = memberNumber.takeLast(4);
            // With memberNumber ABC12345, result is 2345, so 23 or 2345 matches but ABC does not;
            // groupNumber below is searched whole.
            if (result?.contains(text) == true) {
                return true
            }
            if (groupNumber?.contains(text) == true) {
                return true
            }
            if (providerName?.contains(text) == true)
                return true
            if (other?.contains(text) == true)
                return true
            if (notes?.contains(text) == true)
                return true
            if (title?.contains(text) == true)
                return true
            return false
        }
    }

    /**
     * Both number and country are required and non-null here, unlike the optional country on
     * DriverLicense.
     */
    data class NationalId(override var createdAt: String? = null,
                          override var updateAt: String? = null,
                          override var documentId: String? = null,
                          override var isEncrypted: Boolean = false,
                          override var isBreached: Boolean = false,
                          override var isAnyArchived: Boolean = false,
                          override var isFavorite: Boolean,
                          override var title: String? = null,
                          override var notes: String? = null,
                          override var type: UafDocumentType = UafDocumentType.nationalId,
                          override var isMonitored: Boolean = false,

                          var number: String,
                          var country: String): UAFVaultDocument() {

        override fun search(text: String): Boolean{
            // Only the last four characters of number are compared; country, notes and title are
            // searched whole.
            if (number?.takeLast(4)?.contains(text) == true)
            {
                return true
            }
            if (country?.contains(text) == true)
            {
                return true
            }
            if (notes?.contains(text) == true)
            {
                return true
            }
            if (title?.contains(text) == true)
            {
                return true
            }
            return false
        }
    }

    /**
     * number and country are required; countryName is stored but never searched, unlike country.
     */
    data class Passport(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.passport,
        override var isMonitored: Boolean = false,
        var number: String,
        var country: String,
        var countryName: String? = null,
        var issued: String? = null,
        var expiry: String? = null

    ) : UAFVaultDocument() {

        // Only the last four characters of the passport number are searchable.
        override fun search(text: String): Boolean {
            // Example: number X1234567 gives 4567, so 456 matches while X12 matches only if
            // country, issued, expiry, notes or title contains it.
            return number.takeLast(4).contains(text) || country.contains(text) || issued?.contains(text) == true || expiry?.contains(text) == true || notes?.contains(
                text
            ) == true || title?.contains(text) == true
        }
    }

    /**
     * countryCode and phoneNumber are separate required strings.
     */
    data class Phone(
        override var createdAt: String? = null,
        override var updateAt: String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.phone,
        override var isMonitored: Boolean = false,

        var countryCode: String,
        var phoneNumber: String,
    ) : UAFVaultDocument() {
        override fun search(text: String): Boolean {

            // The two parts are matched separately, so with countryCode +1 and phoneNumber
            // 5551234, text 555 matches but +1555 does not.
            if (phoneNumber.contains(text))
                return true
            if (countryCode.contains(text))
                return true
            // The return inside the inline let lambda exits search itself, not just the lambda.
            notes?.let {
                if (it.contains(text))
                    return true
            }
            title?.let {
                if (it.contains(text))
                    return true
            }

            return false
        }

    }

    // Social Security Number
    data class SocialSecurityNumber(
        override var createdAt: String? = null,
        override var updateAt : String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.ssn,
        override var isMonitored: Boolean = false,
        var ssn: String): UAFVaultDocument() {

        /**
         * The ssn value is never compared, so only notes or title can make a SocialSecurityNumber
         * match.
         */
        override fun search(text: String): Boolean {
            if(notes != null) {
                if(notes?.contains(text) == true)     {
                    return true
                }
            }

            if(title != null) {
                if(title?.contains(text) == true)     {
                    return true
                }
            }
            return false
        }
    }

    // Username
    data class Username(

        override var createdAt: String? = null,
        override var updateAt : String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived: Boolean = false,
        override var isFavorite: Boolean,
        override var title: String? = null,
        override var notes: String? = null,
        override var type: UafDocumentType = UafDocumentType.username,
        override var isMonitored: Boolean = false,
        var username: String): UAFVaultDocument() {

        override fun search(text: String): Boolean {

            // username is required and checked first, then notes and title.
            if(username.contains(text)) {
                return true
            }

            if(notes != null) {
                if(notes?.contains(text) == true)     {
                    return true
                }
            }

            if(title != null) {
                if(title?.contains(text) == true)     {
                    return true
                }
            }
            return false
        }
    }

    /**
     * url, username and password are required; the duplicate, weak and social-media flags default
     * to false and nothing in this class updates them.
     */
    data class WebAccount(
        override var createdAt : String? = null,
        override var updateAt : String? = null,
        override var documentId: String? = null,
        override var isEncrypted: Boolean = false,
        override var isBreached: Boolean = false,
        override var isAnyArchived :Boolean =false,
        override  var isFavorite :Boolean,
        override var title  :String ? = null,
        override  var notes :String ? = null,
        override  var type : UafDocumentType = UafDocumentType.webAccount,
        override  var isMonitored :Boolean= false ,
        var url : String,
        var username :String  ,
        var password : String,
        var socialMediaType : String ? = null,
        var domain : String?  = null,
        var isDuplicatePassword : Boolean = false,
        var isWeakPassword : Boolean = false,
        var isSocialMediaAccountType : Boolean = false,

    ) : UAFVaultDocument() {
        // Looks for the text in the username, url, social media type, domain, notes and title.
        override fun search(text : String) :Boolean{
            // password is never among the searched fields, so a query matching only the password
            // returns false.
            if (this.username.contains(text)){ return true}
            if (this.url.contains(text)){ return true}
            if (this.socialMediaType?.contains(text)==true){ return true}
            if (this.domain?.contains(text)==true){ return true}
            if (this.notes?.contains(text)==true){ return true}
            if (this.title?.contains(text)==true){ return true}

            return false
        }
    }

}
