package com.pelvatix.neon.autofill.utils

import android.content.Intent
import android.service.autofill.Dataset
import android.view.autofill.AutofillManager

/**
 * The result intent of the vault picker: the chosen dataset as the authentication result, which
 * the framework then uses to fill the screen.
 */
fun createAutofillSelectionResultIntent(dataset: Dataset): Intent =
    Intent().putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, dataset)
