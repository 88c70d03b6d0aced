/*
 * Supplies the top bar's back action as a Dagger assisted-injection class. The caller passes its
 * four display values through Factory, and the graph supplies the logger, exit handler, top bar
 * action provider and move state. On a back press it either sets an exit state or hands the press
 * to the inherited behaviour.
 */
package com.minonia.verizon.lockedfolder.view.navigation.topbaractions

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider
import com.minonia.verizon.lockedfolder.view.exit.ExitState
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class BackActionCapabilityImpl @AssistedInject constructor(
    @Assisted description: String = "",
    @Assisted icon: Int,
    @Assisted navigationBarPlacement: NavigationBarPlacement = NavigationBarPlacement.LEADING,
    @Assisted visible: Boolean,
    log: Log,
    private val exitHandler: ExitHandler,
    private val topBarActionProvider: TopBarActionProvider,
    private val moveState: MoveState
) : BackActionCapability(
    description,
    icon,
    navigationBarPlacement,
    visible,
    log,
    topBarActionProvider,
    moveState
) {

    /**
     * Dagger generates this factory, and create declares no defaults, so callers must pass all
     * four assisted values even where the constructor has defaults.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            description: String,
            icon: Int,
            navigationBarPlacement: NavigationBarPlacement,
            visible: Boolean
        ): BackActionCapabilityImpl
    }

    override fun handleBackAction(capability: NavigationBarCapability) {
        // When the provider has no current value, back leaves the folder by setting the exit state
        // to Exit. Otherwise the parent class handles the press with the same capability.
        if (topBarActionProvider.current == null){
            exitHandler.updateExitState(ExitState.Exit)
        } else {
            super.handleBackAction(capability)
        }
    }

    companion object {
        val LOG_TAG = "BackActionCapabilityImpl"
    }
}
