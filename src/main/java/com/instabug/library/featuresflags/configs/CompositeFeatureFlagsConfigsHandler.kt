/*
 * Passes one features response to each handler from a list of providers, in list order, resolving
 * every provider again on each response.
 */
package com.instabug.library.featuresflags.configs

import com.instabug.library.internal.servicelocator.Provider
import org.json.JSONObject

internal class CompositeFeatureFlagsConfigsHandler(
    private val configurationHandlerProviders: MutableList<Provider<out FeatureFlagsConfigsHandler?>>,
) : FeatureFlagsConfigsHandler {
    override fun onFeaturesResponse(featuresResponse: JSONObject) {
        configurationHandlerProviders.forEach { handlerProvider ->
            try {
                // Resolving the handler sits inside the try, so an exception from invoked() is
                // caught the same way as one from the handler; a null handler is skipped.
                val handler = handlerProvider.invoked()
                handler?.onFeaturesResponse(featuresResponse)
            } catch (throwable: Throwable) {
                // A failing handler is reported and the remaining handlers still run
                com.google.android.gms.internal.mlkit_vision_text_common.a_2.x(null, throwable, throwable, "IBG-Core", throwable)
            }
        }

    }
}
