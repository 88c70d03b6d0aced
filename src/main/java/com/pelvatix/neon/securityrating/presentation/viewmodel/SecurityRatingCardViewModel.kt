/*
 * Backs a security-rating card by fetching scores and recommendations on background IO coroutines
 * and publishing the results through StateFlows that the UI collects. getSecurityScore sets
 * securityScoreApiState to COMPLETING before it launches, picks the "security" and "self" entries
 * out of the score list, and moves the state to COMPLETED at the end of the coroutine. Each
 * received rating is cached as JSON under "security_score", and that cache is shown when there is
 * no network. The rating from the previous fetch in this instance is compared per category to set
 * the four animation flags. getRecommendations uses the same eligibility and connectivity gates
 * but writes to its own state.
 */
package com.pelvatix.neon.securityrating.presentation.viewmodel

import android.app.Application
import androidx.compose.ui.text.intl.LocaleList
import androidx.lifecycle.AndroidViewModel
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.suppliers.FTModelSupplier
import com.pelvatix.fintech.atomic.utils.NetworkConnectionStatusHelper
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.ui.recommendations.RecommendationsNetworkHelper
import com.pelvatix.neon.ui.selfassessment.Score
import com.pelvatix.neon.ui.selfassessment.SelfAssessmentNetworkHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * defaultHeaders is invoked again for every request, so the headers reflect the supplier at call
 * time; if it is null, requests are made with null headers.
 */
class SecurityRatingCardViewModel(
    application: Application,
    var defaultHeaders: ( () -> HashMap<String, String>)? = null
) : AndroidViewModel(application) {

    /**
     * Created lazily in getSecurityScore because it needs the Application context; it stays null
     * until that method has run once.
     */
    private var localDataStore: LocalDataStore? = null
    private var networkConnectionStatusHelper: NetworkConnectionStatusHelper? = null
    /**
     * Holds the last security rating received in this instance and is the baseline for
     * shouldAnimateCategory; it starts null, so the first successful fetch animates every category
     * that has a score.
     */
    private var securityScoreForSession: Score? = null
    private val networkHelper = SelfAssessmentNetworkHelper.instance
    private val recommendationsNetworkHelper = RecommendationsNetworkHelper.getInstance()
    private val _uiState = MutableStateFlow(SecurityUiState())
    private val _uiStateRecommendations = MutableStateFlow(RecommendationsUiState())
    /**
     * Each flag starts true and is recomputed on every fetch made with network; they are written
     * from the IO coroutine.
     */
    var needAnimationForIdentity = true
    var needAnimationForOnline = true
    var needAnimationForDevice = true
    var needAnimationForNetwork = true

    val uiState = _uiState.asStateFlow()
    val uiStateRecommendations = _uiStateRecommendations.asStateFlow()
    /**
     * Moves NOT_STARTED, then COMPLETING when getSecurityScore is called, then COMPLETED when its
     * coroutine finishes.
     */
    private val _securityScoreApiState = MutableStateFlow(SecurityScoreApiState.NOT_STARTED)
    val securityScoreApiState = _securityScoreApiState.asStateFlow()

    private var _selfAssessmentScore = MutableStateFlow<Score?>(null)
    val selfAssessmentScore: StateFlow<Score?> = _selfAssessmentScore.asStateFlow()

    /**
     * Only "es" and "en" come out: an empty list or a first locale whose language is "fr" gives
     * "en", and "es" gives "es". Because both branches yield a literal, the !! below cannot fail.
     */
    private fun getLanguageTag(languageList: LocaleList): String {
        val countryCode: String? = if (languageList.isEmpty()) {
            "en"
        } else {
            val locale = languageList[0]
            if (locale.language.startsWith("es")) {
                "es"
            } else {
                "en"
            }
        }
        return countryCode!!
    }

    /**
     * Reads back the JSON that storeSecurityScoreToPreference wrote under the same key and parses
     * it into a Score.
     */
    private suspend fun getSecurityScoreToPreference(): Score? {
        val securityScoreData = localDataStore?.getString("security_score")
        return FTModelSupplier.GSON()
            .fromJson(securityScoreData, Score::class.java)
    }
    fun getRecommendations() {
        if (networkConnectionStatusHelper == null) {
            networkConnectionStatusHelper = NetworkConnectionStatusHelper.getInstance(
                getApplication()
            )
        }
        CoroutineScope(Dispatchers.IO).launch {
            val enableSelfAssessmentEntry =
                NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)
            // For a customer who is not eligible, nothing is requested and the recommendations
            // state is left as it was.
            if (!enableSelfAssessmentEntry)
                return@launch
            // Check for connectivity before making network call
            val isNetworkAvailable = networkConnectionStatusHelper?.isNetworkAvailable() ?: false
            // With no connection, the error is published at once and no request is sent.
            if (!isNetworkAvailable) {
                Timber.tag("SecurityRatingCardVM").d("Recommendations Cards  No Network")
                _uiStateRecommendations.update {
                    it.copy(isError = true, isLoading = false)
                }
                return@launch
            } else {
                Timber.tag("SecurityRatingCardVM").d("Recommendations With Network")
                // Loading is published before the request so the UI can show progress while the
                // call runs.
                _uiStateRecommendations.update {
                    it.copy(isError = false, isLoading = true)
                }
                try {
                    val headers = defaultHeaders?.invoke()
                    // Make API call
                    val recommendationsCards =
                        recommendationsNetworkHelper.getRecommendationCards(
                            defaultHeaders = headers
                        )
                    // Update state with result
                    _uiStateRecommendations.update {
                        it.copy(
                            isError = false,
                            result = recommendationsCards,
                            isLoading = false
                        )
                    }
                } catch (e: Exception) {
                    Timber.tag("SecurityRatingCardVM").e(e)
                    _uiStateRecommendations.update {
                        it.copy(isError = true, isLoading = false)
                    }
                }
            }

        }
    }

    // Fetch security score
    fun getSecurityScore(onUpdate: ((Boolean) -> (Unit))? = null) {
        _securityScoreApiState.value = SecurityScoreApiState.COMPLETING
        // Get network connection status helper
        if (networkConnectionStatusHelper == null) {
            networkConnectionStatusHelper = NetworkConnectionStatusHelper.getInstance(
                getApplication()
            )
        }
        if (localDataStore == null) {
            localDataStore = LocalDataStore.getInstance(
                getApplication()
            )
        }

        // Launch coroutine to fetch data
        CoroutineScope(Dispatchers.IO).launch {
            val enableSelfAssessmentEntry =
                NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)
            if (!enableSelfAssessmentEntry)
                return@launch
            // Check for connectivity before making network call
            val isNetworkAvailable = networkConnectionStatusHelper?.isNetworkAvailable() ?: false
            // The offline path shows the cached rating with isError false, so securityRatingResult
            // is null when nothing has been cached yet.
            if (!isNetworkAvailable) {
                Timber.tag("SecurityRatingCardVM").d("Security Score No Network")
                val securityScoreToStore = getSecurityScoreToPreference()
                if (securityScoreToStore == null) {
                    Timber.tag("SecurityRatingCardVM").d("Security Score No Network - Default")
                    Score("score")
                }
                _uiState.update {
                    it.copy(
                        isError = false,
                        securityRatingResult = securityScoreToStore,
                        isLoading = false
                    )
                }
            }
            else {
                Timber.tag("SecurityRatingCardVM").d("Security Score With Network")
                _uiState.update {
                    it.copy(
                        isError = false,
                        isLoading = true
                    )
                }
                try {
                    val headers = defaultHeaders?.invoke()
                    // The language tag is computed from the current locale list and sent as the
                    // lang parameter.
                    val currentLocale = getLanguageTag(LocaleList.current)
                    // Make API call
                    val scoresList = networkHelper.getScores(
                        defaultHeaders = headers,
                        lang = currentLocale
                    )
                    // Pick out the security rating and the self-assessment score
                    var selfAssessmentStarted = false
                    var selfAssessmentCompleted = false
                    var securityRating: Score? = null
                    // Every score is examined, and other rating types are ignored. If several
                    // entries share a type, the last one wins. For the "self" entry, questionsLeft
                    // 3 gives started true and completed false, 0 gives both true, and null gives
                    // both false.
                    scoresList.also {
                        for (score in it) {
                            when (score.ratingType) {
                                "self" -> {
                                    _selfAssessmentScore.value = score
                                    selfAssessmentCompleted =
                                        score.questionsLeft != null && score.questionsLeft == 0
                                    selfAssessmentStarted = score.questionsLeft != null
                                }

                                "security" -> {
                                    securityRating = score
                                }
                            }
                        }
                    }
                    // The category ids map to the flags as C4 identity, C1 online, C2 network and
                    // C3 device. These run before securityScoreForSession is replaced, so each
                    // flag compares this fetch with the previous one.
                    needAnimationForIdentity = shouldAnimateCategory("C4", securityRating, securityScoreForSession)
                    needAnimationForOnline = shouldAnimateCategory("C1", securityRating, securityScoreForSession)
                    needAnimationForNetwork = shouldAnimateCategory("C2", securityRating, securityScoreForSession)
                    needAnimationForDevice = shouldAnimateCategory("C3", securityRating, securityScoreForSession)
                    // The session baseline, the cache, the analytics event and the UI update all
                    // depend on a "security" entry being present.
                    if (securityRating != null) {
                        securityScoreForSession = securityRating
                        storeSecurityScoreToPreference(securityRating) // Store for displaying when no network
                        sendQuestionScreenEvent(securityRating)
                        // Update UI model with new score
                        _uiState.update {
                            it.copy(
                                isError = false,
                                securityRatingResult = securityRating,
                                isSelfAssessmentStarted = selfAssessmentStarted,
                                isSelfAssessmentCompleted = selfAssessmentCompleted,
                                isLoading = false
                            )
                        }
                    } else {
                        Timber.tag("SecurityRatingCardVM").e("Error loading security rating, no rating received")
                        // Show error UI
                        _uiState.update {
                            it.copy(isError = true)
                        }
                    }
                } catch (e: Exception) {
                    Timber.tag("SecurityRatingCardVM").e(e, "Error loading security rating")
                    // Show error UI
                    _uiState.update {
                        it.copy(isError = true)
                    }
                }
            }
            // Both connectivity branches reach this point. In the error cases uiState keeps its
            // previous completion value, and that value is what onUpdate receives.
            _securityScoreApiState.value = SecurityScoreApiState.COMPLETED
            onUpdate?.let { onUpdate(uiState.value.isSelfAssessmentCompleted) }
        }

    }

    /**
     * Sends an analytics event on the Default dispatcher. A missing strength becomes an empty
     * string, and a null score becomes the text "null" because toString is applied to the nullable
     * result.
     */
    private fun sendQuestionScreenEvent(score: Score) {
        CoroutineScope(Dispatchers.Default).launch {
            NeonApplication.localytics
                .trackEvent(
                    event = "EventSecurityRating",
                    params = mapOf(
                        "mappedScore" to (score.strength ?: ""),
                        "numScore" to (score.score?.toInt()).toString(),
                        "assessmentCompleted" to score.isSelfAssessmentCompleted.toString()
                    )
                )
        }
    }
    /**
     * Finds the first category with the given id in each score and compares the category scores as
     * Float. A category missing on both sides gives false, and missing on only one side gives
     * true. For example, an old C1 of 50 and a new C1 of 60 gives true, while 50 and 50 gives
     * false.
     */
    private fun shouldAnimateCategory(profileCategory: String, newScore: Score?, oldScore: Score?) : Boolean {
        val newCategoryScore = newScore?.msiCategories?.firstOrNull {
            it.categoryId == profileCategory
        }?.categoryScore?.toFloat()
        val oldCategoryScore = oldScore?.msiCategories?.firstOrNull {
            it.categoryId == profileCategory
        }?.categoryScore?.toFloat()
        return newCategoryScore != oldCategoryScore
    }
    /**
     * The write happens on its own IO coroutine without being awaited. It relies on localDataStore
     * having been set by getSecurityScore, and nothing is written while it is null.
     */
    private fun storeSecurityScoreToPreference(securityRating: Score) {
        CoroutineScope(Dispatchers.IO).launch {
            val jsonStringRating = FTModelSupplier.GSON().toJson(securityRating)
            localDataStore?.setString("security_score", jsonStringRating) }
    }
    companion object {
        private const val TAG = "SecurityRatingCardVM"
    }
}
