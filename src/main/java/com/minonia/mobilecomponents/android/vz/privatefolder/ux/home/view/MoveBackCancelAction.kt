/*
 * Dismisses a move-back request by clearing MoveState.moveBack without calling the view model.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState

internal class MoveBackCancelAction(
    private val moveState: MoveState
) : () -> Unit {
    override fun invoke() {
        moveState.moveBack = false
    }
}
