/*
 * Contract for listing the folder items under a parent path, formatting creation dates as labels,
 * and taking a repository name through initializer.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import android.content.Context
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import java.util.Date

interface CloudContentFetcherModel {

    fun getFolderItemsFromFolderItemSource(parentPath: String): List<FolderItem>

    fun getMonthAndDateOfYear(context: Context, dateCreated: Date?): String

    fun getMonthOfYear(context: Context, dateCreated: Date?): String

    fun initializer(repoName: String)
}
