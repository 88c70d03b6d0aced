/*
 * Declares the contract for turning an Android FillRequest or AssistStructure into an
 * AutofillParserFillRequestResult, along with a flow of debug notes keyed by autofill id.
 */
package com.telteno.sdk.fssdk

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest
import android.view.autofill.AutofillId

import kotlinx.coroutines.flow.Flow

interface AutofillRequestParser {
    /**
     * Debug details of autofill parsing, keyed by autofill id.
     */
    val autofillParseDebug: Flow<Map<AutofillId, List<String>>>

    /**
     * emitDebugDetails defaults to false, so callers must opt in to debug output.
     */
    fun parseFillRequest(
        fillRequest: FillRequest,
        emitDebugDetails: Boolean = false,
    ): AutofillParserFillRequestResult
    /**
     * Takes an AssistStructure directly and has no debug flag.
     */
    fun parseAssistStructure(
        assistStructure: AssistStructure,
    ): AutofillParserFillRequestResult
}
