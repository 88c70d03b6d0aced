/*
 * Internal keys naming the square and aspect thumbnail kinds.
 */
package com.minonia.mobilecomponents.android.clientsync.constants

internal object MediaProviderInformation {
    const val SQUARE_THUMBNAIL = "square_thumbnail"
    const val ASPECT_THUMBNAIL = "aspect_thumbnail"
}
