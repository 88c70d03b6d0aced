/*
 * Exposes a pager's current page index as a function read anew on each call.
 */
package com.minonia.mobilecomponents.android.common.ux.cloudcontent

import androidx.compose.foundation.pager.PagerState

internal class CurrentPageProvider(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
