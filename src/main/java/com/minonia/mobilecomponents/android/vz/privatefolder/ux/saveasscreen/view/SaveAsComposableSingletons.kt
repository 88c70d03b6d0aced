/*
 * Holds the save button's content as a composable lambda stored once in an object, so every caller
 * reuses the same lambda instance.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.view

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.R
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.theme.VzWhite

@Suppress("ComposableLambdaParameterNaming","MagicNumber")
@SuppressLint("ComposableLambdaParameterNaming")
object SaveAsComposableSingletons {
    // Content of the save button: the save label in white
    internal val saveButtonContent: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = stringResource(id = R.string.private_folder_save_button_text),
            color = VzWhite
        )
    }
}
