/*
 * Supplies the cancel button's content as a reusable composable slot holding one themed text
 * label.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VZCancelButtonTextStyle

/**
 * Typed as a RowScope extension so it fits any row-content slot, and the label string is resolved
 * during composition.
 */
val cancelButtonLambda: (@Composable RowScope.() -> Unit) = {
  Text(
    text = stringResource(R.string.cancel_button_text),
    style = VZCancelButtonTextStyle,
  )
}
