package com.minonia.mobilecomponents.android.common.ux.components.actionsheet.model

import androidx.compose.runtime.State

/**
 * Interface [BottomActionSheetModel]
 * Allow to call the functions that change the ActionSheet state
 */
public interface BottomActionSheetModel {

    /**
     * Read through Compose State so the sheet recomposes when it opens or closes.
     */
    public val openBottomSheet: State<Boolean>

    public fun actionSheetOpenClosed(isOpen: Boolean)
}
