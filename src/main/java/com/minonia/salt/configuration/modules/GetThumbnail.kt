/*
 * Network task bundling a content token, a size and a configuration; equality checks the Thumbnail
 * by reference, since Thumbnail defines no equals.
 */
package com.minonia.salt.configuration.modules

import com.minonia.android.network.interfaces.NetworkTask
import com.minonia.salt.Thumbnail

data class GetThumbnail(val contentToken: String, val thumbnail: Thumbnail, val saltConfigurable: SaltConfigurable) : NetworkTask
