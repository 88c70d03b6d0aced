/*
 * Builds an app launch cache model from a snapshot of the repository's recorded launch stages, but
 * only when an activity-start stage exists. The launch type string picks one of three update
 * paths. Each path sets the start time and duration from a pair of start and end stages, then
 * fills a string map of stage timings. The hot map holds the activity-start values, the warm map
 * adds activity-creation values to it, and the cold map adds app-creation values to the warm map.
 * Any missing stage still gets its keys, written as "0".
 */
package com.instabug.apm.lifecycle

import com.instabug.apm.cache.model.AppLaunchCacheModel
import com.instabug.apm.model.AppLaunchStage
import com.instabug.apm.model.AppLaunchStageDetails

internal class AppLaunchModelFactoryImpl : AppLaunchModelFactory {

    // Cold launch stages extend the warm ones, which in turn extend the hot ones
    private fun getColdAppLaunchStages(
        stages: Map<AppLaunchStage, AppLaunchStageDetails>,
        appLaunchDataRepository: AppLaunchDataRepository
    ): MutableMap<String, String> {
        val warmAppLaunchStages = getWarmAppLaunchStages(stages, appLaunchDataRepository)
        // If the app-creation stage is missing, both keys are still written with the value "0".
        val details = stages[AppLaunchStage.APP_CREATION]
        warmAppLaunchStages["ap_on_c_mus_st"] = (details?.startTimeStampMicro ?: 0L).toString()
        warmAppLaunchStages["ap_on_c_mus"] = (details?.durationMicro ?: 0L).toString()
        return warmAppLaunchStages
    }

    private fun getHotAppLaunchStages(
        stages: Map<AppLaunchStage, AppLaunchStageDetails>,
        appLaunchDataRepository: AppLaunchDataRepository
    ): MutableMap<String, String> {
        val map = HashMap<String, String>()
        val details = stages[AppLaunchStage.ACTIVITY_START]
        map["ac_on_st_mus_st"] = (details?.startTimeStampMicro ?: 0L).toString()
        map["ac_on_st_mus"] = (details?.durationMicro ?: 0L).toString()
        // The "eal_mus" key is added only when the repository flags that the end of launch was
        // called early, and its value is always "0".
        if (appLaunchDataRepository.isEndAppLaunchCalledEarly) {
            map["eal_mus"] = "0"
        }
        return map
    }

    private fun getWarmAppLaunchStages(
        stages: Map<AppLaunchStage, AppLaunchStageDetails>,
        appLaunchDataRepository: AppLaunchDataRepository
    ): MutableMap<String, String> {
        val hotAppLaunchStages = getHotAppLaunchStages(stages, appLaunchDataRepository)
        val details = stages[AppLaunchStage.ACTIVITY_CREATION]
        hotAppLaunchStages["ac_on_c_mus_st"] = (details?.startTimeStampMicro ?: 0L).toString()
        hotAppLaunchStages["ac_on_c_mus"] = (details?.durationMicro ?: 0L).toString()
        return hotAppLaunchStages
    }

    /**
     * When either stage is null, the model keeps whatever start time and duration it already had.
     * Duration runs from the start stage's own start to the end stage's end; for example, a
     * stageStartTimeMicro of 1000 and a stageEndTimeMicro of 4500 give 3500.
     */
    private fun updateAppLaunchStartTimeAndDuration(
        appLaunchModel: AppLaunchCacheModel,
        startStage: AppLaunchStageDetails?,
        endStage: AppLaunchStageDetails?
    ) {
        if (startStage != null && endStage != null) {
            appLaunchModel.startTime = startStage.startTimeStampMicro
            appLaunchModel.duration = endStage.stageEndTimeMicro - startStage.stageStartTimeMicro
        }
    }

    private fun updateColdAppLaunchModel(
        model: AppLaunchCacheModel,
        stages: Map<AppLaunchStage, AppLaunchStageDetails>,
        appLaunchDataRepository: AppLaunchDataRepository
    ) {
        updateAppLaunchStartTimeAndDuration(
            model,
            stages[AppLaunchStage.APP_CREATION],
            stages[AppLaunchStage.ACTIVITY_START]
        )
        model.stages = getColdAppLaunchStages(stages, appLaunchDataRepository)
    }

    private fun updateHotAppLaunchModel(
        model: AppLaunchCacheModel,
        stages: Map<AppLaunchStage, AppLaunchStageDetails>,
        appLaunchDataRepository: AppLaunchDataRepository
    ) {
        val stage = AppLaunchStage.ACTIVITY_START
        // For hot launches the same stage is both the start and the end, so the duration is that
        // stage's end time minus its start time.
        updateAppLaunchStartTimeAndDuration(model, stages[stage], stages[stage])
        model.stages = getHotAppLaunchStages(stages, appLaunchDataRepository)
    }

    private fun updateWarmAppLaunchModel(
        model: AppLaunchCacheModel,
        stages: Map<AppLaunchStage, AppLaunchStageDetails>,
        appLaunchDataRepository: AppLaunchDataRepository
    ) {
        updateAppLaunchStartTimeAndDuration(
            model,
            stages[AppLaunchStage.ACTIVITY_CREATION],
            stages[AppLaunchStage.ACTIVITY_START]
        )
        model.stages = getWarmAppLaunchStages(stages, appLaunchDataRepository)
    }

    override fun createAppLaunchModelIfPossible(
        screenName: String,
        type: String,
        appLaunchDataRepository: AppLaunchDataRepository
    ): AppLaunchCacheModel? {
        // toMap builds a separate map, so later changes to the repository's stages do not affect
        // this build.
        val stages = appLaunchDataRepository.appLaunchStages.toMap()

        // Every launch type ends at activity start, so without that stage no model is built and
        // null is returned.
        if (stages[AppLaunchStage.ACTIVITY_START] != null) {
            return AppLaunchCacheModel().also { appLaunch ->
                appLaunch.let {
                    it.screenName = screenName
                    it.type = type
                    // Any type other than "warm", "cold" or "hot" yields a model with only the
                    // screen name and type set.
                    when (type) {
                        "warm" -> updateWarmAppLaunchModel(it, stages, appLaunchDataRepository)
                        "cold" -> updateColdAppLaunchModel(it, stages, appLaunchDataRepository)
                        "hot" -> updateHotAppLaunchModel(it, stages, appLaunchDataRepository)
                    }
                }
            }
        }

        return null
    }
}
