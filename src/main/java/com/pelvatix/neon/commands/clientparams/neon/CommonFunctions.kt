/*
 * Builds `RequestResult` maps for client-parameter commands, and some methods also store their
 * result in the shared `requestResult` field. The self-assessment method suspends on a view-model
 * flow until the score request completes, then maps the score to a label and color taken from
 * string constants. The profile method may first ask a remote service for a fresh profile within
 * 5000 ms. The companion callback stores that profile in `NeonUser` and clears the refresh flag,
 * and the method then reads `NeonUser.neonUserProfileModel`. The preferences method answers
 * eligible customers from `NeonUser`, and the companion also offers Ref-based setters for score
 * labels and colors.
 */
package com.pelvatix.neon.commands.clientparams.neon

import kotlin.jvm.internal.Ref
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.clientparams.RequestResult
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.errors.AtomicError
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.data.repository.AlertsCenterRepository
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityScoreApiState
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.isNetworkAvailable
import com.pelvatix.neon.utils.serializeToMap
import com.pelvatix.neon.utils.toGsonJsonObject
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import timber.log.Timber

class CommonFunctions {

    /**
     * Assigned by `getAppVersion` and `getSelfAssessmentScore` just before they return it, and by
     * the profile method's timeout handler, so its value reflects whichever of these ran last on
     * this instance.
     */
    private lateinit var requestResult: RequestResult

    /**
     * Returns a constant `versionName` map and logs how long building it took, using
     * `model.functionName` as the log tag.
     */
    fun getAppVersion(model: NeonClientParameterModel): RequestResult {
        val startSdkPerformanceTime = System.currentTimeMillis()

        val versionName = "7.14.0-2"
        requestResult = RequestResult.success(hashMapOf("versionName" to versionName))

        val endSdkPerformanceTime = System.currentTimeMillis()
        val sdkPerformanceTime = endSdkPerformanceTime - startSdkPerformanceTime
        Timber.d("sdk call duration - ".plus(model.functionName).plus(" - ").plus(sdkPerformanceTime).plus(" ms"))

        return requestResult
    }

    /**
     * Precondition: `context` must be a `NeonMainActivity`, or the cast throws. The call suspends
     * until the score state reaches `COMPLETED`, so it never returns if that state is never
     * reached.
     */
    suspend fun getSelfAssessmentScore(context: Context, model: NeonClientParameterModel): RequestResult {

        val startSdkPerformanceTime = System.currentTimeMillis()
        val securityRatingCardViewModel = ViewModelProvider(
            (context as NeonMainActivity),
            NeonMainActivity.neonViewModelFactory
        )
            .get(SecurityRatingCardViewModel::class.java)

        // Starts the request only from `NOT_STARTED`, so a request already running or finished is
        // not sent again; either way the wait below ends at `COMPLETED`.
        if (securityRatingCardViewModel.securityScoreApiState.value == SecurityScoreApiState.NOT_STARTED) {
            securityRatingCardViewModel.getSecurityScore()
        }
        // Wait until the security score request has completed
        securityRatingCardViewModel.securityScoreApiState
            .takeWhile { it != SecurityScoreApiState.COMPLETED }
            .collect { }
        // Supplies the string constants map; it is scoped to the same activity, but built with the
        // atomic view-model factory.
        val viewModel = ViewModelProvider(
            (context as AppCompatActivity),
            AtomicBaseActivity.ftAtomicViewModelFactory
        )
            .get(TemplateViewModel::class.java)

        val score = securityRatingCardViewModel.selfAssessmentScore.value
        // A `null` score or `null` `questionsLeft` gives `neverStarted` true and the other two
        // false. A value of 0 gives `isRetake` true, and a value such as 3 gives `isContinue`
        // true.
        val neverStarted = score?.questionsLeft == null
        val isRetake = score?.questionsLeft == 0
        val isContinue = score?.questionsLeft?.let { questionsLeft -> questionsLeft != 0 } ?: false

        val selfAssessmentCard = viewModel.getStringConstantsMap()?.get("homepage_selfAssessment_card")
        // Falls back to the built-in label whenever the constants map, the card or its key is
        // missing.
        val securityAlertText = selfAssessmentCard?.get("selfAssessmentSecurityLevelLabel")?.toString() ?: "Your security level:\n"
        // These defaults (empty text, black) remain when `onScore` runs the fourth, empty lambda.
        var labelPart2 = ""
        var highlightedTextColor = "#000000"
        // `onScore` runs exactly one of the four lambdas for the score. A missing card key yields
        // the text "null", because Kotlin's `toString()` on `null` returns that string.
        with(SelfAssessmentUtils) { score?.score.onScore(
            {
                labelPart2 = selfAssessmentCard?.get("fairStrength").toString()
                highlightedTextColor = "#FF8027"
            },
            {
                labelPart2 = selfAssessmentCard?.get("goodStrength").toString()
                highlightedTextColor = "#FED60E"
            },
            {
                labelPart2 = selfAssessmentCard?.get("excellentStrength").toString()
                highlightedTextColor = "#00B845"
            },
            { }
        ) }

        // The highlighted span starts right after part 1. With the default label (21 characters
        // including the newline) and a part 2 of "Good", the index is 21 and the length is 4.
        requestResult = RequestResult.success(
            hashMapOf(
                "score" to score,
                "labelPart1" to securityAlertText,
                "labelPart2" to labelPart2,
                "highlightedTextIndex" to securityAlertText.length,
                "highlightedTextLength" to labelPart2.length,
                "highlightedTextColor" to highlightedTextColor,
                "isContinue" to isContinue,
                "isRetake" to isRetake,
                "neverStarted" to neverStarted
            )
        )

        val endSdkPerformanceTime = System.currentTimeMillis()
        val sdkPerformanceTime = endSdkPerformanceTime - startSdkPerformanceTime
        Timber.d("sdk call duration - ".plus(model.functionName).plus(" - ").plus(sdkPerformanceTime).plus(" ms"))

        return requestResult
    }

    /**
     * A non-eligible customer gets a success flagged `unknownUser` rather than a failure. Only an
     * eligible customer with no stored preferences gets the failure.
     */
    suspend fun getUserPreferences(context: Context, model: NeonClientParameterModel): RequestResult {
        if (NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE).not()) {
            return RequestResult.success(hashMapOf("unknownUser" to true))
        }
        val userPreferences = NeonUser.userPreferences
        return if (userPreferences != null) {
            RequestResult.success(userPreferences)
        } else {
            RequestResult.failure(AtomicError("APP-1001"))
        }
    }

    suspend fun getUserProfileCommand(context: Context, model: NeonClientParameterModel): RequestResult {
        // Comparing with `== true` treats a missing (`null`) flag the same as `false`, so no
        // refresh is attempted.
        val isNeedGetUserProfileData = (LocalDataStore.getInstance(context).getBoolean("IS_NEED_GET_USER_PROFILE_DATA") == true)

        if (isNeedGetUserProfileData && NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)) {
            try {
                // The 5000 ms limit ends the wait with a `TimeoutCancellationException`, which the
                // catch below handles.
                withTimeout(5000) {
                    UnifiedInfraServicesImpl.getInstance().getUserProfile(
                        NeonUser.deviceId,
                        context.isNetworkAvailable().not()
                    ) { onUserProfileResult(context, it) }
                }
            } catch (exception: Exception) {
                // After logging, execution continues to the cached profile below, so the return
                // value depends on what `NeonUser` holds, not on this failure.
                Timber.e(exception)
                requestResult = RequestResult.failure(AtomicError("APP-1001", exception.message ?: "Timeout", model))
            }
        }

        // This may be a profile cached by an earlier call, so it still yields success when no
        // refresh ran or the refresh failed.
        val userProfileData = NeonUser.neonUserProfileModel

        return if (userProfileData != null) {
            // Extends the serialized profile with the hero-tile labels and two flags. For example,
            // first name "Ana" with a blank last name gives `hasName` true, and a blank
            // `primaryDwmContactEmail` gives `hasPrimaryEmail` false.
            val paramsMap = userProfileData.serializeToMap().toMutableMap()
            paramsMap["labels"] = SubscriptionsFunctions().getHeroTile(context)
            val hasName = userProfileData.firstName.isNullOrBlank().not() || userProfileData.lastName.isNullOrBlank().not()
            paramsMap["hasName"] = hasName
            val hasPrimaryEmail = userProfileData.primaryDwmContactEmail.isNullOrBlank().not()
            paramsMap["hasPrimaryEmail"] = hasPrimaryEmail
            RequestResult.success(paramsMap)
        } else {
            RequestResult.failure(AtomicError("APP-1001"))
        }
    }

    /**
     * The three score setters share `setScoreLabel`, which writes a label and a color into the
     * caller's refs.
     */
    companion object {
        /** Fair score: the self-assessment card's fairStrength label, in orange. */
        fun onFairScore(labelRef: Ref.ObjectRef<*>, selfAssessmentCard: HashMap<*, *>?, colorRef: Ref.ObjectRef<*>) =
            setScoreLabel(labelRef, selfAssessmentCard?.get("fairStrength").toString(), colorRef, "#FF8027")

        /** Good score: the card's goodStrength label, in yellow. */
        fun onGoodScore(labelRef: Ref.ObjectRef<*>, selfAssessmentCard: HashMap<*, *>?, colorRef: Ref.ObjectRef<*>) =
            setScoreLabel(labelRef, selfAssessmentCard?.get("goodStrength").toString(), colorRef, "#FED60E")

        /** Excellent score: the card's excellentStrength label, in green. */
        fun onExcellentScore(labelRef: Ref.ObjectRef<*>, selfAssessmentCard: HashMap<*, *>?, colorRef: Ref.ObjectRef<*>) =
            setScoreLabel(labelRef, selfAssessmentCard?.get("excellentStrength").toString(), colorRef, "#00B845")

        /**
         * Because of erasure, these casts are not checked at runtime. A ref of another element
         * type fails only later, when its element is read as that type.
         */
        @Suppress("UNCHECKED_CAST")
        private fun setScoreLabel(labelRef: Ref.ObjectRef<*>, label: String, colorRef: Ref.ObjectRef<*>, color: String) {
            (labelRef as Ref.ObjectRef<String>).element = label
            (colorRef as Ref.ObjectRef<String>).element = color
        }

        /**
         * On success, it parses the profile, caches it and clears the refresh flag so later calls
         * skip the remote request. On error, it only logs, leaving the flag set so the next call
         * retries.
         */
        private fun onUserProfileResult(context: Context, completion: ApiCompletion) {
            Timber.tag("getUserProfileCommand").d("IS_NEED_GET_USER_PROFILE_DATA getUserProfileResult $completion")
            when (completion) {
                is ApiCompletion.Success<*> -> {
                    // Assumes success data is a `JSONObject`; any other type throws here, before
                    // anything is cached.
                    val result = completion.data as JSONObject
                    Timber.tag("getUserProfileCommand").d(result.toString())
                    val userProfile =
                        FTModelSupplier.GSON().fromJson(result.toGsonJsonObject(), UserProfileModel::class.java)
                    NeonUser.neonUserProfileModel = userProfile
                    val alertsCenterRepository = AlertsCenterRepository.getInstance(NeonApplication.appContext)
                    // Keeps the alerts repository's server unread count in step with the profile
                    // just received.
                    alertsCenterRepository.updateServerUnreadCount(userProfile.totalUnReadNotificationsCount)
                    // The flag is cleared in a new scope that is not tied to the caller, so the
                    // write may finish after the command has already returned.
                    CoroutineScope(Dispatchers.Default).launch {
                        LocalDataStore.getInstance(context).setBoolean("IS_NEED_GET_USER_PROFILE_DATA", false)
                    }
                }

                is ApiCompletion.Error<*> -> {
                    // Logs under code "1130", with a location naming `getUserProfileCommand`,
                    // because this callback serves that command.
                    LoggerUtils.logNeonError(
                        "ERROR",
                        "1130",
                        completion.error.toString(),
                        LoggerUtils.getLocation("CommonFunctions", "getUserProfileCommand"),
                        context
                    )
                    Timber.tag("getUserProfileCommand").e("${completion.error}")
                }
            }
        }
    }
}
