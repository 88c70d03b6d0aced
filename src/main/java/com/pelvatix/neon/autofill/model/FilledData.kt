/*
 * Groups filled partitions with the parser match they came from, plus an optional URI and inline
 * spec.
 */
package com.pelvatix.neon.autofill.model

import android.widget.inline.InlinePresentationSpec

import com.telteno.sdk.fssdk.AutofillParserFillRequestResult

data class FilledData(
    val filledPartitions: List<FilledPartition>,
    val originalPartition: AutofillParserFillRequestResult.Match,
    val uri: String?,
    val vaultItemInlinePresentationSpec: InlinePresentationSpec?
)
