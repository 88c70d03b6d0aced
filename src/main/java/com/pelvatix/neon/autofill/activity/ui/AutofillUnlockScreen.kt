/*
 * Draws the keyphrase unlock screen that autofill shows while the vault is locked, and nothing at
 * all when visible is false. The composable holds the keyphrase text and the biometrics switch as
 * remembered MutableState objects, and hands those same holders to the Android views built by the
 * private factory functions below. When biometrics are already registered and no biometric attempt
 * has failed, an effect starts the biometric unlock on its own. Otherwise the user types the
 * keyphrase, and the unlock button sends it with the switch value to
 * VaultAutofillViewModel.unlockWithMasterKey. A failed master key result in uiState turns on the
 * text field's error message.
 */
package com.pelvatix.neon.autofill.activity.ui

import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.neon.R
import com.pelvatix.neon.utils.getUnlockBiometricInfo
import com.cybemex.vds.ui.button.ButtonView
import com.cybemex.vds.ui.label.LabelView

/**
 * The caller drives everything through uiState. Context must be a FragmentActivity, because both
 * unlock paths cast it to one.
 */
@Composable
fun AutofillUnlockScreen(
    visible: Boolean,
    uiState: AutofillUIState,
    context: Context,
    onCancelAutofill: () -> Unit,
) {
    if (visible) {
        // The factory from VaultAutofillViewModel.provideFactory builds the view model. The view
        // model is kept across recompositions by whichever ViewModelStoreOwner is current.
        val autofillViewModel: VaultAutofillViewModel = viewModel(
            factory = VaultAutofillViewModel.provideFactory()
        )
        // Backs the switch in the bottom bar; it is read only when the unlock button is pressed.
        val isBiometricsChecked = remember { mutableStateOf(false) }
        // One holder serves both NeonTextField, which writes it, and the unlock button, which
        // reads keyphrase.value at click time.
        val keyphrase = remember { mutableStateOf("") }
        // uiState is a plain parameter and not snapshot state, so keying remember on
        // vaultMasterKeyUnlockResult rebuilds the derived value whenever that result changes.
        val keyPhraseError by remember(uiState.vaultMasterKeyUnlockResult) {
            derivedStateOf { isVaultMasterKeyUnlockError(uiState) }
        }
        // Starts the biometric prompt on its own once biometrics are registered and no earlier attempt failed
        LaunchedEffect(uiState.biometricsRegisteredInVault) {
            // The effect reruns only when biometricsRegisteredInVault changes, so an unlocked
            // vault or a later state change inside the same key does not start a new prompt.
            if (uiState.biometricsRegisteredInVault && !uiState.vaultUnlocked) {
                // After a biometric error the prompt is not started again, and the keyphrase form
                // stays the way to unlock.
                if (uiState.vaultBiometricUnlockResult !is SdkResult.Error) {
                    // The cast to FragmentActivity throws if the context is anything else.
                    autofillViewModel.unlockWithBiometrics(
                        getUnlockBiometricInfo(context as FragmentActivity), uiState.fillRequest,
                        uiState.inlineRequest
                    )
                }
            }
        }
        Scaffold(
            topBar = {},
            bottomBar = {
                if (!uiState.biometricsRegisteredInVault) {
                    Column(
                        modifier = Modifier, verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider(thickness = 1.dp, color = Color(0xFFCDCDCD))
                            Row(horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
                                    .background(colorResource(id = R.color.vds_color_background_secondary_light))) {

                            // An AndroidView factory runs once when the view is first attached, so
                            // the label is not rebuilt on recomposition.
                            AndroidView(
                                factory = { viewContext ->
                                    createBiometricsLabel(
                                        context,
                                        viewContext
                                    )
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 0.dp, vertical = 24.dp)
                                    .weight(1f)
                            )
                            // Toggles isBiometricsChecked. Its value goes to unlockWithMasterKey
                            // as the last argument.
                            NeonSwitch(isBiometricsChecked)
                        }
                    }
                }
            },

            ) { scaffoldPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.vds_color_background_secondary_light))
                    .padding(scaffoldPadding)
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AndroidView(
                    factory = { viewContext ->
                        createKeyphraseLabel(
                            context,
                            viewContext
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 24.dp)
                )
                // The card stays white with black content in both its enabled and disabled
                // colours.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp), shape = RoundedCornerShape(8.dp), colors = CardColors(
                        containerColor = Color.White, contentColor = Color.Black,
                        disabledContainerColor = Color.White, disabledContentColor = Color.Black
                    )
                ) {
                    // The incorrect keyphrase text is shown only while keyPhraseError is true,
                    // that is after an SdkResult.Error from the master key unlock.
                    NeonTextField(
                        keyphrase,
                        keyPhraseError,
                        stringResource(R.string.incorrect_keyphrase)
                    )
                }

                // The click listener holds the MutableState holders rather than their values, so
                // it sends whatever the user has typed and toggled at the moment of the click.
                AndroidView(
                    factory = { viewContext ->
                        createUnlockButton(
                            context,
                            autofillViewModel,
                            keyphrase,
                            uiState,
                            isBiometricsChecked,
                            viewContext
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(12.dp))
                AndroidView(
                    factory = { viewContext ->
                        createCancelButton(
                            context,
                            onCancelAutofill,
                            viewContext
                        )
                    }, modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * True only for an SdkResult.Error. A null result or a non-error result both give false.
 */
private fun isVaultMasterKeyUnlockError(uiState: AutofillUIState): Boolean {
    return uiState.vaultMasterKeyUnlockResult is SdkResult.Error
}


/**
 * The label is built with the outer context, and viewContext is not read.
 */
private fun createBiometricsLabel(context: Context, viewContext: Context): LabelView {
    return LabelView(context).apply {
        text = resources.getString(R.string.register_biometrics)
        // The style is chosen by a string name passed to LabelView.applyVStyle.
        applyVStyle("REGULARBODYMEDIUM")
        setTextColor(resources.getColor(R.color.vds_color_elements_secondary_onlight))
    }
}

private fun createKeyphraseLabel(context: Context, viewContext: Context): LabelView {

    return LabelView(context).apply {
        text = resources.getString(R.string.enter_keyphrase)
        applyVStyle("REGULARTITLEXLARGE")
    }

}



/**
 * Builds the primary large button. Pressing it hands off to onUnlockClick with every argument it
 * was given.
 */
private fun createUnlockButton(
    context: Context,
    autofillViewModel: VaultAutofillViewModel,
    keyphrase: MutableState<String>,
    uiState: AutofillUIState,
    isBiometricsChecked: MutableState<Boolean>,
    viewContext: Context
): ButtonView {
    return ButtonView(context).apply {
        text = resources.getString(R.string.unlock)
        setStyle("light", "large", "primary")
        setOnClickListener { view ->
            onUnlockClick(autofillViewModel, context, keyphrase, uiState, isBiometricsChecked, view)
        }
    }
}

/**
 * Builds the secondary button, which only runs onCancelAutofill.
 */
private fun createCancelButton(context: Context, onCancelAutofill: () -> Unit, viewContext: Context): ButtonView {
    return ButtonView(context).apply {
        text = resources.getString(R.string.cancel)
        setStyle("light", "large", "secondary")
        setOnClickListener { view -> onCancelClick(onCancelAutofill, view) }
    }
}

/**
 * Reads both state holders at click time and forwards them with the fill and inline requests from
 * uiState to the view model. For example, typed text "abc" with the switch on calls
 * unlockWithMasterKey(activity, "abc", fillRequest, inlineRequest, true).
 */
private fun onUnlockClick(
    autofillViewModel: VaultAutofillViewModel,
    context: Context,
    keyphrase: MutableState<String>,
    uiState: AutofillUIState,
    isBiometricsChecked: MutableState<Boolean>,
    it: View
) {
    autofillViewModel.unlockWithMasterKey(
        context as FragmentActivity,
        keyphrase.value,
        uiState.fillRequest,
        uiState.inlineRequest,
        isBiometricsChecked.value
    )
}

/**
 * The clicked view is not used; only the caller's cancel callback runs.
 */
private fun onCancelClick(onCancelAutofill: () -> Unit, it: View) {
    onCancelAutofill()
}
