package com.minonia.mobilecomponents.android.thumbnailmanager

import javax.inject.Provider

/**
 * @param tokenProvider is an optional [String] [Provider] supplying a token.
 */
class ThumbnailConnectionConfigWrapper(val tokenProvider: Provider<String>? = null)
