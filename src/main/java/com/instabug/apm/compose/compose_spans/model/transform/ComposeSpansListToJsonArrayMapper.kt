/*
 * Builds the JSON array sent for a list of cached span records. Each record becomes an object
 * holding its name and its parsed spans. When screen-loading segmentation is enabled in the
 * configuration, screen records also get the screen flag, start time and duration. Records whose
 * spans text is missing are left out.
 */
package com.instabug.apm.compose.compose_spans.model.transform

import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationProvider
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.di.Provider
import com.instabug.library.map.Mapper

import org.json.JSONArray
import org.json.JSONObject

/**
 * This class is responsible for mapping a list of [ComposeSpansCacheModel] objects to an array of JSON objects
 */
internal class ComposeSpansListToJsonArrayMapper(
    private val configurationProvider: Provider<ComposeSpansConfigurationProvider?>
) : Mapper<List<ComposeSpansCacheModel>?, JSONArray?> {

    override fun map(from: List<ComposeSpansCacheModel>?): JSONArray? {
        // Any exception inside, such as malformed spans text failing to parse, makes the whole
        // result null rather than a partial array.
        return runCatching {
            // The flag is read once per call; a missing configuration counts as disabled.
            val isScreenLoadingSegmentationBeEnabled = configurationProvider()?.screenLoadingSegmentationBeEnabled ?: false

            // A null or empty list gives null rather than an empty array.
            if (from.isNullOrEmpty()) {
                return null
            } else {
                val modelsJson = from
                    .mapNotNull { model -> toJsonObject(model, isScreenLoadingSegmentationBeEnabled) }

                JSONArray(modelsJson)
            }
        }.getOrNull()
    }

    private fun toJsonObject(from: ComposeSpansCacheModel, isScreenLoadingSegmentationEnabled: Boolean): JSONObject? {
        // Null or empty spans text drops this record, because mapNotNull skips it.
        if (from.spansJsonString.isNullOrEmpty()) {
            return null
        }

        return JSONObject().apply {
            put("n", from.name)

            if (isScreenLoadingSegmentationEnabled) {
                fillScreenLoadingSegmentationData(from, this)
            }

            // The stored text is parsed back into an array, so invalid JSON throws here and is
            // caught by runCatching in map.
            put("stgs", JSONArray(from.spansJsonString))
        }
    }

    /**
     * Adds nothing unless the record is marked as a screen, even when segmentation is enabled.
     */
    private fun fillScreenLoadingSegmentationData(
        from: ComposeSpansCacheModel,
        jsonObject: JSONObject?
    ) = jsonObject
        ?.takeIf { from.shouldShowAsScreen }
        ?.apply {
            put("isl", from.shouldShowAsScreen)
            put("st", from.startTimestampMicros)
            put("dmus", from.durationMicros)
        }
}
