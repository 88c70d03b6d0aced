/*
 * No-argument callback that reports a cancelled move to the view model through onMoveCancelled.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

internal class MoveCancelledAction(
    private val viewModel: VzPrivateFolderViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onMoveCancelled()
}
