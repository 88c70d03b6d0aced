/*
 * Composable entry point that shows the injected capability's content view only for the
 * ADD_CONTENT menu context; for any other context the call emits no UI.
 */
package com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject

@ExperimentalMaterialApi
class ActionSheetMenuLauncher @Inject constructor(
    var actionSheetViewableCapability: ActionSheetViewableCapability,
) {

    /**
     * @suppress
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    fun LaunchActionSheet(menuContext: MenuContext) {
        // The context is compared by equality, so each new context that needs a view has to be
        // added here.
        if (menuContext == MenuContext.ADD_CONTENT)
            actionSheetViewableCapability.LaunchContentView()
    }
}
