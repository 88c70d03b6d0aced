package com.pelvatix.neon.autofill.builder

import android.view.inputmethod.InlineSuggestionsRequest
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.neon.autofill.model.FilledData

/**
 * Produces the partitions and inline presentation used to build a fill response.
 */
interface FilledDataBuilder {
    /**
     * Builds [FilledData] for the given [autofillParserFillRequestResult].
     * When [documents] is null or empty, the matching documents are looked up from the documents repository.
     */
    suspend fun build(
        autofillParserFillRequestResult: AutofillParserFillRequestResult.Match,
        inlineSuggestionsRequest: InlineSuggestionsRequest?,
        documents: List<VaultDocument>? = null,
    ): FilledData
}
