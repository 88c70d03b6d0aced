package com.pelvatix.neon.securityrating.presentation.ui

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.introductoryheader.EmptyRecommendationCard
import com.pelvatix.neon.ui.introductoryheader.SecurityRatingCard
import com.pelvatix.neon.ui.recommendations.Recommendations
import com.pelvatix.neon.ui.selfassessment.MsiCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The JvmOverloads constructors let this view be inflated from XML as well as created in code.
 */
class SecurityRatingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    AbstractComposeView(context, attrs, defStyle) {

    var customerName by mutableStateOf("")
    var message by mutableStateOf("")
    var strength by mutableStateOf("Unavailable")
    var isAssessmentStarted by mutableStateOf(false)

    var isLoading by mutableStateOf(false)
    var isUserUnknown by mutableStateOf(false)
    private var listener: SecurityHeaderListener? = null

    /**
     * Starts at -1 rather than 0, so until a score is set the value is negative and cannot pass
     * for a real rating.
     */
    private var score by mutableFloatStateOf(-1f)
    private var scoreMax by mutableIntStateOf(0)
    private var isScoreAnimated = false
    /**
     * Starts as true and offline as true, so until the host reports otherwise the header shows the
     * loading and offline state.
     */
    var isRecommendationLoading by mutableStateOf(true)
    var isDeviceOffline by mutableStateOf(true)
    /**
     * Starts as an empty list so the header has recommendations to draw before the first
     * setRecommendation call.
     */
    private var recommendations: Recommendations by mutableStateOf(Recommendations(mutableListOf()))
    var isRecommendationFailed: Boolean by mutableStateOf(false)

    var msiCategories: List<MsiCategory> by mutableStateOf(listOf())
    var isEligibleUser by mutableStateOf(true)
    var needAnimationForIdentity by mutableStateOf(true)
    var needAnimationForOnline by mutableStateOf(true)
    var needAnimationForDevice by mutableStateOf(true)
    var needAnimationForNetwork by mutableStateOf(true)

    /**
     * The strings are read through the view itself while the property initialisers run in the
     * constructor, so the view's context must already be able to resolve these resources.
     */
    private var emptyRecommendationCard: EmptyRecommendationCard =
        EmptyRecommendationCard(
            StringAndPathUtils.getSecurityHeaderString(this, R.string.recommended_action, "getString(...)"),
            StringAndPathUtils.getSecurityHeaderString(this, R.string.well_done, "getString(...)"),
            StringAndPathUtils.getSecurityHeaderString(this, R.string.recommended_actions_finished, "getString(...)"),
            StringAndPathUtils.getSecurityHeaderString(this, R.string.next, "getString(...)")
        )

    private var deviceOfflineRecommendationCard: EmptyRecommendationCard =
        EmptyRecommendationCard(
            StringAndPathUtils.getSecurityHeaderString(this, R.string.recommended_action, "getString(...)"),
            StringAndPathUtils.getSecurityHeaderString(this, R.string.recommended_actions_offline, "getString(...)")
        )

    /**
     * This card, and the empty and offline cards above, are not passed to the composable below.
     * Replacing them through their setters does not change what is drawn.
     */
    private var securityRatingCard: SecurityRatingCard =
        SecurityRatingCard(
            StringAndPathUtils.getSecurityHeaderString(this, R.string.sa_security_rating, "getString(...)"),
            StringAndPathUtils.getSecurityHeaderString(this, R.string.secuirty_rating_fair, "getString(...)"),
            StringAndPathUtils.getSecurityHeaderString(this, R.string.secuirty_rating_good, "getString(...)"),
            StringAndPathUtils.getSecurityHeaderString(this, R.string.secuirty_rating_excellent, "getString(...)")
        )

    @Composable
    override fun Content() {

        // Every value read here is Compose state, so changing any of them from outside recomposes
        // the header. The listener is looked up at click time, so a listener set after the first
        // composition still gets the clicks.
        SecurityRatingIntroductoryHeader(
            onTakeAssessmentClick = {
                listener?.onTakeAssessmentClick()
            },
            score,
            scoreMax,
            strength,
            isLoading,
            isUserUnknown,
            isAssessmentStarted,
            isRecommendationLoading,
            recommendations,
            isRecommendationFailed,
            msiCategories,
            isEligibleUser,
            isDeviceOffline,
            needAnimationForIdentity = needAnimationForIdentity,
            needAnimationForOnline = needAnimationForOnline,
            needAnimationForDevice = needAnimationForDevice,
            needAnimationForNetwork = needAnimationForNetwork
        )
    }


    /**
     * Sets the maximum score.
     *
     * @param value The maximum score.
     */
    fun setScoreMaximum(value: Int) {
        this.scoreMax = value
    }

    /**
     * Sets the current score.
     *
     * @param value The new score.
     * @param animate Whether to animate the score change.
     */
    fun setRatingScore(value: Float, animate: Boolean = false) {
        // Cleared first so an earlier animated call cannot leave the flag set. When animate is
        // true it is set again only inside the launched block.
        isScoreAnimated = false
        if (animate) {
            // The assignment runs on a background thread and returns before the score is stored,
            // so a score read right after this call may still be the old one. A new scope is made
            // on every animated call, and nothing cancels it when the view is detached.
            CoroutineScope(Dispatchers.Default).launch {
                isScoreAnimated = true
                this@SecurityRatingHeaderView.score = value
            }
        } else {
            this@SecurityRatingHeaderView.score = value
        }
    }

    /**
     * Sets the recommendation list.
     *
     * @param value The recommendations to be set.
     */
    fun setRecommendation(value: Recommendations) {
        recommendations = value
    }


    /**
     * Sets the listener for the header view.
     *
     * @param listener The listener to be set.
     */
    fun setListener(listener: SecurityHeaderListener) {
        this.listener = listener
    }

    /**
     * Sets the card for displaying the security rating.
     *
     * @param value The security rating card to be set.
     */
    fun setSecurityRatingCard(value: SecurityRatingCard) {
        this.securityRatingCard = value
    }

    /**
     * Sets the card for displaying recommendations when there are none.
     * @param value The empty recommendation card to be set.
     */
    fun setEmptyRecommendationCard(value: EmptyRecommendationCard) {
        this.emptyRecommendationCard = value
    }


    /**
     * Sets the card for displaying recommendations when user device is offline.
     * @param value The EmptyRecommendationCard for Offline User to be set.
     */
    fun setDeviceOfflineEmptyRecommendationCard(value: EmptyRecommendationCard) {
        this.deviceOfflineRecommendationCard = value
    }

    /**
     * Only onTakeAssessmentClick is called in this class. It fires from the header's
     * call-to-action button, and only once a listener is set.
     */
    interface SecurityHeaderListener {
        /**
         * Called when an action item is clicked.
         *
         * @param actionId The ID of the clicked action item.
         */
        fun onRecommendationClick(actionId: String?)

        /**
         * Called when the "Take Assessment" button is clicked.
         */
        fun onTakeAssessmentClick()
    }
}
