/*
 * Declares the callbacks a copy-then-delete move reports through: per-item success with both repo
 * names, overall completion, distinct copy and delete failures, and cache removal by thumbnail
 * URL.
 */
package com.minonia.android.features.privatefolder

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem

interface CopyThenDeleteCallback {
    fun moveSuccess(
        sourceRepoName: String,
        destRepoName: String,
        descriptionItem: DescriptionItem
    )
    fun moveAllCompleted()
    fun copyFailedWithNoRepoFoundError(sourceRepoName: String, destRepoName: String)
    fun copyFailed()
    fun deleteFailed()
    fun removeItemFromCache(thumbnailUrl: String)
}
