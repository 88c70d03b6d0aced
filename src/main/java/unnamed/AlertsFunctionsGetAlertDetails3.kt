/*
 * Suspending check that reports whether an alert details completion is null.
 */
package unnamed

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

internal val isAlertDetailsCompletionNull: suspend (ApiCompletion?) -> Boolean = { completion -> completion == null }
