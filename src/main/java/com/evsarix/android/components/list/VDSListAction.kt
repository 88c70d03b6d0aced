/*
 * Describes the trailing action of a list item as a closed set of variants, each holding the data
 * and callbacks for one kind of control. Values are immutable: selection state comes in from the
 * caller, and changes go out only through the lambdas.
 */
package com.evsarix.android.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Because the class is sealed, a when over an action can cover every variant without an else
 * branch.
 */
sealed class VDSListAction {

    object None : VDSListAction()

    /**
     * Also the element type of IconGroup and the optional icon of TrailingInfo.
     */
    data class Icon(
        val icon: ImageVector,
        val onClick: () -> Unit,
        val contentDescription: String? = null
    ) : VDSListAction()

    /**
     * checked is read-only here, so new values leave only through onCheckedChange.
     */
    data class Checkbox(
        val checked: Boolean,
        val onCheckedChange: (Boolean) -> Unit
    ) : VDSListAction()

    data class Toggle(
        val checked: Boolean,
        val onToggleChange: (Boolean) -> Unit
    ) : VDSListAction()

    data class TextLink(
        val text: String,
        val onClick: () -> Unit
    ) : VDSListAction()

    /**
     * Grupo de ícones horizontais
     */
    data class IconGroup(
        val icons: List<Icon>,
        val arrangement: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
    ) : VDSListAction()

    /**
     * Texto final com ícone de ação opcional
     */
    data class TrailingInfo(
        val text: String,
        val actionIcon: Icon? = null
    ) : VDSListAction()

    /**
     * Para ações complexas com conteúdo em coluna
     */
    data class Complex(
        val content: @Composable ColumnScope.() -> Unit
    ) : VDSListAction()

    /**
     * Permite injetar qualquer ação customizada
     */
    data class Custom(
        val content: @Composable () -> Unit
    ) : VDSListAction()
}
