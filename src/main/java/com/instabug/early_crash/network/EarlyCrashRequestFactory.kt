/*
 * Builds the POST request to "/crashes" for an early crash JSON body. The app token comes from the
 * body's own "application_token", or else from the early token in settings. With neither, no
 * request is made. Before the request is built, the feature-flag section of the body is rewritten
 * in place according to the current flags mode, so the caller's JSONObject is changed.
 */
package com.instabug.early_crash.network

import com.instabug.commons.logging.logError
import com.instabug.library.factory.ParameterizedFactory
import com.instabug.library.featuresflags.HelperMethods
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.featuresflags.mappers.featuresFlagsAsJson
import com.instabug.library.networkv2.request.AppTokenProvider
import com.instabug.library.networkv2.request.Request
import com.instabug.library.settings.SettingsManager
import org.json.JSONArray
import org.json.JSONObject

internal class EarlyCrashRequestFactory(
    private val settingsManager: SettingsManager
) : ParameterizedFactory<Request?, JSONObject> {

    override fun create(type: JSONObject): Request? {
        val tokenProvider = createTokenProvider(type) ?: return null
        // This runs after the token check, so a body with no token is left unchanged. It changes
        // the same object that becomes the request body.
        updateFeatureFlags(type)
        return Request.Builder()
            .endpoint("/crashes")
            .method("POST")
            .tokenProvider(tokenProvider)
            .setRequestBodyJsonObject(type)
            .build()
    }

    private fun createTokenProvider(type: JSONObject): AppTokenProvider? =
        type.getNullableString("application_token")?.run {
            createTokenProvider()
        } ?: settingsManager.earlyAppToken?.run {
            createTokenProvider()
        } ?: run {
            logError("Early crash request factory cannot resolve Instabug SDK app token")
            null
        }

    /**
     * The token is captured once, so the provider returns the same string on every call.
     */
    private fun String.createTokenProvider(): AppTokenProvider {
        val token = this
        return object : AppTokenProvider {
            override fun getAppToken(): String = token
        }
    }

    private fun JSONObject.getNullableString(key: String) =
        runCatching { getString(key) }.getOrDefault(null)

    private fun updateFeatureFlags(json: JSONObject) {
        // Any failure here, such as a missing "ff" array in legacy mode, is swallowed. The body is
        // then sent with whatever changes were already made.
        runCatching {
            // A mode other than 0, 1 or 2 matches no branch and leaves the body untouched.
            when (FeaturesFlagServiceLocator.getFeaturesFlagsConfigsProvider().mode) {
                DISABLED_MODE -> json.remove(FEATURE_FLAGS_KEY)

                LEGACY_MODE -> {
                    val oldFeatures = json.getJSONArray(FEATURE_FLAGS_KEY)
                    val newFeatures = featuresFlagsAsJson(oldFeatures)
                    json.put(FEATURE_FLAGS_KEY, newFeatures)
                }

                EXPERIMENT_MODE -> {
                    // Get FeaturesFlags array or create a new one
                    val oldFeatures = runCatching {
                        json.getJSONArray(FEATURE_FLAGS_KEY)
                    }.getOrNull() ?: JSONArray()

                    // Get Experiments array or create a new one
                    val experiments = runCatching {
                        json.getJSONArray(EXPERIMENTS_KEY)
                    }.getOrNull() ?: JSONArray()

                    // Add the features flags to the Experiments array
                    for (i in 0 until oldFeatures.length()) {
                        val jsonObject = oldFeatures.getJSONObject(i)
                        experiments.put(HelperMethods.formatFeaturesFlagList(jsonObject))
                    }

                    // Put the Experiments array and drop the features flags
                    json.put(EXPERIMENTS_KEY, experiments)
                    json.remove(FEATURE_FLAGS_KEY)
                }
            }
        }
    }

    companion object {
        private const val FEATURE_FLAGS_KEY = "ff"
        private const val EXPERIMENTS_KEY = "experiments"
        private const val DISABLED_MODE = 0
        private const val LEGACY_MODE = 1
        private const val EXPERIMENT_MODE = 2
    }
}
