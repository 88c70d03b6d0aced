/*
 * Sample composables show how the foundation helper objects are called: the button and input
 * samples fetch a theme and an interaction source, and the text sample fetches the theme and draws
 * its text through VDSBody.
 */
@file:JvmName("FoundationUsageExamplesKt")

package com.evsarix.android.foundation.examples

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evsarix.android.components.VDSBody
import com.evsarix.android.components.VDSBodySize
import com.evsarix.android.components.VDSTextColor
import com.evsarix.android.foundation.core.VDSCore
import com.evsarix.android.foundation.forms.VDSFormControl
import com.evsarix.android.foundation.interactive.VDSInteractive

@Composable
fun ExampleVDSButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val theme = VDSInteractive.rememberVDSTheme()
    val interactionSource = VDSInteractive.rememberVDSInteractionSource()
    
    // Example of how to use VDS interactive elements
}

@Composable
fun ExampleVDSInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    error: Boolean = false,
    enabled: Boolean = true
) {
    // VDSFormControl forwards both calls to VDSInteractive, so these match the button sample's
    // values.
    val theme = VDSFormControl.rememberVDSTheme()
    val interactionSource = VDSFormControl.rememberVDSInteractionSource()
    
    // Example of how to use VDS form elements
}

/**
 * Size and colour are fixed at Medium and Primary; only text and modifier come from the caller.
 */
@Composable
fun ExampleVDSText(
    text: String,
    modifier: Modifier = Modifier
) {
    val theme = VDSCore.rememberVDSTheme()
    
    // Example of how to use VDS typography tokens
    VDSBody(
        text = text,
        size = VDSBodySize.Medium,
        color = VDSTextColor.Primary,
        modifier = modifier
    )
}
