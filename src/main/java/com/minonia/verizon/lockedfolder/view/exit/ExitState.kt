/*
 * Four singleton exit states; ExitHandler treats every one except UnDefined as exiting.
 */
package com.minonia.verizon.lockedfolder.view.exit

sealed interface ExitState {
    object Exit : ExitState
    object Close : ExitState
    object UnDefined : ExitState
    object Reset : ExitState
}
