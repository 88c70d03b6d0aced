package com.minonia.mobilecomponents.android.collectionmanager.error

/**
 * A failed collection manager operation. The message is an error code such as
 * "err_illegalargument" or "err_http_404".
 */
class CollectionManagerException(message: String, cause: Throwable? = null) : Exception(message, cause)
