/*
 * Parses an autofill FillRequest through the vault SDK and, for a domain match, keeps the saved
 * web accounts whose URL host is the matched host or a subdomain of it. Each call builds a new
 * request parser from the shared inclusion rules.
 */
package com.pelvatix.neon.autofill.utils

import android.service.autofill.FillRequest

import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.InclusionRules
import com.telteno.sdk.fssdk.VaultDocument

import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

object AutofillUtils {
    var fillRequest: FillRequest? = null
    val parseInclusionRules =
        InclusionRules(usernameKeywords = listOf("firstName"), passwordKeywords = listOf("lastName"))

    const val TAG = "AutofillUtils"
    /**
     * A null request returns None without calling the SDK.
     */
    fun getAutofillParserFillRequestResult(fillRequest: FillRequest?): AutofillParserFillRequestResult {
        fillRequest?.let {
            val requestParser = TelteNoSdk.vaultAutofill.createRequestParser(parseInclusionRules)
            return requestParser.parseFillRequest(it)
        }

        return AutofillParserFillRequestResult.None
    }

    fun getMatchingDocuments(
        match: AutofillParserFillRequestResult.Match,
        documents: List<VaultDocument.WebAccount>,
    ): List<VaultDocument.WebAccount> {
        // A blank address counts as no host, so the result is empty.
        val host = match.domain.address?.takeUnless { it.isBlank() }
        Timber.tag(TAG).d(
            when {
                !host.isNullOrEmpty() -> "Found host $host"
                else -> "No host for ${match.domain.address ?: match.domain.applicationId}"
            }
        )

        // For host example.com, the pattern accepts example.com and login.example.com but not
        // myexample.com.
        val hostPattern =
            host?.let { Regex("(^|\\.)${Regex.escape(it)}$") }

        return hostPattern?.let {
            documents.filter { document ->
                val documentHost = try {
                    // An address that URL cannot parse, such as one without a scheme, gives no
                    // host, so that account is dropped.
                    document.url?.let { URL(it).host }
                } catch (ex: MalformedURLException) {
                    null
                }
                documentHost != null && hostPattern.containsMatchIn(documentHost)
            }
        } ?: emptyList() // Nothing matches without a host
    }
}
