/*
 * Boolean callback that forwards its flag unchanged to updateGlobalNavigation, for callers that
 * expect a (Boolean) -> Unit.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

internal class GlobalNavigationUpdate(
    private val viewModel: VzPrivateFolderViewModel
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = viewModel.updateGlobalNavigation(visible)
}
