/*
 * Abstract ViewModel base for a detail screen that joins the page-state contract with top-bar
 * actions and exposes a shared log.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.viewmodel

import androidx.lifecycle.ViewModel
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.ux.detailview.view.DetailScreenTopBarActionsProvider

abstract class CloudFolderItemDetailViewModel(val log: Log) : ViewModel(),
    DetailViewContentPageState, DetailScreenTopBarActionsProvider {
}
