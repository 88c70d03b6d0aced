package com.evsarix.android.components.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable

/**
 * DSL scope for [VDSTabs].
 *
 * Use [tab] to declare each navigation tab's label, enabled state, and content:
 *
 * ```
 * VDSTabs(selectedTabIndex = index, onTabSelected = { index = it }) {
 *     tab("Tab 1") {
 *         Text("Content of Tab 1")
 *     }
 *     tab("Tab 2", enabled = false) {
 *         Text("Content of Tab 2")
 *     }
 * }
 * ```
 */
@Stable
class VDSTabScope {
    /**
     * Declarations accumulate in call order; a repeated title adds another entry rather than
     * replacing one.
     */
    private val _tabs: MutableList<VDSTabData> = mutableListOf()

    /** Read-only view of all declared tabs. */
    internal val tabs: List<VDSTabData> get() = _tabs

    /**
     * Declares a single navigation tab.
     *
     * @param title The display label for the tab.
     * @param enabled Whether the tab is interactive. Defaults to `true`.
     * @param content The composable body content displayed below the tab header.
     */
    fun tab(title: String, enabled: Boolean = true, content: @Composable () -> Unit) {
        // Each call appends, so the tab's index equals the number of tabs declared before it.
        _tabs.add(VDSTabData(title, enabled, content))
    }
}
