package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import android.content.Context

import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat

import com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel.DetailViewContentPageState
import com.minonia.mobilecomponents.android.common.ux.topbar.TopAppBarData

/**
 * Closes the detail screen once its list has run empty; DetailScreen finishes the activity when
 * the state says it should exit.
 */
internal fun doOnBackPressed(contentViewState: ContentViewState, context: Context) {
    (contentViewState as? DetailViewContentPageState)?.setShouldExit(true)
}

/**
 * Makes the item at page current and copies its title and title styles to the top bar. A page
 * outside the list changes nothing.
 */
internal fun setTopbarTitle(
    contentViewState: ContentViewState,
    context: Context,
    page: Int,
    topAppBarData: TopAppBarData
) {
    val pageState = contentViewState as? DetailViewContentPageState ?: return
    val items = pageState.getFolderItemList()
    if (page < 0 || page >= items.size) return
    pageState.onItemChanged(context, items[page])
    topAppBarData.setTitle(pageState.getTitle())
    topAppBarData.setTopBarTitleMultiLine(pageState.isTopBarTitleMultiLine())
    topAppBarData.setTitleStyle(pageState.getTitleStyle())
    topAppBarData.setTitleSubTextStyle(pageState.getTitleSubTextStyle())
}

/**
 * Reads a colour resource outside composition.
 */
internal fun Context.colorResource(@ColorRes id: Int): Color = Color(ContextCompat.getColor(this, id))
