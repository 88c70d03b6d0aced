/*
 * Marks a ViewableCapability as a body for AlertDialogComposable.
 */
package com.minonia.android.compose.views.dialog

import com.minonia.mobilecomponents.android.common.ux.capabilities.ViewableCapability

interface AlertDialogLayout: ViewableCapability {
}
