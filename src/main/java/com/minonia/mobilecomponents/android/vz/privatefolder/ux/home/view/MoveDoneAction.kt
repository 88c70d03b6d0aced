/*
 * No-argument callback that forwards a tap on the move Done control to onMoveDoneTapped.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

internal class MoveDoneAction(
    private val viewModel: VzPrivateFolderViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onMoveDoneTapped()
}
