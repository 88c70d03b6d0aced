/*
 * Passes a response string straight to CacheUtil for JSON caching.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import com.pelvatix.fintech.atomic.caching.CacheUtil

// Caches the response json
private fun cacheResponseJson(responseString: String) {
    CacheUtil.cacheJson( responseString)
}
