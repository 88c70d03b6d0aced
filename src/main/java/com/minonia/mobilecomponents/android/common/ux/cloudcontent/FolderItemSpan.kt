package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

// Resolves the span for a grid index from the item at that index.
internal class FolderItemSpan(
    private val span: (LazyGridItemSpanScope, FolderItemData) -> GridItemSpan,
    private val items: List<FolderItemData>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The index must be within the bounds of items, because items[index] throws otherwise, so the
     * grid and this list must stay the same size.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
