/*
 * Renders a Material alert dialog whose title, message, button labels and click actions all come
 * from one DialogBuilder, plus two standalone full-width button composables styled from the theme.
 * ContentView calls AlertDialog every time it composes, without checking any flag. Dismissal only
 * writes false into the builder's showAlertDialog field. The two button helpers share a corner
 * radius read from the same dimension resource.
 */
package com.minonia.android.compose.views.custom.alertlayout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.minonia.android.compose.views.dialog.DialogBuilder
import com.minonia.android.compose.views.theme.AlertDialogMessageTextStyle
import com.minonia.android.compose.views.theme.AlertDialogNegativeButtonTextStyle
import com.minonia.android.compose.views.theme.AlertDialogPositiveButtonTextStyle
import com.minonia.android.compose.views.theme.AlertDialogTitleTextStyle
import com.minonia.android.compose.views.theme.backupNowButtonColor
import com.minonia.android.compose.views.theme.DefaultButtonTextColor
import com.minonia.android.compose.views.theme.GenericPadding16dp
import com.minonia.android.compose.views.theme.GenericPadding5dp
import com.minonia.android.compose.views.theme.NegativeButtonOutlineColorBorder
import com.minonia.android.compose.views.theme.NegativeButtonOutlineDisabledColor
import com.minonia.android.compose.views.theme.NegativeButtonOutlineFocusColor
import com.minonia.android.compose.views.theme.NegativeButtonOutlineTextColor
import com.minonia.composables.api.R

/**
 * Implements the interface of the same simple name from the dialog package, so that supertype has
 * to be written out in full. The dialogBuilder instance is the only source of the dialog's
 * content.
 */
class AlertDialogLayout(
    val dialogBuilder: DialogBuilder,
    val modifier: Modifier = Modifier
) : com.minonia.android.compose.views.dialog.AlertDialogLayout {

    /**
     * Draws the dialog from the builder's current field values each time it is composed.
     */
    @Composable
    override fun ContentView() {
        // Only onDismissRequest, fired by a back press or a tap outside, clears showAlertDialog
        // here. The builder's button actions are passed on unchanged, so they close the dialog
        // only if they change that flag themselves.
        AlertDialog(
            onDismissRequest = { dialogBuilder.showAlertDialog = false },
            confirmButton = {
                TextButton(
                    onClick = dialogBuilder.positiveButtonClickAction
                ) {
                    // Label and style for the confirm slot. That slot sits at the trailing end of
                    // the Material dialog's button row.
                    Text(
                        text = dialogBuilder.positiveButtonTitle,
                        style = AlertDialogPositiveButtonTextStyle
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = dialogBuilder.negativeButtonClickAction
                ) {
                    // Label and style for the dismiss slot, which Material places before the
                    // confirm button.
                    Text(
                        text = dialogBuilder.negativeButtonTitle,
                        style = AlertDialogNegativeButtonTextStyle
                    )
                }
            },
            title = {
                Text(
                    text = dialogBuilder.title,
                    style = AlertDialogTitleTextStyle
                )
            },
            text = {
                Text(
                    text = dialogBuilder.message,
                    style = AlertDialogMessageTextStyle
                )
            }
        )
    }

    /**
     * An outlined, always-enabled negative button for use in custom dialog layouts. Its bottom
     * padding is 5dp, with no top padding.
     */
    @Composable
    fun ShowNegatibeButton(buttonText: String, buttonClick: () -> Unit) {
        // The lambda wrapper calls buttonClick again on every click, so a later change to the
        // caller's lambda still takes effect.
        OutlinedButton(
            onClick = { buttonClick() },
            modifier = Modifier
                .padding(bottom = GenericPadding5dp)
                .fillMaxWidth(),
            enabled = true,
            shape =
            RoundedCornerShape(dimensionResource(R.dimen.alert_dialog_button_rounded_corner_size)),
            border = NegativeButtonOutlineColorBorder,
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = NegativeButtonOutlineFocusColor,
                disabledContentColor = NegativeButtonOutlineDisabledColor
            )
        ) {
            // The explicit text colour overrides the contentColor set in outlinedButtonColors, so
            // the focus colour does not reach this label.
            Text(
                text = buttonText,
                color = NegativeButtonOutlineTextColor,
                style = AlertDialogNegativeButtonTextStyle
            )
        }
    }

    /**
     * A filled positive button for custom layouts. It has 16dp padding above and 5dp below, which
     * separates it from the content above.
     */
    @Composable
    fun ShowPositiveButton(buttonText: String, buttonClick: () -> Unit) {
        // Only the background colour is overridden; the other colours come from ButtonDefaults.
        Button(
            onClick = { buttonClick() },
            modifier = Modifier
                .padding(top = GenericPadding16dp, bottom = GenericPadding5dp)
                .fillMaxWidth(),
            enabled = true,
            shape =
            RoundedCornerShape(dimensionResource(R.dimen.alert_dialog_button_rounded_corner_size)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backupNowButtonColor
            )
        ) {
            // Setting the colour here takes the place of the content colour that buttonColors
            // would otherwise supply.
            Text(
                text = buttonText,
                color = DefaultButtonTextColor,
                style = AlertDialogPositiveButtonTextStyle
            )
        }
    }
}
