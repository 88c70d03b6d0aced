/*
 * Gathers the autofill screen's state into one data class value: vault unlock outcomes, the
 * pending fill and inline suggestion requests, parsed web accounts, search text and status flags.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.service.autofill.FillRequest
import android.view.inputmethod.InlineSuggestionsRequest
import androidx.compose.ui.text.input.TextFieldValue
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.UnlockVaultError
import com.telteno.sdk.fssdk.VaultDocument

/**
 * Every field has a default, so AutofillUIState() is a start state of nulls, false flags and empty
 * search text. copy() changes single fields, but searchText is a var and can also be reassigned on
 * an existing instance.
 */
data class AutofillUIState(
    val vaultMasterKeyUnlockResult: SdkResult<Unit, UnlockVaultError>? = null,
    val vaultBiometricUnlockResult: SdkResult<Unit, BiometricError>? = null,
    val fulfillResult: FulfillResult? = null,
    val autofillError: AutofillError? = null,
    val noResults: Boolean = false,
    val inlineRequest: InlineSuggestionsRequest? = null,
    val fillRequest: FillRequest? = null,
    val biometricsRegisteredInVault: Boolean = false,
    val vaultExists: Boolean = false,
    val vaultFailedToInit: Boolean = false,
    val vaultUnlocked: Boolean = false,
    val webAccounts: List<VaultDocument.WebAccount>? = null,
    val autofillParserFillRequestResult: AutofillParserFillRequestResult? = null,
    val missingIDSSubscription: Boolean = false,
    var searchText: TextFieldValue = TextFieldValue(),
    val loading: Boolean = false,
)
