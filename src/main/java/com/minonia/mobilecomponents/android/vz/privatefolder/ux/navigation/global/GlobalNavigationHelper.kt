package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global

import android.content.res.Resources
import androidx.annotation.StringRes
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarActionCapability
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.BackActionCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.CloseActionCapability
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.ContextualMenuCapability
import java.util.Stack
import javax.inject.Inject
import javax.inject.Singleton

/**
 * [GlobalNavigationHelper] Helper class for Navigation captured by adoptable capabilities/ different parts of the
 * app. This singleton helps to centralise navigation across the app.
 *
 */
@Singleton
public class GlobalNavigationHelper @Inject constructor(
    private val log: Log,
    private val resources: Resources,
    private val capabilityManager: CapabilityManager,
) {

    public companion object {
        public const val NO_TITLE: String = ""
        public val LOG_TAG: String = GlobalNavigationHelper::class.java.simpleName
    }

    /**
     * Looked up lazily and cached. Once found it is never fetched again, but a null result is
     * retried on every call.
     */
    private var globalNavCapability: GlobalNavigationCapability? = null
    /**
     * Index 0 holds the oldest (root) title and the top holds the most recent one, so
     * restoreLastTitle undoes changes in reverse order.
     */
    private var titleStack: Stack<String> = Stack()
    private var forceShowContextualMenu: Boolean = false

    /**
     * Update the title of the top bar
     *
     * @param titleResId string resource of the new title to be set
     * @param forceSaveLastTitle should the title be saved before change. Even if previously not saved.
     */
    internal fun updateTitle(@StringRes titleResId: Int, forceSaveLastTitle: Boolean = false) {
        val title: String = resources.getString(titleResId)
        updateTitle(title, forceSaveLastTitle)
    }

    internal fun updateTitle(title: String, forceSaveLastTitle: Boolean = false) {
        // With no global navigation capability, nothing is saved and the title is left unchanged.
        getGlobalNavCapability()?.let { navBarCapability ->
            saveLastTitle(forceSaveLastTitle)
            log.d(LOG_TAG, "updating top bar title to : $title")
            navBarCapability.title = title
        }
    }

    /**
     * Drop all saved titles and optionally restore to the first saved title.
     *
     * @param setToRootTitleBeforeExiting force title set to the root of the saved titles
     */
    internal fun dropSavedTitles(setToRootTitleBeforeExiting: Boolean = true) {
        // When the stack is empty this does nothing, including leaving the current title as it is.
        if (isLastTitleSet()) {
            if (setToRootTitleBeforeExiting) {
                // Root restore is skipped when the capability is unavailable, but the stack is
                // still cleared.
                getGlobalNavCapability()?.title = titleStack[0]
            }
            // repeat reads the size once before popping, so every entry is removed. For example, a
            // size of 3 means three pops.
            repeat(titleStack.size) {
                titleStack.pop()
            }
        }
    }

    /**
     * Force the visibility of the contextual menu in the top bar.
     *
     * @param forceShow true to force show the contextual menu
     */
    internal fun forceShowTopBarContextualMenu(forceShow: Boolean) {
        // The flag is stored first so the visibility update below, and any later non-forced call,
        // sees it.
        forceShowContextualMenu = forceShow
        updateTopBarContextualMenuActionVisibility(forceShow)
    }

    /**
     * Get the current title in the top bar.
     *
     * @return the current top bar title
     */
    internal fun getCurrentTitle(): String {
        // A null title from the capability is reported as an empty string.
        getGlobalNavCapability()?.let { return it.title ?: "" }
        return ""
    }

    internal fun getGlobalNavCapability(): GlobalNavigationCapability? {
        if (globalNavCapability == null) {
            globalNavCapability =
                capabilityManager.fetchFirstCapability(GlobalNavigationCapability::class.java)
        }
        return globalNavCapability
    }

    /**
     * Get the root saved title in the top bar.
     *
     * @return the root saved top bar title
     */
    internal fun getRootTitle(): String {
        return if (isLastTitleSet()) {
            titleStack[0]!!
        } else {
            ""
        }
    }

    /**
     * Return true if a top bar title is set.
     *
     * @return true if a top bar title is saved
     */
    internal fun isLastTitleSet(): Boolean {
        return titleStack.isNotEmpty()
    }

    /**
     * Restore last saved title in the top bar, if one is saved.
     */
    internal fun restoreLastTitle() {
        if (isLastTitleSet()) {
            getGlobalNavCapability()?.let {
                // Pops the most recent saved title. If the capability is missing, the stack is
                // left untouched.
                it.title = titleStack.pop()
                log.d(LOG_TAG, "Last title restored : ${it.title}")
            }
        } else {
            log.d(LOG_TAG, "Last title not found.")
        }
    }

    /**
     * Save the last title used in the top bar. This save can be forced even if a title was already saved.
     */
    internal fun saveLastTitle(forceSaveLastTitle: Boolean = false) {
        val navBarCapability: GlobalNavigationCapability? = getGlobalNavCapability()

        // Without forcing, a title is saved only while the stack is empty. Repeated updates
        // therefore keep only the title shown before the first change, and one restore returns to
        // it.
        if (navBarCapability != null && (!isLastTitleSet() || forceSaveLastTitle)) {
            val lastTitle = navBarCapability.title
            log.d(LOG_TAG, "saving last top bar title with value : $lastTitle")
            // The value from getTitle is pushed as-is, so a null title can end up on the stack.
            titleStack.push(lastTitle)
        }
    }

    /**
     * Show or hide the bottom appbar.
     */
    internal fun updateBottomBarVisibility(show: Boolean) {
        getGlobalNavCapability()?.bottomBarVisibility = show
    }

    /**
     * Update top bar navigation set of leading actions
     *
     * @param showClose whether show Close action on leading placement.
     */
    internal fun updateTopBarCloseActionVisibility(showClose: Boolean) {
        // Back and Close share the leading slot and are toggled to opposite states, so at most one
        // of this pair is switched on by this call.
        getGlobalNavCapability() ?: return // no global capability, can't proceed

        updateTopBarNavCapability(
            BackActionCapability::class.java,
            !showClose,
            NavigationBarPlacement.LEADING
        )
        updateTopBarNavCapability(
            CloseActionCapability::class.java,
            showClose,
            NavigationBarPlacement.LEADING
        )
    }

    /**
     * Update contextual menu navigation in top bar visibility.
     *
     * @param showContextualMenu whether show contextual Menu
     */
    internal fun updateTopBarContextualMenuActionVisibility(showContextualMenu: Boolean) {
        getGlobalNavCapability() ?: return // no global capability, can't proceed

        // While forcing is on, a request to hide the menu is ignored and the menu stays visible.
        val showMenu: Boolean = if (forceShowContextualMenu) true else showContextualMenu

        updateTopBarNavCapability(
            ContextualMenuCapability::class.java,
            showMenu,
            NavigationBarPlacement.TRAILING
        )
    }

    /**
     * Update top bar extended navigation capabilities visibility.
     *
     * @param T a subtype of [NavigationBarActionCapability] to be updated
     * @param type The class type to update
     * @param show the capability visibility to be updated to
     * @param navigationBarPlacement nav bar placement type associated with navigation capability.
     */
    internal fun <T : NavigationBarActionCapability> updateTopBarNavCapability(
        type: Class<T>?,
        show: Boolean,
        navigationBarPlacement: NavigationBarPlacement
    ) {
        // Matches only actions currently in the opposite state at the given placement. For
        // example, show=true picks actions that are hidden there.
        val capabilityByState: (NavigationBarActionCapability) -> Boolean = { action ->
            action.visible == !show && action.toolBarActionModel.navigationBarPlacement == navigationBarPlacement
        }

        // Only the first matching action is flipped. Others of the same type and placement keep
        // their visibility.
        capabilityManager.fetchCapabilities(type)
            .filter(capabilityByState)
            .take(1)
            .forEach {
                it.visible = show
            }
    }
}
