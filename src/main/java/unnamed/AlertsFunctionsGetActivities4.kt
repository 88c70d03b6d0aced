/*
 * Suspending check that reports whether an activities completion is null.
 */
package unnamed

import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion

internal val isActivitiesCompletionNull: suspend (ApiCompletion?) -> Boolean = { completion -> completion == null }
