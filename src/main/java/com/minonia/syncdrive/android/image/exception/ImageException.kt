package com.minonia.syncdrive.android.image.exception

/**
 * An image that could not be loaded or read from the cache.
 */
class ImageException : Exception {

    constructor(message: String) : super(message)

    constructor(cause: Throwable) : super(cause)
}
