/*
 * Supplies two view models for Compose previews: an idle one with a back-up button and a scanning
 * one with a cancel button and a remaining count.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.minonia.mobilecomponents.android.common.ux.components.backup.model.BackUpStatusViewModel

class BackUpStatusViewSampleModelProvider : PreviewParameterProvider<BackUpStatusViewModel> {
    /**
     * Creates a fresh model and writes each argument into its matching state holder.
     */
    private fun getBackUpStatusViewModel(
        titleText: String,
        buttonText: String,
        isScanning: Boolean
    ): BackUpStatusViewModel = BackUpStatusViewModel().apply {
        // "this." picks the model's property over the parameter of the same name.
        this.titleText.value = titleText
        this.buttonText.value = buttonText
        this.isScanning.value = isScanning
    }

    /**
     * The getter builds new models on each read, so previews never share state.
     */
    override val values: Sequence<BackUpStatusViewModel>
        get() = sequenceOf(
            getBackUpStatusViewModel(
                titleText = "Last backup: 2 hours ago",
                buttonText = "Back Up Now",
                isScanning = false
            ),
            getBackUpStatusViewModel(
                titleText = "86 items remaining",
                buttonText = "Cancel backup",
                isScanning = true
            )
        )
}
