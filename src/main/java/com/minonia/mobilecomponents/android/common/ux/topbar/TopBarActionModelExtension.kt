/*
 * Turns a ToolBarActionModel into a NavigationBarActionCapability by passing the receiver to
 * NavigationBarCapabilityFactory.
 */
package com.minonia.mobilecomponents.android.common.ux.topbar

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.toolbar.ToolBarActionModel

fun ToolBarActionModel.toNavigationBarCapability(): NavigationBarActionCapability = NavigationBarCapabilityFactory(this)
