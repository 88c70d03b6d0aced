package com.minonia.mobilecomponents.android.common.ux.capabilities

import com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar.ToolBarActionModel

/**
 * Provides the contract which must be implemented by the capabilities which support navigation bar.
 *
 * @see ViewableCapability
 */
interface NavigationBarCapability: ViewableCapability {
    /**
     * Describes the toolbar action this capability contributes.
     */
    val toolBarActionModel: ToolBarActionModel
}
