/*
 * Pairs a SourceItem with a mutable selection flag.
 */
package com.minonia.android.features.refinepaths.model

data class SourceItemModel(
    val sourceItem: SourceItem,
    var selected: Boolean
)
