/*
 * Wraps the Compose IntroductoryHeader in a classic Android View so that view-based layouts can
 * host it. Callers write the public properties and call the setters, and Content passes the
 * current values to IntroductoryHeader on each composition. Properties backed by mutableStateOf
 * trigger recomposition when they change. The plain card fields and isScoreAnimated are picked up
 * only when some state write already forces one. Clicks are forwarded to the registered listener,
 * if there is one.
 */
package com.pelvatix.neon.ui.introductoryheader

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.recommendations.Recommendations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The IntroductoryHeaderView contains the header containing the rating chart + a list of rec cards.
 *
 */
class IntroductoryHeaderView : AbstractComposeView {

    constructor(context: Context): super(context) {}
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {}

    var isAssessmentStarted by mutableStateOf(false)
    var isLoading by mutableStateOf(false)
    var isUserUnknown by mutableStateOf(false)
    private var score by mutableFloatStateOf(0.0f)
    var isRecommendationLoading by mutableStateOf(true)
    var isDeviceOffline by mutableStateOf(true)
    private var recommendations by mutableStateOf(Recommendations(ArrayList()))
    var isRecommendationFailed by mutableStateOf(false)
    var customerName by mutableStateOf("")
    var message by mutableStateOf("")
    /**
     * This is not snapshot state, so writing it does not recompose the header by itself;
     * setRatingScore relies on its following write to score to refresh showDial.
     */
    private var isScoreAnimated: Boolean = false
    var strength by mutableStateOf("Unavailable")
    private var listener: IntroductoryHeaderListener? = null

    /**
     * Built from string resources when the view is constructed; setEmptyRecommendationCard
     * replaces it.
     */
    private var emptyRecommendationCard = EmptyRecommendationCard(
        context.getString(R.string.recommended_action), context.getString(R.string.well_done), context.getString(R.string.recommended_actions_finished), context.getString(
            R.string.next))
    private var deviceOfflineRecommendationCard = EmptyRecommendationCard(
        context.getString(R.string.recommended_action), context.getString(R.string.recommended_actions_offline))

    private var securityRatingCard = SecurityRatingCard(title = context.getString(R.string.sa_security_rating),
        fair = context.getString(R.string.secuirty_rating_fair),
        good = context.getString(R.string.secuirty_rating_good),
        excellent = context.getString(R.string.secuirty_rating_excellent))


    @Composable
    override fun Content() {
        // Each state-backed property read here subscribes this composition to it, so a later write
        // to that property reruns Content with the new value.
        IntroductoryHeader(
            onTakeAssessmentClick = { listener?.onTakeAssessmentClick() },
            customerName = customerName,
            message = message,
            score = score,
            showDial = isScoreAnimated,
            strength = strength,
            isLoading = isLoading,
            isUnknownUser = isUserUnknown,
            hasSecurityScore = isAssessmentStarted,
            onRecommendationClick = { listener?.onRecommendationClick(it) },
            isRecommendationLoading = isRecommendationLoading,
            recommendations = recommendations,
            hideRecommendations = isRecommendationFailed,
            emptyRecommendationCard = emptyRecommendationCard,
            securityRatingCard = securityRatingCard,
            isDeviceOffline = isDeviceOffline,
            deviceOfflineRecommendationCard = deviceOfflineRecommendationCard
        )
    }

    /**
     * With animate false, score takes value at once. With animate true, score drops to 0f, and
     * after 1000 ms a background coroutine sets isScoreAnimated and then score. For example,
     * setRatingScore(720f, true) shows 0, then a second later 720 with showDial true.
     */
    fun setRatingScore(value: Float,animate:Boolean=false){
        isScoreAnimated = false
        if(animate){
            this.score = 0f
            // A new scope is created on each call and not kept, so later calls do not cancel an
            // earlier call's pending write.
            CoroutineScope(Dispatchers.Default).launch {
                delay(1000)
                isScoreAnimated = true
                this@IntroductoryHeaderView.score = value
            }

        }else
            this.score = value

    }


    fun setRecommendation(value: Recommendations){

        this.recommendations = value

    }

    /**
     * Plain field: the new card appears only at the next recomposition caused by a state write.
     */
    fun setEmptyRecommendationCard(value: EmptyRecommendationCard){

        this.emptyRecommendationCard = value

    }

    fun setDeviceOfflineEmptyRecommendationCard(value: EmptyRecommendationCard){

        this.deviceOfflineRecommendationCard = value

    }

    fun setSecurityRatingCard(value: SecurityRatingCard){

        this.securityRatingCard = value

    }

    /**
     * Handles listener for [IntroductoryHeader]
     */
    interface IntroductoryHeaderListener {
        fun onTakeAssessmentClick()
        fun onRecommendationClick(actionId: String?)
    }

    /**
     * Replaces any earlier listener, so only one is held at a time.
     */
    fun setListener(listener: IntroductoryHeaderListener) {
        this.listener = listener
    }

    /**
     * After this, clicks in the header do nothing until setListener is called again.
     */
    fun removeListener() {
        this.listener = null
    }

}
