/*
 * Holds default grid limits as constants: eight items, four columns and two rows.
 */
package com.minonia.android.compose.feature.ui.decorators

class DecoratorConstants {
    companion object {
        const val DEFAULT_MAX_ITEMS = 8 /* default: 8 */
        const val DEFAULT_MAX_COLUMNS = 4 /* default: 4 */
        const val DEFAULT_MAX_ROWS = 2 /* default: 2 */
    }
}
