/*
 * Keeps the latest NavState and contextual menu listener in one injected singleton, which other
 * modules read through current and currentContextualMenu. The nav state can be written from
 * composition through SetCurrentNavState or directly through setCurrentNavState; the listener only
 * through its setter. Each write replaces the earlier value, readers see null until the first
 * write, and nothing here clears either value.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.listener.ContextualMenuActionListener
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.navstate.NavState
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gives the current nav state and its associated contextual menu listener (if available)
 * to other modules
 */
@Singleton
class TopBarActionProvider @Inject constructor() {
    private var currentNavState: NavState? = null
    private var currentContextualMenuActionListener: ContextualMenuActionListener? = null

    // Stores the given nav state once, when it enters the composition
    @ExcludeNotGeneratedFromCodeCoverage
    @Composable
    internal fun SetCurrentNavState(navState: NavState) =
        LaunchedEffect(Unit) { currentNavState = navState }

    val current: NavState?
        get() = currentNavState

    val currentContextualMenu: ContextualMenuActionListener?
        get() = currentContextualMenuActionListener

    /**
     * Unlike SetCurrentNavState, this writes at once and needs no composition, so a later call
     * overwrites whatever the effect stored.
     */
    internal fun setCurrentNavState(navState: NavState) { currentNavState = navState }
    internal fun setCurrentContextualMenuListener(contextualMenuActionListener:
                                                  ContextualMenuActionListener) {
        currentContextualMenuActionListener = contextualMenuActionListener
    }
}
