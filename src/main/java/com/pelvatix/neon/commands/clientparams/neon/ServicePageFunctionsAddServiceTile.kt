/*
 * Builds one service tile for a feature id, appends it to the caller's list and logs how long the
 * attempt took.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.ui.viewmodels.NeonFeatureViewModel
import java.util.concurrent.TimeUnit
import timber.log.Timber

private suspend fun ServicePageFunctions.addServiceTile(
    context: Context,
    featureId: FeatureId,
    neonFeatureViewModel: NeonFeatureViewModel,
    templateViewModel: TemplateViewModel,
    searchText: String,
    items: MutableList<ServicePageTile>,
) {
    val start = System.nanoTime()
    // Any exception while building the tile is logged and swallowed, so the list just lacks that
    // tile and the timing is still logged.
    try {
        // The template's string constants map is cast to a nested HashMap, or null, before being
        // passed in.
        items.add(
            getServiceTileBasedOnId(
                context,
                featureId,
                neonFeatureViewModel,
                templateViewModel.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>?,
                searchText,
            ),
        )
    } catch (e: Exception) {
        Timber.tag(TAG).e(e)
    }
    val end = System.nanoTime()
    val timeSpan = end - start
    Timber.tag(TAG).d(
        "service tile load - $featureId - ${
            TimeUnit.NANOSECONDS.toMillis(timeSpan)
        } ms",
    )
}
