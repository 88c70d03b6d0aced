/*
 * Keeps one loading-metric handler per screen name, each tagged with the id given at start, and
 * forwards stage timings to it. Ending a screen builds its model, caches it only if the stages
 * validator accepts it, and then drops the entry. clearAll drops entries without saving. Calls for
 * screens that are not tracked do nothing.
 */
package com.instabug.apm.screenloading.repo

import com.instabug.apm.cache.handler.uitrace.UiLoadingMetricCacheHandler
import com.instabug.apm.cache.model.UiLoadingModel
import com.instabug.apm.handler.uitrace.uiloading.UiLoadingMetricHandler
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.sanitization.Validator
import com.instabug.library.factory.Factory
import com.instabug.library.util.collections.LimitedLinkedHashmap

internal class NativeScreenLoadingRepoImpl(
    private val uiLoadingMetricHandlerFactory: Factory<UiLoadingMetricHandler>,
    private val screenLoadingCacheHandler: UiLoadingMetricCacheHandler,
    private val nativeScreenLoadingStagesValidator: Validator<UiLoadingModel>
) : NativeScreenLoadingRepo {

    /**
     * Keyed by screen name, so calling start again for a screen replaces its wrapper and loses the
     * previous handler's unsaved stages.
     */
    private val screenLoadingHandlers = LimitedLinkedHashmap<String, ScreenLoadingWrapper>(5)

    override fun start(
        screenName: String,
        milaTiaId: Long
    ) {
        screenLoadingHandlers[screenName] = ScreenLoadingWrapper(
            uiLoadingMetricHandlerFactory.create(),
            milaTiaId
        )
    }

    override fun startIfNotStarted(screenName: String, milaTiaId: Long) {
        // Keeps the running handler and its original milaTiaId when the screen is already tracked.
        screenLoadingHandlers[screenName] ?: start(screenName, milaTiaId)
    }

    override fun end(screenName: String) {
        // Persisting happens before removal. For an untracked screen, both steps do nothing.
        screenLoadingHandlers[screenName]?.let { insertModelIfValid(it) }
        screenLoadingHandlers.remove(screenName)
    }

    override fun endAll() {
        // Every tracked screen is offered to the cache before the map is emptied. Invalid models
        // are dropped without notice.
        screenLoadingHandlers.forEach { insertModelIfValid(it.value) }
        screenLoadingHandlers.clear()
    }

    override fun clearAll() {
        screenLoadingHandlers.clear()
    }

    override fun addStage(
        screenName: String,
        timeMetric: EventTimeMetricCapture,
        activityEvent: Int
    ) {
        screenLoadingHandlers[screenName]?.uiLoadingMetricHandler?.addActivityEvent(
            activityEvent,
            timeMetric
        )
    }

    override fun addResumedPostRunStage(screenName: String, timeMetric: EventTimeMetricCapture) {
        // Stage 9 is added at most once per handler. Later calls are skipped once the handler
        // reports that the event was already reported.
        screenLoadingHandlers[screenName]?.uiLoadingMetricHandler
            ?.takeIf { it.hasEventNeverBeenReportedBefore(9) }
            ?.addActivityEvent(9, timeMetric)
    }

    override fun setEndScreenLoadingStage(
        screenName: String,
        timeMetric: EventTimeMetricCapture
    ): Boolean {
        // The result is true only when a handler exists for the screen, which tells the caller
        // whether the end stage was applied.
        var result: Unit? = null
        screenLoadingHandlers[screenName]?.uiLoadingMetricHandler?.let {
            it.onScreenLoadingEnded(timeMetric)
            result = Unit
        }
        return result != null
    }

    /**
     * Returns the cache insert result, or null when the handler has no model or the validator
     * rejects it.
     */
    private fun insertModelIfValid(wrapper: ScreenLoadingWrapper): Long? {
        return wrapper.uiLoadingMetricHandler.getUiLoadingModel()
            ?.takeIf(nativeScreenLoadingStagesValidator::isValid)
            ?.let { model ->
                screenLoadingCacheHandler.insert(
                    model,
                    wrapper.milaTiaId
                )
            }
    }
}
