/*
 * Turns a ParsedStructure into an AutofillResult in two steps. from() reads the hinted nodes, the
 * app origin and, when asked, the current field values, and stores the result; build() then
 * returns that stored result. The parser keeps this one result as state, so build() must come
 * after from(), and a later from() replaces the earlier result.
 */
package com.telteno.ucf.autofill.parser

import android.app.assist.AssistStructure
import android.view.autofill.AutofillId

import com.autofill.core.structure.ParsedStructure

/**
 * Transforms a [ParsedStructure] into an [AutofillResult].
 *
 * @param saveValues Set it true to also collect the current field values
 */
class StructureParser(
    private val saveValues: Boolean
) {
    /**
     * Stays null until from() runs, and build() throws while it is null.
     */
    private var result: AutofillResult? = null

    fun build(): AutofillResult {
        return result ?: throw UnsupportedOperationException("Cannot build result before calling from().")
    }

    /**
     * Returns the autofill id of the first entry, in list order, whose hint is in idTypes; the
     * order within idTypes does not matter. If that first match has a null node, the result is
     * null even when a later entry also matches. No match also gives null.
     */
    private fun findAutofillId(list: List<Pair<String, AssistStructure.ViewNode?>>, idTypes: List<String>): AutofillId? {
        return list.firstOrNull { pair ->
            idTypes.contains(pair.first)
        }?.second?.autofillId
    }

    fun from(source: ParsedStructure): StructureParser {

        val list = source.hintedNodes()
        // One node can fill several slots. An emailAddress node fills username when no username
        // node comes before it, and it also fills emailAddress. In the same way, a personName node
        // fills both person and personGivenName.
        val username = findAutofillId(list, listOf("username", "emailAddress"))
        val password = findAutofillId(list, listOf("password"))
        val person = findAutofillId(list, listOf("personName", "name"))
        val creditCard = findAutofillId(list, listOf("creditCardNumber"))
        val creditCardExpDate = findAutofillId(list, listOf("creditCardExpirationDate"))
        val creditCardExpMonth = findAutofillId(list, listOf("creditCardExpirationMonth"))
        val creditCardExpYear = findAutofillId(list, listOf("creditCardExpirationYear"))
        val creditCardSecurityCode = findAutofillId(list, listOf("creditCardSecurityCode"))
        val emailAddress = findAutofillId(list, listOf("emailAddress"))
        val addressLocality = findAutofillId(list, listOf("addressLocality"))
        val addressCountry = findAutofillId(list, listOf("addressCountry"))
        val phoneNumber = findAutofillId(list, listOf("phoneNumber", "phoneNational"))
        val addressRegion = findAutofillId(list, listOf("addressRegion"))
        val streetAddress = findAutofillId(list, listOf("streetAddress", "postalAddress"))
        val extendedAddress = findAutofillId(list, listOf("extendedAddress"))
        val postalCode = findAutofillId(list, listOf("postalCode", "extendedPostalCode"))
        val personGivenName = findAutofillId(list, listOf("personName", "personGivenName"))
        val personFamilyName = findAutofillId(list, listOf("personFamilyName"))
        val companyName = findAutofillId(list, listOf("companyName"))

        val appInfo = AppInfo(source.origin().packageName(), source.origin().webDomain())

        val savedValues = when (saveValues) {
            // If an id appears more than once, associate keeps the last value given for it.
            true -> source.fieldValues().associate {
                it.getAutofillId() to it.getValue()
            }
            else -> emptyMap<AutofillId, String?>()
        }

        result = AutofillResult(
            username,
            password,
            person,
            creditCard,
            creditCardExpDate,
            creditCardExpMonth,
            creditCardExpYear,
            creditCardSecurityCode,
            emailAddress,
            addressLocality,
            addressCountry,
            phoneNumber,
            addressRegion,
            streetAddress,
            extendedAddress,
            postalCode,
            personGivenName,
            personFamilyName,
            companyName,
            appInfo,
            savedValues
        )

        return this
    }

    companion object {

        /**
         * Builds a result with the no-argument AutofillResult constructor, without any parser
         * instance.
         */
        fun empty(): AutofillResult = AutofillResult()
    }
}
