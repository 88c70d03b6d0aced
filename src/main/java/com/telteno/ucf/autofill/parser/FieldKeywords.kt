/*
 * Holds keyword lists for nineteen kinds of form field, plus an exclusion list and a flag, all
 * fixed at construction. Each list can be read through a named accessor, whose name as seen from
 * Java is set by @JvmName. Each of the nineteen field lists can also be read through a numbered
 * fieldNKeywords() accessor, numbered in constructor order. The flag is read through both
 * enabled() and useDefaultPatterns(). equals and hashCode cover the same twenty-one values, so two
 * instances built from equal lists and the same flag compare equal and hash alike.
 */
package com.telteno.ucf.autofill.parser

/**
 * Every parameter defaults to an empty list, or to true for enabled, so FieldKeywords() carries no
 * keywords but still reports useDefaultPatterns() as true. The lists are stored and returned as
 * given. A caller that passes in a mutable list and changes it later therefore changes what the
 * accessors return.
 */
class FieldKeywords(
    private val usernameKeywords: List<String> = emptyList(),
    private val passwordKeywords: List<String> = emptyList(),
    private val nameKeywords: List<String> = emptyList(),
    private val creditCardNumberKeywords: List<String> = emptyList(),
    private val creditCardExpirationDateKeywords: List<String> = emptyList(),
    private val creditCardExpirationMonthKeywords: List<String> = emptyList(),
    private val creditCardExpirationYearKeywords: List<String> = emptyList(),
    private val creditCardSecurityCodeKeywords: List<String> = emptyList(),
    private val emailAddressKeywords: List<String> = emptyList(),
    private val addressLocalityKeywords: List<String> = emptyList(),
    private val addressCountryKeywords: List<String> = emptyList(),
    private val phoneNumberKeywords: List<String> = emptyList(),
    private val addressRegionKeywords: List<String> = emptyList(),
    private val streetAddressKeywords: List<String> = emptyList(),
    private val extendedAddressKeywords: List<String> = emptyList(),
    private val postalCodeKeywords: List<String> = emptyList(),
    private val givenNameKeywords: List<String> = emptyList(),
    private val familyNameKeywords: List<String> = emptyList(),
    private val companyNameKeywords: List<String> = emptyList(),
    private val enabled: Boolean = true,
    private val excludedKeywords: List<String> = emptyList()
) {
    @JvmName("values")
    fun usernameKeywords() = usernameKeywords

    @JvmName("onDisableRequested")
    fun passwordKeywords() = passwordKeywords

    @JvmName("onEnabled")
    fun nameKeywords() = nameKeywords

    @JvmName("valueOf")
    fun creditCardNumberKeywords() = creditCardNumberKeywords

    @JvmName("FsAccessibilityService")
    fun creditCardExpirationMonthKeywords() = creditCardExpirationMonthKeywords

    @JvmName("onDisabled")
    fun creditCardExpirationYearKeywords() = creditCardExpirationYearKeywords

    @JvmName("onPasswordChanged")
    fun emailAddressKeywords() = emailAddressKeywords

    @JvmName("setCallback")
    fun creditCardSecurityCodeKeywords() = creditCardSecurityCodeKeywords

    @JvmName("OnDeviceAdminActionReceiver")
    fun creditCardExpirationDateKeywords() = creditCardExpirationDateKeywords

    @JvmName("onCreate")
    fun addressLocalityKeywords() = addressLocalityKeywords

    @JvmName("performGlobalBackAction")
    fun phoneNumberKeywords() = phoneNumberKeywords

    @JvmName("onServiceConnected")
    fun streetAddressKeywords() = streetAddressKeywords

    @JvmName("performGlobalHomeAction")
    fun addressCountryKeywords() = addressCountryKeywords

    @JvmName("onDestroy")
    fun extendedAddressKeywords() = extendedAddressKeywords

    @JvmName("onAccessibilityEvent")
    fun addressRegionKeywords() = addressRegionKeywords

    /**
     * Returns the same flag as useDefaultPatterns(), and Java sees it as setServiceInfos().
     */
    @JvmName("setServiceInfos")
    fun enabled() = enabled

    @JvmName("isContainedInView")
    fun givenNameKeywords() = givenNameKeywords

    @JvmName("disable")
    fun familyNameKeywords() = familyNameKeywords

    @JvmName("clickFirstMatchingNodeByViewID")
    fun companyNameKeywords() = companyNameKeywords

    @JvmName("onInterrupt")
    fun postalCodeKeywords() = postalCodeKeywords

    /**
     * The exclusion list has no numbered fieldNKeywords() counterpart, so code that walks field1
     * to field19 never sees it.
     */
    @JvmName("AccountBehaviorAlertCategory")
    fun excludedKeywords() = excludedKeywords

    // The same lists by field number, in the order of the constructor, for the pattern matcher.
    fun field1Keywords(): List<String> = usernameKeywords
    fun field2Keywords(): List<String> = passwordKeywords
    fun field3Keywords(): List<String> = nameKeywords
    fun field4Keywords(): List<String> = creditCardNumberKeywords
    fun field5Keywords(): List<String> = creditCardExpirationDateKeywords
    fun field6Keywords(): List<String> = creditCardExpirationMonthKeywords
    fun field7Keywords(): List<String> = creditCardExpirationYearKeywords
    fun field8Keywords(): List<String> = creditCardSecurityCodeKeywords
    fun field9Keywords(): List<String> = emailAddressKeywords
    fun field10Keywords(): List<String> = addressLocalityKeywords
    fun field11Keywords(): List<String> = addressCountryKeywords
    fun field12Keywords(): List<String> = phoneNumberKeywords
    fun field13Keywords(): List<String> = addressRegionKeywords
    fun field14Keywords(): List<String> = streetAddressKeywords
    fun field15Keywords(): List<String> = extendedAddressKeywords
    fun field16Keywords(): List<String> = postalCodeKeywords
    fun field17Keywords(): List<String> = givenNameKeywords
    fun field18Keywords(): List<String> = familyNameKeywords
    fun field19Keywords(): List<String> = companyNameKeywords

    /** Whether the matcher also uses its default patterns besides these keywords. */
    fun useDefaultPatterns(): Boolean = enabled

    /**
     * Compares all twenty-one constructor values one by one and returns false at the first
     * difference. Lists are compared element by element and order matters, so ["a","b"] and
     * ["b","a"] in the same slot make two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        // A same-reference check returns true before any list is compared.
        if (this === other) return true
        // Also returns false for null. Because the class is final, no subclass instance can reach
        // the field checks.
        if (other !is FieldKeywords) return false

        if (usernameKeywords != other.usernameKeywords) return false
        if (passwordKeywords != other.passwordKeywords) return false
        if (nameKeywords != other.nameKeywords) return false
        if (creditCardNumberKeywords != other.creditCardNumberKeywords) return false
        if (creditCardExpirationDateKeywords != other.creditCardExpirationDateKeywords) return false
        if (creditCardExpirationMonthKeywords != other.creditCardExpirationMonthKeywords) return false
        if (creditCardExpirationYearKeywords != other.creditCardExpirationYearKeywords) return false
        if (creditCardSecurityCodeKeywords != other.creditCardSecurityCodeKeywords) return false
        if (emailAddressKeywords != other.emailAddressKeywords) return false
        if (addressLocalityKeywords != other.addressLocalityKeywords) return false
        if (addressCountryKeywords != other.addressCountryKeywords) return false
        if (phoneNumberKeywords != other.phoneNumberKeywords) return false
        if (addressRegionKeywords != other.addressRegionKeywords) return false
        if (streetAddressKeywords != other.streetAddressKeywords) return false
        if (extendedAddressKeywords != other.extendedAddressKeywords) return false
        if (postalCodeKeywords != other.postalCodeKeywords) return false
        if (givenNameKeywords != other.givenNameKeywords) return false
        if (familyNameKeywords != other.familyNameKeywords) return false
        if (companyNameKeywords != other.companyNameKeywords) return false
        // The flag takes part in equality, so two instances with identical lists but different
        // flags are unequal.
        if (enabled != other.enabled) return false
        if (excludedKeywords != other.excludedKeywords) return false

        return true
    }

    /**
     * Folds the same twenty-one values as equals, in constructor order, multiplying by 31 at each
     * step, so equal instances always hash alike. An empty list hashes to 1 under the List
     * contract, so with default lists the first two steps give 31 * 1 + 1 = 32. Int arithmetic
     * wraps silently on overflow, which does not break the hash.
     */
    override fun hashCode(): Int {
        var result = usernameKeywords.hashCode()
        result = 31 * result + passwordKeywords.hashCode()
        result = 31 * result + nameKeywords.hashCode()
        result = 31 * result + creditCardNumberKeywords.hashCode()
        result = 31 * result + creditCardExpirationDateKeywords.hashCode()
        result = 31 * result + creditCardExpirationMonthKeywords.hashCode()
        result = 31 * result + creditCardExpirationYearKeywords.hashCode()
        result = 31 * result + creditCardSecurityCodeKeywords.hashCode()
        result = 31 * result + emailAddressKeywords.hashCode()
        result = 31 * result + addressLocalityKeywords.hashCode()
        result = 31 * result + addressCountryKeywords.hashCode()
        result = 31 * result + phoneNumberKeywords.hashCode()
        result = 31 * result + addressRegionKeywords.hashCode()
        result = 31 * result + streetAddressKeywords.hashCode()
        result = 31 * result + extendedAddressKeywords.hashCode()
        result = 31 * result + postalCodeKeywords.hashCode()
        result = 31 * result + givenNameKeywords.hashCode()
        result = 31 * result + familyNameKeywords.hashCode()
        result = 31 * result + companyNameKeywords.hashCode()
        // The Boolean adds 1 for true and 0 for false.
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + excludedKeywords.hashCode()
        return result
    }

    /**
     * Writes out all twenty-one values in constructor order, each list through its own toString.
     * The values sit inside one pair of parentheses after a fixed prefix.
     */
    override fun toString(): String =
        "onDisableRequested(" +
            "useronInterrupt=$usernameKeywords, " +
            "clickFirstMatchingNodeByViewID=$passwordKeywords, " +
            "nameIncludeKeywords=$nameKeywords, " +
            "setCallback=$creditCardNumberKeywords, " +
            "FsAccessibilityService=$creditCardExpirationDateKeywords, " +
            "onPasswordChanged=$creditCardExpirationMonthKeywords, " +
            "onCreate=$creditCardExpirationYearKeywords, " +
            "onDisabled=$creditCardSecurityCodeKeywords, " +
            "onAccessibilityEvent=$emailAddressKeywords, " +
            "onDisableRequested=$addressLocalityKeywords, " +
            "values=$addressCountryKeywords, " +
            "valueOf=$phoneNumberKeywords, " +
            "disable=$addressRegionKeywords, " +
            "isContainedInView=$streetAddressKeywords, " +
            "OnDeviceAdminActionReceiver=$extendedAddressKeywords, " +
            "onEnabled=$postalCodeKeywords, " +
            "setServiceInfos=$givenNameKeywords, " +
            "onDestroy=$familyNameKeywords, " +
            "performGlobalHomeAction=$companyNameKeywords, " +
            "onServiceConnected=$enabled, " +
            "performGlobalBackAction=$excludedKeywords" +
            ")"
}
