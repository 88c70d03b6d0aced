package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Lets a header take the full width of the grid row
internal object HeaderSpan : (LazyGridItemSpanScope) -> GridItemSpan {
    /**
     * maxLineSpan is the column count of the grid, so the header fills the whole row.
     */
    override fun invoke(span: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(span.maxLineSpan)
    }
}
