package com.minonia.mobilecomponents.android.common.ux.cloudcontent

/**
 * Kinds of folder view a detail page can be opened from.
 */
object FolderItemViewType {
    /**
     * The virtual folder the current items were listed in.
     */
    enum class AssociatedViewType {
        Documents,
        Recent,
        Starred,
        Trash
    }
}
