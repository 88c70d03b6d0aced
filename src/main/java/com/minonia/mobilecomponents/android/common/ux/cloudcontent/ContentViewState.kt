/*
 * Describes the state a cloud content screen reads and drives: grouped folder items, multi-select
 * flags, the cell view factory, a date-to-month label, item selection and tap handling, and getter
 * and setter pairs for scroll-to-top, the empty-folder check and the parent folder path.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import android.content.Context

import androidx.navigation.NavHostController

import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.ux.folderitem.FolderItemData

import java.util.Date

interface ContentViewState {
    val folderItems: GroupedFolderItems
    val multiSelectEnabled: Boolean
    val multiSelectSaveModeEnabled: Boolean
    val itemView: CloudContentItemViewFactory

    /**
     * Implementations get 3 unless they override this getter.
     */
    val requiredGridCell: Int
        get() = 3

    fun getMonthOfYear(context: Context, dateCreated: Date?): String

    fun onItemSelected(item: FolderItemData)

    /**
     * Callers may leave out list, which then defaults to an empty list.
     */
    fun onTapped(
        navHostController: NavHostController,
        item: FolderItemData,
        list: List<FolderItem> = listOf()
    )

    fun updateMultiSelectState(enable: Boolean)
    fun isScrollToTop(): Boolean
    val checkFolderEmpty: Boolean
    fun setCheckFolderEmpty(checkFolderEmpty: Boolean)
    fun getParentFolder(): String
    fun setScrollToTop(isScrollToTop: Boolean)
    fun setParentFolder(parentFolder: String)
}
