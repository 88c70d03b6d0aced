/*
 * Groups a list of vault documents with a parser match result and an optional inline suggestions
 * request into one value.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.view.inputmethod.InlineSuggestionsRequest
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.VaultDocument

/**
 * The inline request is nullable, so readers must handle its absence.
 */
data class FulfillResult(
    val documents: List<VaultDocument>,
    val parseResult: AutofillParserFillRequestResult.Match,
    val inlineSuggestionRequest: InlineSuggestionsRequest?,
)
