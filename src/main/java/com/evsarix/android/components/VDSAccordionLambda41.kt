/*
 * Builds a six-step checklist of list rows for a list container to place in its column. Each row
 * has a forward arrow at the start, a title shown in body style, and an icon action at the end.
 * The first two steps show a checked circle described as Completed, and the other four show an
 * empty radio circle described as Not completed. Every row is in the ACTIVE state. Each row sends
 * its icon click to its own private handler, and all six handlers do nothing.
 */
package com.evsarix.android.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.runtime.Composable
import com.evsarix.android.components.list.VDSListAction
import com.evsarix.android.components.list.VDSListItem
import com.evsarix.android.components.list.VDSListItemState
import com.evsarix.android.components.list.VDSListTextHierarchy

internal object VDSAccordionLambda41: @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // A done row pairs CheckCircle with the description Completed, so a screen reader
        // announces the same status the icon shows. When you change a row's state, change the icon
        // and the description together.
        VDSListItem(title = "Create a keyphrase", leadingIcon = Icons.Default.ArrowForward, trailingAction = VDSListAction.Icon(icon = Icons.Default.CheckCircle, onClick = VDSAccordionLambda41::onCreateKeyphrase, contentDescription = "Completed"), textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY, state = VDSListItemState.ACTIVE)
        VDSListItem(title = "Save first password", leadingIcon = Icons.Default.ArrowForward, trailingAction = VDSListAction.Icon(icon = Icons.Default.CheckCircle, onClick = VDSAccordionLambda41::onSaveFirstPassword, contentDescription = "Completed"), textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY, state = VDSListItemState.ACTIVE)
        // From this row on the steps are not done, so they use RadioButtonUnchecked with the
        // description Not completed. That makes the split two done and four not done.
        VDSListItem(title = "Turn on autofill", leadingIcon = Icons.Default.ArrowForward, trailingAction = VDSListAction.Icon(icon = Icons.Default.RadioButtonUnchecked, onClick = VDSAccordionLambda41::onTurnOnAutofill, contentDescription = "Not completed"), textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY, state = VDSListItemState.ACTIVE)
        VDSListItem(title = "Save 10 passwords", leadingIcon = Icons.Default.ArrowForward, trailingAction = VDSListAction.Icon(icon = Icons.Default.RadioButtonUnchecked, onClick = VDSAccordionLambda41::onSave10Passwords, contentDescription = "Not completed"), textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY, state = VDSListItemState.ACTIVE)
        VDSListItem(title = "Save data (e.g. credit cards)", leadingIcon = Icons.Default.ArrowForward, trailingAction = VDSListAction.Icon(icon = Icons.Default.RadioButtonUnchecked, onClick = VDSAccordionLambda41::onSaveData, contentDescription = "Not completed"), textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY, state = VDSListItemState.ACTIVE)
        // This is the last step. Adding a row also means adding a matching private handler below,
        // because each row references its own.
        VDSListItem(title = "Update weak passwords", leadingIcon = Icons.Default.ArrowForward, trailingAction = VDSListAction.Icon(icon = Icons.Default.RadioButtonUnchecked, onClick = VDSAccordionLambda41::onUpdateWeakPasswords, contentDescription = "Not completed"), textHierarchy = VDSListTextHierarchy.TITLE_AS_BODY, state = VDSListItemState.ACTIVE)
    }

    /**
     * The handlers take no parameters so that their references, written as
     * VDSAccordionLambda41::name, fit the onClick parameter of VDSListAction.Icon. Adding a
     * parameter would break those references.
     */
    private fun onCreateKeyphrase() {
        // No-op in the preview.
    }

    private fun onSaveFirstPassword() {
        // No-op in the preview.
    }

    private fun onTurnOnAutofill() {
        // No-op in the preview.
    }

    private fun onSave10Passwords() {
        // No-op in the preview.
    }

    private fun onSaveData() {
        // No-op in the preview.
    }

    private fun onUpdateWeakPasswords() {
        // No-op in the preview.
    }
}
