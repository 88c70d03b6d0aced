/*
 * Ties a vault document to its filled field values and an optional inline spec.
 */
package com.pelvatix.neon.autofill.model

import android.widget.inline.InlinePresentationSpec

import com.telteno.sdk.fssdk.VaultDocument

data class FilledPartition(
    val vaultDocument: VaultDocument,
    val filledItems: List<FilledItem>,
    val inlinePresentationSpec: InlinePresentationSpec?
)
