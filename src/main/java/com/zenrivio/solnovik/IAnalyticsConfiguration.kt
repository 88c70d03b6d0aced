/*
 * Contract for starting analytics from a configuration map; implementations return a Boolean and
 * may throw initialization, parsing or I/O exceptions.
 */
package com.zenrivio.solnovik

import com.zenrivio.solnovik.api.InitializationException
import com.zenrivio.solnovik.data.DataParsingException

import java.io.IOException

interface IAnalyticsConfiguration {

    /**
     * initialize analytics with configurations
     */
    @Throws(InitializationException::class, DataParsingException::class, IOException::class)
    fun initialize(configurations: Map<String, Any?>): Boolean

}
