package com.pelvatix.uafanalytics

/**
 * Fans each tracking call out to every stored platform whose platformId is not excluded.
 * setAnalytics must run before any tracking call, because reading the lateinit array earlier
 * throws UninitializedPropertyAccessException.
 */
class UnifiedAnalyticsImpl : AnalyticsService {
    /**
     * Set only by setAnalytics. filteredPlatforms hands back this same array when no exclusion
     * list is given.
     */
    private lateinit var unifiedAnalytics: Array<UnifiedAnalytics>

    override fun setAnalytics(analytics: Array<UnifiedAnalytics>) {
        unifiedAnalytics = analytics
    }

    /**
     * Sends only the bare event name, so superAttributes and excludedProperties are not applied on
     * this path.
     */
    fun trackEvent(event: String, excludedPlatforms: List<String>? = null) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach { it.trackEvent(event) }
    }

    fun trackPageView(page: String,
                      excludedPlatforms: List<String>? = null) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            // Platforms with trackPageViewEnabled false are skipped without any error.
            if (it.trackPageViewEnabled) {
                it.trackPageView(page)
            }
        }
    }

    fun trackEvent(event: String, params: Map<String, String>,
            excludedPlatforms: List<String>? = null) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            it.trackEvent(
                event,
                filteredParams(it, params)
            )
        }
    }

    fun trackPageView(page: String, params: Map<String, String>,
            excludedPlatforms: List<String>? = null) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            if (it.trackPageViewEnabled) {
                it.trackPageView(
                    page,
                    filteredParams(it, params)
                )
            }
        }
    }

    /**
     * Passes count and sum through unchanged; only params are adjusted for each platform.
     */
    fun trackEvent(event: String, params: Map<String, String>, count: Int, sum: Double, excludedPlatforms: List<String>? = null) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            it.trackEvent(
                event,
                filteredParams(it, params),
                count, sum
            )
        }
    }

    fun trackEvent(
        event: String,
        params: Map<String, String>,
        count: Int,
        duration: Double,
        sum: Double,
        excludedPlatforms: List<String>? = null
    ) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            it.trackEvent(
                event,
                filteredParams(it, params),
                count,
                duration,
                sum
            )
        }
    }

    /**
     * Builds params for one platform: it copies the caller's map, merges the platform's
     * superAttributes over it, then drops keys listed in excludedProperties. Example: params
     * {a=1,b=2}, superAttributes {b=9,c=3} and excludedProperties [c] give {a=1,b=9}. The caller's
     * map is not modified.
     */
    private fun filteredParams(platform: UnifiedAnalytics,
                               params: Map<String, String>): Map<String, String> {
        val mutableParams = params.toMutableMap()
        platform.superAttributes?.let { superAttributes ->
            mutableParams.putAll(superAttributes)
        }
        val filteredParams = mutableMapOf<String, String>()
        mutableParams.forEach { (key, value) ->
            if (platform.excludedProperties?.contains(key) != true) {
                filteredParams[key] = value
            }
        }
        return filteredParams
    }

    /**
     * A null list returns the stored array itself. Any non-null list, even an empty one, builds a
     * new array that keeps only platforms whose platformId is absent from it, in their original
     * order.
     */
    private fun filteredPlatforms(excludedPlatforms: List<String>?): Array<UnifiedAnalytics> {
        if (excludedPlatforms == null) {
            return unifiedAnalytics
        } else {
            return unifiedAnalytics.filter { !excludedPlatforms.contains(it.platformId) }.toTypedArray()
        }
    }

    fun endTimedEvent(event: String, excludedPlatforms: List<String>? = null) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            // Timed events reach only platforms with timedEventEnabled; the others ignore both
            // start and end.
            if (it.timedEventEnabled) {
                it.endTimedEvent(event)
            }
        }
    }

    fun startTimedEvent(event: String, excludedPlatforms: List<String>? = null) {
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            if (it.timedEventEnabled) {
                it.startTimedEvent(event)
            }
        }
    }

    fun trackError(name: String, page: String, params: Map<String, String>?,
                   excludedPlatforms: List<String>? = null) {
        // A null params is treated as empty. pageName and name are written after the copy, so they
        // replace any caller keys with those names, and a platform's superAttributes can still
        // override them in filteredParams.
        val mutableParams = (params ?: emptyMap()).toMutableMap()
        mutableParams["pageName"] = page
        mutableParams["name"] = name
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            it.trackEvent(
                "onClick",
                filteredParams(it, mutableParams)
            )
        }
    }

    fun trackOnClick(button: String, page: String, params: Map<String, String>?,
                   excludedPlatforms: List<String>? = null) {
        // Same params building as trackError: the button becomes the name value alongside
        // pageName.
        val mutableParams = (params ?: emptyMap()).toMutableMap()
        mutableParams["pageName"] = page
        mutableParams["name"] = button
        val filteredPlatforms = filteredPlatforms(excludedPlatforms)
        filteredPlatforms.forEach {
            if (it.trackPageViewEnabled) {
                it.trackEvent(
                    "onClick",
                    filteredParams(it, mutableParams)
                )
            }
        }
    }
}
