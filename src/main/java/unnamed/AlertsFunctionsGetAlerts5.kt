/*
 * Suspending check that reports whether an alerts completion is null.
 */
package unnamed

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

internal val isAlertsCompletionNull: suspend (ApiCompletion?) -> Boolean = { completion -> completion == null }
