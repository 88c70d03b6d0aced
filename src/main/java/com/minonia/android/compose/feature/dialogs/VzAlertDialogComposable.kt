/*
 * Shows a material AlertDialog whose title, message, button labels and click actions all come from
 * the given DialogBuilder. The text is drawn in black VzwFonts styles.
 */
package com.minonia.android.compose.feature.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.minonia.android.compose.feature.theme.VzBlack
import com.minonia.android.compose.feature.theme.VzwFonts
import com.minonia.android.compose.views.dialog.AlertDialogLayout
import com.minonia.android.compose.views.dialog.DialogBuilder

/**
 * Alert dialog in the Verizon style, described by dialogBuilder: title, message and the two
 * buttons with their actions. Dismissing clears the builder's showAlertDialog flag.
 */
class VzAlertDialogComposable(val dialogBuilder: DialogBuilder) : AlertDialogLayout {

    /**
     * Styles are built once per instance: the title is 20sp bold, the message 16sp, and both
     * buttons share a bold 16sp style.
     */
    private val titleStyle = TextStyle(color = VzBlack, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = VzwFonts)
    private val messageStyle = TextStyle(color = VzBlack, fontSize = 16.sp, fontFamily = VzwFonts)
    private val buttonStyle = TextStyle(color = VzBlack, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = VzwFonts)

    @Composable
    override fun ContentView() {
        // Only a dismiss request clears showAlertDialog. Button clicks just run the builder's
        // actions and do not change the flag here.
        AlertDialog(
            onDismissRequest = { dialogBuilder.showAlertDialog = false },
            confirmButton = {
                TextButton(onClick = dialogBuilder.positiveButtonClickAction) {
                    Text(text = dialogBuilder.positiveButtonTitle, style = buttonStyle)
                }
            },
            dismissButton = {
                TextButton(onClick = dialogBuilder.negativeButtonClickAction) {
                    Text(text = dialogBuilder.negativeButtonTitle, style = buttonStyle)
                }
            },
            title = { Text(text = dialogBuilder.title, style = titleStyle) },
            text = { Text(text = dialogBuilder.message, style = messageStyle) }
        )
    }
}
