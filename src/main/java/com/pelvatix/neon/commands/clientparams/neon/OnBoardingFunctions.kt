/*
 * Reports onboarding progress from the shared OnBoardingStepsHandler state as a successful
 * RequestResult and logs through Timber how long the lookup took.
 */
package com.pelvatix.neon.commands.clientparams.neon

import android.content.Context
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.neon.OnBoardingStepsHandler
import timber.log.Timber

class OnBoardingFunctions {
    /**
     * Assigned on every call before it is returned, so no value carries over between calls.
     */
    private lateinit var requestResult: RequestResult

    fun getOnBoardingSteps(context: Context, model: NeonClientParameterModel): RequestResult{
        val sdkCallStartTime= System.currentTimeMillis()

        if (OnBoardingStepsHandler.isStepNeeded) {
            val currentStep = OnBoardingStepsHandler.currentStep
            val totalSteps = OnBoardingStepsHandler.totalSteps
            // Current and total steps are sent only when a step is needed; otherwise the map holds
            // just isStepNeeded set to false.
            requestResult = RequestResult.success(hashMapOf("currentStep" to currentStep, "totalSteps" to totalSteps, "isStepNeeded" to true))
        }else{
            requestResult = RequestResult.success(hashMapOf("isStepNeeded" to false))
        }
        val sdkCallDuration = System.currentTimeMillis() - sdkCallStartTime
        // The duration is wall-clock milliseconds, tagged with the model's functionName, which
        // prints as null if unset.
        Timber.d("sdk call duration - ${model.functionName} - $sdkCallDuration" + " ms")
        return requestResult
    }
}
