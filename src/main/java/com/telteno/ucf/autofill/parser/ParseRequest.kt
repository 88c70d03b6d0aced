package com.telteno.ucf.autofill.parser

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest

/** A screen to parse for autofill: a structure given directly, or the latest one of a fill request. */
sealed class ParseRequest {
    abstract val config: ParserConfig

    /** The screen of [structure]. */
    data class Structure(
        override val config: ParserConfig,
        val structure: AssistStructure
    ) : ParseRequest()

    /**
     * The latest screen of [fillRequest]; with [parseFocusedNode] the focused view is also
     * classified by its input type when no hint or keyword names it.
     */
    data class Fill(
        override val config: ParserConfig,
        val parseFocusedNode: Boolean,
        val fillRequest: FillRequest
    ) : ParseRequest()
}
