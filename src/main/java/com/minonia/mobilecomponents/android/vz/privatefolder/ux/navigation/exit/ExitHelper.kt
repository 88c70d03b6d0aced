/*
 * Leaves the locked folder through a fixed sequence. Any active multi-select or move mode is ended
 * first. Saved titles and top-bar close-action visibility are then reset through
 * GlobalNavigationHelper. HomeNavState is asked to exit last. The class holds no state of its own
 * and only coordinates the injected collaborators.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit

import androidx.compose.runtime.internal.StabilityInferred

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@StabilityInferred(parameters = 0)
class ExitHelper @Inject
constructor(
    private val log: Log,
    private val moveState: MoveState,
    private val navState: HomeNavState,
    private val multiSelectState: MultiSelectState,
    private val globalNavHelper: GlobalNavigationHelper,
) {
    companion object {
        val LOG_TAG: String = "ExitHelper"
    }

    // setToRootTitleBeforeExiting is passed unchanged to dropSavedTitles and defaults to true.
    fun exitLockedFolder(
        setToRootTitleBeforeExiting: Boolean = true
    ) {
        log.d(LOG_TAG, " Exiting Locked Folder.")
        // Each mode is checked before it is popped, so a mode that is not active is left alone;
        // multi-select is ended before move mode.
        if (multiSelectState.isMultiSelectEnabled()) {
            multiSelectState.popOutOfMultiSelectMode()
        }
        if (moveState.isMoveEnabled()) {
            moveState.popOutFromMoveMode()
        }
        globalNavHelper.apply {
            dropSavedTitles(setToRootTitleBeforeExiting)
            updateTopBarCloseActionVisibility(false)
        }
        // Runs only after both modes and the top-bar state have been reset.
        navState.exitFromHome();
    }
}
