/*
 * Turns autofill input, either a whole AssistStructure or a FillRequest, into an
 * AutofillParserFillRequestResult. It builds a ParseRequest whose hints come from the inclusion
 * rules and whose excluded package ids come from the exclusion rules, hands it to the converter,
 * and maps the unwrapped response through FillRequestResultMapper. Both parse methods build the
 * same ParserConfig from the same rules. They differ in the request variant and in what the mapper
 * receives. Only parseFillRequest also publishes the response's per-field hints to a replaying
 * shared flow, exposed as autofillParseDebug, so a collector that subscribes after a parse still
 * gets the latest hints.
 */
package com.telteno.sdk.fssdk.internal.autofill

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest
import android.view.autofill.AutofillId
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.AutofillRequestParser
import com.telteno.sdk.fssdk.ExclusionRules
import com.telteno.sdk.fssdk.InclusionRules
import com.telteno.ucf.autofill.engine.AutofillParseConverter
import com.telteno.ucf.autofill.parser.ParseRequest
import com.telteno.ucf.autofill.parser.ParserConfig
import com.telteno.ucf.pedestal.interfaces.results.resultOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AutofillParser(
    private val inclusionRules: InclusionRules,
    private val exclusionRules: ExclusionRules,
    private val converter: AutofillParseConverter
) : AutofillRequestParser {

    /**
     * With replay set to 1 the flow keeps only the most recent map, and each new emission replaces
     * the one late subscribers receive.
     */
    private val mutableResults = MutableSharedFlow<Map<AutofillId, List<String>>>(replay = 1)
    /**
     * A read-only view, so holders of autofillParseDebug can collect but cannot emit.
     */
    private val results = mutableResults.asSharedFlow()

    /**
     * Parses a whole view structure with no fill request behind it, so the mapper is built with
     * null in its place.
     */
    override fun parseAssistStructure(assistStructure: AssistStructure): AutofillParserFillRequestResult {
        // Each inclusion-rule keyword list fills the backward hint slot of the matching field
        // kind, and the exclusion keywords are passed as excluded app package ids.
        val request = ParseRequest.Structure(
            ParserConfig(
                backwardUsernameHints = inclusionRules.usernameKeywords,
                backwardPasswordHints = inclusionRules.passwordKeywords,
                backwardCreditCardExpirationDateHints = inclusionRules.creditCardExpirationDateKeywords,
                backwardCreditCardNumberHints = inclusionRules.creditCardNumberKeywords,
                backwardCreditCardExpirationMonthHints = inclusionRules.creditCardExpirationMonthKeywords,
                backwardCreditCardExpirationYearHints = inclusionRules.creditCardExpirationYearKeywords,
                backwardCreditCardSecurityCodeHints = inclusionRules.creditCardSecurityCodeKeywords,
                backwardFirstNameHints = inclusionRules.firstNameKeywords,
                backwardLastNameHints = inclusionRules.lastNameKeywords,
                backwardEmailHints = inclusionRules.emailKeywords,
                backwardPhoneNumberHints = inclusionRules.phoneNumberKeywords,
                backwardCompanyHints = inclusionRules.companyKeywords,
                backwardAddressLine1Hints = inclusionRules.addressLine1Keywords,
                backwardAddressLine2Hints = inclusionRules.addressLine2Keywords,
                backwardPostalCodeHints = inclusionRules.postalCodeKeywords,
                backwardCityHints = inclusionRules.cityKeywords,
                backwardRegionHints = inclusionRules.regionKeywords,
                backwardCountryHints = inclusionRules.countryKeywords,
                excludedAppPackageIds = exclusionRules.keywords
            ),
            assistStructure
        )
        // resultOrNull gives a nullable response, which is handed to the mapper unchanged.
        val response = resultOrNull(converter.convert(request))
        return FillRequestResultMapper(null).map(response)
    }

    /**
     * Parses a fill request: shouldParseFocusedNode is forwarded inside the parse request, and the
     * fill request itself also goes to the mapper.
     */
    override fun parseFillRequest(fillRequest: FillRequest, shouldParseFocusedNode: Boolean): AutofillParserFillRequestResult {
        val request = ParseRequest.Fill(
            ParserConfig(
                backwardUsernameHints = inclusionRules.usernameKeywords,
                backwardPasswordHints = inclusionRules.passwordKeywords,
                backwardCreditCardExpirationDateHints = inclusionRules.creditCardExpirationDateKeywords,
                backwardCreditCardNumberHints = inclusionRules.creditCardNumberKeywords,
                backwardCreditCardExpirationMonthHints = inclusionRules.creditCardExpirationMonthKeywords,
                backwardCreditCardExpirationYearHints = inclusionRules.creditCardExpirationYearKeywords,
                backwardCreditCardSecurityCodeHints = inclusionRules.creditCardSecurityCodeKeywords,
                backwardFirstNameHints = inclusionRules.firstNameKeywords,
                backwardLastNameHints = inclusionRules.lastNameKeywords,
                backwardEmailHints = inclusionRules.emailKeywords,
                backwardPhoneNumberHints = inclusionRules.phoneNumberKeywords,
                backwardCompanyHints = inclusionRules.companyKeywords,
                backwardAddressLine1Hints = inclusionRules.addressLine1Keywords,
                backwardAddressLine2Hints = inclusionRules.addressLine2Keywords,
                backwardPostalCodeHints = inclusionRules.postalCodeKeywords,
                backwardCityHints = inclusionRules.cityKeywords,
                backwardRegionHints = inclusionRules.regionKeywords,
                backwardCountryHints = inclusionRules.countryKeywords,
                excludedAppPackageIds = exclusionRules.keywords
            ),
            shouldParseFocusedNode,
            fillRequest
        )
        val response = resultOrNull(converter.convert(request))
        // Publishes the per-field hints of the last fill request for debugging
        val debugResults = response?.fieldHints ?: emptyMap()
        // A null response or missing hints publishes an empty map, so collectors see the previous
        // hints replaced rather than left over from an earlier request.
        mutableResults.tryEmit(debugResults)
        // Unlike the structure path, the mapper here is given the originating fill request.
        return FillRequestResultMapper(fillRequest).map(response)
    }

    /**
     * Exposes the replaying flow, which only parseFillRequest feeds, so calls to
     * parseAssistStructure never change what collectors see.
     */
    override val autofillParseDebug: Flow<Map<AutofillId, List<String>>> = results
}
