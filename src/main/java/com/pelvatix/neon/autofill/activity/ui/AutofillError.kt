/*
 * Closed set of autofill failure outcomes, each a data-free singleton.
 */
package com.pelvatix.neon.autofill.activity.ui

sealed interface AutofillError {
    object NoMatch : AutofillError
    object Canceled : AutofillError
    object FailedFetchingDocuments : AutofillError
}
