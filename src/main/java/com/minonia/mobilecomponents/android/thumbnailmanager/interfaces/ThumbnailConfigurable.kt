/*
 * Declares the thumbnail settings the host supplies: preview folder, token, optional recipe name,
 * feature code, and flags for gzip, swapping and keep-alive.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.interfaces

import com.minonia.salt.configuration.modules.SaltConfigurable

interface ThumbnailConfigurable : SaltConfigurable {
    fun getPreviewFolder(): String
    val shortLivedToken: String
    fun getRecipeName(): String?
    val featureCode: String
    fun isGzipDisabled(): Boolean
    fun isThumbnailSwapEnabled(): Boolean
    fun isHybridKeepAliveFeatureEnabled(): Boolean
}
