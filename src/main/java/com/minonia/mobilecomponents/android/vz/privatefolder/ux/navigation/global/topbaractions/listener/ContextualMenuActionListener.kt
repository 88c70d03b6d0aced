package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.listener

/**
 * This interface gives the ability to respond to actions taken
 * on the contextual menu of a screen's top bar
 */
interface ContextualMenuActionListener {
    /**
     * Called when the top bar's contextual menu is clicked on the screen that registered this
     * listener.
     */
    fun onContextualMenuClick()
}
