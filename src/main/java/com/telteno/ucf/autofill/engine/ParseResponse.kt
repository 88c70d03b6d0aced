package com.telteno.ucf.autofill.engine

import android.view.autofill.AutofillId
import com.telteno.ucf.autofill.parser.AutofillResult

/**
 * The fields found on a screen ([result]: the first view of each kind and the app it belongs to) and
 * every hint that each view was given ([fieldHints]).
 */
data class ParseResponse(
    val result: AutofillResult,
    val fieldHints: Map<AutofillId, List<String>>
)
