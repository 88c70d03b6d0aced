/*
 * Presents an AlertDialogLayout's ContentView as the body of a Compose Dialog.
 */
package com.minonia.android.compose.views.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability

class AlertDialogComposable(val alertDialogLayout: AlertDialogLayout,
                            var showAlertDialog: Boolean = false): ViewableCapability {
    @Composable
    override fun ContentView() {
        // Dismissal writes true into a plain field, not Compose state, so this write alone causes
        // no recomposition.
        Dialog(onDismissRequest = { showAlertDialog = true }) {
            alertDialogLayout.ContentView()
        }
    }
}
