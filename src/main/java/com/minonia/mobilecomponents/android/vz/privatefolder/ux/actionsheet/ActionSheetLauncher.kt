/*
 * Gives callers one entry point for the action sheet. prepareAndShowActionSheet writes the title,
 * icon, items and click handler into the injected view model and marks it visible, while
 * LaunchActionSheet composes the capability's view. The sheet shows these values only if the
 * capability resolves the same view model instance as the one injected here.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet

import androidx.compose.runtime.Composable
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.model.ActionSheetItemModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

public class ActionSheetLauncher @Inject constructor(
    val capability: ActionSheetCapability,
    val viewModel: ActionSheetViewModel
) {

    @Composable
    @ExcludeNotGeneratedFromCodeCoverage
    public fun LaunchActionSheet() {
        capability.ContentView()
    }

    /**
     * The icon defaults to -1 when the caller gives none.
     */
    public fun prepareAndShowActionSheet(
        title: String,
        icon: Int = -1,
        actions: List<ActionSheetItemModel>,
        onActionItemClick: (ActionSheetItemModel, Boolean) -> Unit
    ) {
        viewModel.updateActionSheetItems(title, icon, actions)
        viewModel.updateActionSheetVisibility(true)
        viewModel.setActionItemClick(onActionItemClick)
    }
}
