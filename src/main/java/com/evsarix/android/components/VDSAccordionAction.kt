package com.evsarix.android.components

import androidx.compose.runtime.Composable

/**
 * Sealed so a when over the action slot must handle all three cases; Custom compares its lambda by
 * reference, so a new lambda each recomposition makes unequal instances.
 */
sealed class VDSAccordionAction {
    /**
     * Toggle between two text labels
     *
     * @param expandedText - Text when accordion is expanded
     * @param collapsedText - Text when accordion is collapsed
     */
    data class ToggleTextAction(
        val expandedText: String,
        val collapsedText: String
    ) : VDSAccordionAction()

    /**
     * Custom action composable
     *
     * Allows rendering any custom composable in the action slot.
     *
     * @param content - Composable content to render
     */
    data class Custom(
        val content: @Composable () -> Unit
    ) : VDSAccordionAction()

    /**
     * No action
     */
    object None : VDSAccordionAction()
}
