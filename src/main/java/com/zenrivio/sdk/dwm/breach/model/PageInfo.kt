package com.zenrivio.sdk.dwm.breach.model

/**
 * Initialized with fetch limit and starting index.
 */
data class PageInfo(
    /**
     * Fetch limit for the page request.
     */
    val limit: Int = 20,
    /**
     * Starting index for the incoming page request.
     */
    val offset: Int = 0
)
