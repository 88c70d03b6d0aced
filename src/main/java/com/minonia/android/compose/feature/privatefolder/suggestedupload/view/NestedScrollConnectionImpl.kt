/*
 * Nested-scroll connection that claims every scroll delta left over after the child has scrolled,
 * so no remaining offset reaches enclosing scroll containers.
 */
package com.minonia.android.compose.feature.privatefolder.suggestedupload.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class NestedScrollConnectionImpl : NestedScrollConnection {
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        return available
    }
}
