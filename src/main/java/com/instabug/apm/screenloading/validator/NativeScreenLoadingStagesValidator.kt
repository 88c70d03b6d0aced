package com.instabug.apm.screenloading.validator

import com.instabug.apm.cache.model.UiLoadingModel
import com.instabug.apm.sanitization.Validator

internal class NativeScreenLoadingStagesValidator : Validator<UiLoadingModel> {

    // These keys must all be present with a positive value in the screen loading model.
    private val mandatoryStagesKeys = arrayOf(
        "ac_on_c_mus",
        "ac_on_st_mus",
        "ac_on_r_mus",
        "ac_on_c_mus_st",
        "ac_on_st_mus_st",
        "ac_on_r_mus_st",
    )

    /**
     * A null or empty stages map is invalid; otherwise every mandatory key must map to a value
     * above zero, a missing key counting as 0.
     */
    override fun isValid(item: UiLoadingModel): Boolean {
        return mandatoryStagesKeys.takeIf {
            item.stages.isNullOrEmpty().not()
        }?.all {
            (item.stages?.get(it) ?: 0L) > 0L
        } == true
    }

}
