/*
 * Confirms a move-back request: it clears the shared MoveState.moveBack flag, then asks the view
 * model to perform the move back.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState

internal class MoveBackAction(
    private val moveState: MoveState,
    private val viewModel: VzPrivateFolderViewModel
) : () -> Unit {
    override fun invoke() {
        // MoveBackCancelAction clears the same flag but skips the view model, which separates
        // confirm from cancel.
        moveState.moveBack = false
        viewModel.moveBack()
    }
}
