/*
 * Boolean callback that passes a visibility flag straight to updateGlobalBottomBarVisibility,
 * letting child views show or hide the global bottom bar.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

internal class GlobalBottomBarVisibilityUpdate(
    private val viewModel: VzPrivateFolderViewModel
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) = viewModel.updateGlobalBottomBarVisibility(visible)
}
