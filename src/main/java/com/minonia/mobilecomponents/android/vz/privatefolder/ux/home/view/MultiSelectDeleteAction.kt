/*
 * No-argument callback that starts deletion of the current multi-select items through
 * onMultiSelectDelete.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

internal class MultiSelectDeleteAction(
    private val viewModel: VzPrivateFolderViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onMultiSelectDelete()
}
