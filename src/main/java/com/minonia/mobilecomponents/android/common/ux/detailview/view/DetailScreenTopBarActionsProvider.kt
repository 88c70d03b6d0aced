/*
 * Supplies the navigation bar action capabilities shown in a detail screen's top bar.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.view

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability

interface DetailScreenTopBarActionsProvider {
    val topBarActions: List<NavigationBarActionCapability>
}
