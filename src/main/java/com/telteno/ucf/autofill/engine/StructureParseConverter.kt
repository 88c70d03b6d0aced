/*
 * Parses an autofill screen into a ParseResponse. convert picks the structure and rejects excluded
 * apps. A Walk then visits every window's view tree depth-first and records, for each fillable
 * view, canonical hints taken from its declared autofill hints, its web autocomplete value,
 * keyword matches and, for a focused view, its input type. From the walk's insertion-ordered hint
 * map, result picks the first view in visit order for each field of AutofillResult, and the first
 * web domain seen goes into AppInfo. Exceptions thrown while walking become a Failure.
 */
package com.telteno.ucf.autofill.engine

import android.app.assist.AssistStructure
import android.text.InputType
import android.view.View
import android.view.autofill.AutofillId
import com.telteno.ucf.autofill.parser.AppInfo
import com.telteno.ucf.autofill.parser.AutofillResult
import com.telteno.ucf.autofill.parser.ParseRequest
import com.telteno.ucf.autofill.parser.ParserConfig
import com.telteno.ucf.pedestal.interfaces.results.LoadResult

/**
 * Walks the views of the screen and gives each fillable view its hints: the autofill hints it
 * declares, its web autocomplete attribute, and the kinds whose keywords its id, hint text or web
 * attributes contain. Screens of excluded apps are not parsed.
 */
class StructureParseConverter : AutofillParseConverter {

    override fun convert(request: ParseRequest): LoadResult<ParseResponse, Throwable> {
        // For a Fill request only the last fill context, the latest screen, is parsed; with no
        // contexts or no structure the result is a Failure.
        val structure = when (request) {
            is ParseRequest.Structure -> request.structure
            is ParseRequest.Fill -> request.fillRequest.fillContexts.lastOrNull()?.structure
        } ?: return LoadResult.Failure(IllegalArgumentException("No structure to parse"))
        // A missing activity component gives an empty package name, which still goes through the
        // exclusion check and into AppInfo.
        val packageName = structure.activityComponent?.packageName.orEmpty()
        if (packageName in request.config.excludedAppPackageIds) {
            // An excluded app yields a Failure rather than an empty response, so it can't be
            // mistaken for a screen with no fields.
            return LoadResult.Failure(IllegalStateException("Excluded app: $packageName"))
        }
        // Input-type guessing happens only for Fill requests that ask for it; a Structure request
        // never uses it.
        val parseFocused = request is ParseRequest.Fill && request.parseFocusedNode
        // runCatching turns any exception from reading the nodes into a Failure instead of letting
        // it propagate.
        return runCatching {
            val walk = Walk(request.config, parseFocused)
            // Windows are visited in index order, so views of earlier windows win when result
            // picks the first view of each kind.
            for (i in 0 until structure.windowNodeCount) {
                walk.visit(structure.getWindowNodeAt(i).rootViewNode)
            }
            // AppInfo is built after the walk because webDomain is only settled once the nodes
            // have been visited.
            ParseResponse(walk.result(AppInfo(packageName, walk.webDomain)), walk.hints)
        }.fold({ LoadResult.Success(it) }, { LoadResult.Failure(it) })
    }

    /**
     * Holds the state of one parse; hints and webDomain accumulate, so each convert call makes a
     * new Walk.
     */
    private class Walk(private val config: ParserConfig, private val parseFocused: Boolean) {
        /**
         * The linked map keeps insertion order, which is the depth-first visit order that result
         * relies on.
         */
        val hints = linkedMapOf<AutofillId, List<String>>()
        var webDomain: String? = null

        fun visit(node: AssistStructure.ViewNode) {
            // Only the first non-null web domain in visit order is kept.
            if (webDomain == null) webDomain = node.webDomain
            val id = node.autofillId
            // Views without an autofill id or with AUTOFILL_TYPE_NONE get no hints, but their
            // children are still visited.
            if (id != null && node.autofillType != View.AUTOFILL_TYPE_NONE) {
                val found = hintsOf(node)
                // Views that yield no hints are left out of the map entirely.
                if (found.isNotEmpty()) hints[id] = found
            }
            for (i in 0 until node.childCount) visit(node.getChildAt(i))
        }

        /**
         * Gathers hints from each source in turn into a linked set, so a hint found twice is kept
         * once at its first position.
         */
        private fun hintsOf(node: AssistStructure.ViewNode): List<String> {
            val found = linkedSetOf<String>()
            // Declared hints are looked up lowercased in ALIASES and unknown ones are dropped,
            // e.g. "emailAddress" becomes "emailaddress" and then emailAddress.
            node.autofillHints?.mapNotNullTo(found) { canonical(it) }
            // Only the first autocomplete attribute counts, and its whole lowercased value must be
            // a key of AUTOCOMPLETE; a value with several tokens such as "shipping street-address"
            // matches nothing.
            node.htmlInfo?.attributes?.firstOrNull { it.first == "autocomplete" }?.second
                ?.let { AUTOCOMPLETE[it.lowercase()] }?.let { found += it }
            // The texts searched for keywords are the resource id name, hint text, content
            // description and the values of the web attributes in WEB_ATTRIBUTES.
            val texts = listOfNotNull(node.idEntry, node.hint, node.contentDescription?.toString()) +
                node.htmlInfo?.attributes?.filter { it.first in WEB_ATTRIBUTES }?.mapNotNull { it.second }.orEmpty()
            val lower = texts.map { it.lowercase() }
            // A kind is added when any non-blank keyword is a substring of any text, both
            // lowercased, e.g. keyword "mail" matches id "user_email"; an empty keyword would be
            // contained in every text, hence the blank check.
            config.keywordsByHint().forEach { (hint, keywords) ->
                if (keywords.any { k -> k.isNotBlank() && lower.any { it.contains(k.lowercase()) } }) found += hint
            }
            // The input type is a last resort: it is used only when no other source named the
            // view, the request asked for it and the view has focus.
            if (found.isEmpty() && parseFocused && node.isFocused) {
                inputTypeHint(node.inputType)?.let { found += it }
            }
            return found.toList()
        }

        /** The first view of each kind, as [com.telteno.ucf.autofill.parser.StructureParser] picks them. */
        fun result(appInfo: AppInfo): AutofillResult {
            // Returns the earliest view in visit order whose hints contain any of kinds; one view
            // can fill several fields.
            fun first(vararg kinds: String): AutofillId? =
                hints.entries.firstOrNull { (_, h) -> h.any { it in kinds } }?.key
            // Some fields accept fallbacks: username takes an email view, streetAddress a
            // postalAddress view, personGivenName a personName view. So a view hinted only
            // emailAddress becomes both username and emailAddress.
            return AutofillResult(
                username = first("username", "emailAddress"),
                password = first("password"),
                person = first("personName"),
                creditCard = first("creditCardNumber"),
                creditCardExpDate = first("creditCardExpirationDate"),
                creditCardExpMonth = first("creditCardExpirationMonth"),
                creditCardExpYear = first("creditCardExpirationYear"),
                creditCardSecurityCode = first("creditCardSecurityCode"),
                emailAddress = first("emailAddress"),
                addressLocality = first("addressLocality"),
                addressCountry = first("addressCountry"),
                phoneNumber = first("phoneNumber"),
                addressRegion = first("addressRegion"),
                streetAddress = first("streetAddress", "postalAddress"),
                extendedAddress = first("extendedAddress"),
                postalCode = first("postalCode"),
                personGivenName = first("personName", "personGivenName"),
                personFamilyName = first("personFamilyName"),
                companyName = first("companyName"),
                appInfo = appInfo
            )
        }
    }

    companion object {
        /**
         * Web attributes whose values are searched for keywords; the autocomplete attribute is
         * handled on its own through AUTOCOMPLETE.
         */
        private val WEB_ATTRIBUTES = setOf("name", "id", "placeholder", "label", "aria-label")

        /** Android and AndroidX autofill hints under the names the parser uses. */
        private val ALIASES = mapOf(
            "newusername" to "username", "username" to "username",
            "password" to "password", "newpassword" to "password",
            "emailaddress" to "emailAddress", "name" to "personName", "personname" to "personName",
            "persongivenname" to "personGivenName", "personfamilyname" to "personFamilyName",
            "phone" to "phoneNumber", "phonenumber" to "phoneNumber", "phonenational" to "phoneNumber",
            "postaladdress" to "postalAddress", "postaladdressstreetaddress" to "streetAddress",
            "streetaddress" to "streetAddress", "postaladdressextendedaddress" to "extendedAddress",
            "extendedaddress" to "extendedAddress", "postalcode" to "postalCode", "extendedpostalcode" to "postalCode",
            "postaladdresslocality" to "addressLocality", "addresslocality" to "addressLocality",
            "postaladdressregion" to "addressRegion", "addressregion" to "addressRegion",
            "postaladdresscountry" to "addressCountry", "addresscountry" to "addressCountry",
            "creditcardnumber" to "creditCardNumber", "creditcardsecuritycode" to "creditCardSecurityCode",
            "creditcardexpirationdate" to "creditCardExpirationDate",
            "creditcardexpirationmonth" to "creditCardExpirationMonth",
            "creditcardexpirationyear" to "creditCardExpirationYear",
            "companyname" to "companyName", "organization" to "companyName"
        )

        /** Web autocomplete values. */
        private val AUTOCOMPLETE = mapOf(
            "username" to "username", "current-password" to "password", "new-password" to "password",
            "email" to "emailAddress", "name" to "personName", "given-name" to "personGivenName",
            "family-name" to "personFamilyName", "tel" to "phoneNumber", "organization" to "companyName",
            "street-address" to "streetAddress", "address-line1" to "streetAddress", "address-line2" to "extendedAddress",
            "postal-code" to "postalCode", "address-level2" to "addressLocality", "address-level1" to "addressRegion",
            "country" to "addressCountry", "country-name" to "addressCountry", "cc-number" to "creditCardNumber",
            "cc-exp" to "creditCardExpirationDate", "cc-exp-month" to "creditCardExpirationMonth",
            "cc-exp-year" to "creditCardExpirationYear", "cc-csc" to "creditCardSecurityCode"
        )

        /**
         * The keys of ALIASES are lowercase, so any casing of a known hint matches.
         */
        private fun canonical(hint: String): String? = ALIASES[hint.lowercase()]

        private fun inputTypeHint(inputType: Int): String? {
            // The variation bits only mean something within the text class, so they are compared
            // after the class checks.
            val variation = inputType and InputType.TYPE_MASK_VARIATION
            return when {
                // The phone class is checked first because it is not a text class and would
                // otherwise be turned away on the next line.
                inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_PHONE -> "phoneNumber"
                // Any other non-text class, such as number or datetime, gives no guess.
                inputType and InputType.TYPE_MASK_CLASS != InputType.TYPE_CLASS_TEXT -> null
                // All three password variations, including the visible one, map to password.
                variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                    variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD ||
                    variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> "password"
                variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS ||
                    variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS -> "emailAddress"
                variation == InputType.TYPE_TEXT_VARIATION_PERSON_NAME -> "personName"
                // postalAddress has no field of its own in AutofillResult; result uses it only as
                // a fallback for streetAddress.
                variation == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS -> "postalAddress"
                else -> null
            }
        }
    }
}
