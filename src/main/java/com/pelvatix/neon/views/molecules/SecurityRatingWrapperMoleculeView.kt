/*
 * Hosts a security rating card and a recommendations card inside one inflated layout and keeps
 * both in step with a shared view model. Construction inflates the layout, fetches the view models
 * from the hosting activity, reads a table of display strings, sets the card labels, and then
 * starts two collectors. The collectors turn loading, result and error states into properties on
 * the compose view. applyStyle supplies the customer name and the model whose action runs when an
 * assessment is started. The two listener callbacks send taps back to the activity as actions.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.R
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.databinding.SecurityRatingWrapperLayoutBinding
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.models.molecules.SecurityRatingWrapperMoleculeModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.introductoryheader.EmptyRecommendationCard
import com.pelvatix.neon.ui.introductoryheader.IntroductoryHeaderView
import com.pelvatix.neon.ui.introductoryheader.SecurityRatingCard
import com.pelvatix.neon.ui.recommendations.Recommendation
import com.pelvatix.neon.ui.recommendations.Recommendations
import com.pelvatix.neon.utils.executeActionId
import com.pelvatix.neon.utils.isNetworkAvailable
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * A frame that acts as both a style target for its molecule model and the listener for taps on the
 * header view. All state it shows comes from SecurityRatingCardViewModel flows or from the string
 * table.
 */
@Deprecated("See SecurityRatingContainerMoleculeView")
open class SecurityRatingWrapperMoleculeView : FrameLayout, StyleApplier<SecurityRatingWrapperMoleculeModel>,
    IntroductoryHeaderView.IntroductoryHeaderListener {

    /**
     * Every constructor ends in initView, so binding, view models and collectors already exist
     * before applyStyle or any callback can run.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Kept only so that onTakeAssessmentClick can read openSelfassessmentAction. It stays null
     * until applyStyle runs, and a null action is passed on as it is.
     */
    var securityRatingWrapperMoleculeModel: SecurityRatingWrapperMoleculeModel? = null
    private lateinit var binding: SecurityRatingWrapperLayoutBinding
    private lateinit var securityRatingCardViewModel: SecurityRatingCardViewModel
    var templateViewModel: TemplateViewModel? = null
    private val TAG = SecurityRatingWrapperMoleculeView::class.java.simpleName
    /**
     * Outer keys name a section, such as "common_strings", "security_rating_label" or a
     * recommendation id. Inner maps hold the label values for that section.
     */
    var stringConstantsMap: HashMap<String, HashMap<String, Any?>> = HashMap()

    /**
     * Picks the name in this order: model customerName, then profile first name, else marks the
     * user unknown. If customerName is set, the profile is never read.
     */
    override fun applyStyle(model: SecurityRatingWrapperMoleculeModel) {
        this.applyCommonStyles(model)
        this.securityRatingWrapperMoleculeModel = model
        model.customerName?.let {
            binding.securityRatingComposeView.customerName = it
        } ?: run {
            // isNullOrEmpty is true both for a missing profile and for an empty first name, so
            // either case marks the user unknown rather than showing "".
            if (NeonUser.neonUserProfileModel?.firstName.isNullOrEmpty()) {
                binding.securityRatingComposeView.isUserUnknown = true
            } else {
                binding.securityRatingComposeView.customerName = NeonUser.neonUserProfileModel?.firstName ?: ""
            }
        }
    }

    /**
     * The context must be a NeonMainActivity, because both view model lookups cast it. Any other
     * context throws ClassCastException during construction.
     */
    private fun initView(context: Context) {
        binding = SecurityRatingWrapperLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is attached right after inflation, so taps on the compose view reach
        // onRecommendationClick and onTakeAssessmentClick.
        binding.securityRatingComposeView.setListener(this)

        securityRatingCardViewModel = ViewModelProvider(
            (context as NeonMainActivity),
            NeonMainActivity.neonViewModelFactory
        )[SecurityRatingCardViewModel::class.java]

        templateViewModel =
            ViewModelProvider(
                (context as AppCompatActivity),
                AtomicBaseActivity.ftAtomicViewModelFactory
            )[TemplateViewModel::class.java]

        // The table is read once here. Later changes in TemplateViewModel do not reach labels or
        // recommendations built from this copy.
        stringConstantsMap = templateViewModel?.getStringConstantsMap() ?: HashMap()

        // Both observers first set static labels from the table and only then start collecting, so
        // the cards have their text before any state arrives.
        observeSecurityRatingResult()
        observeRecommendationsResult()
    }

    /**
     * Sets up the empty card labels, then maps each recommendations state onto loading, result or
     * error flags on the compose view.
     */
    private fun observeRecommendationsResult() {
        stringConstantsMap["common_strings"]?.let {
            // Each label falls back to a string resource when the key is missing or is not a
            // String. If the whole "common_strings" section is missing, no empty card is set here.
            val header = it["header"] as? String ?: context.getString(R.string.recommended_action)
            val title = it["title"] as? String ?: context.getString(R.string.well_done)
            val subTitle =
                it["sub_title"] as? String ?: context.getString(R.string.recommended_actions_finished)
            val ctaLabel = it["cta"] as? String ?: context.getString(R.string.next)

            val emptyRecommendationCard = EmptyRecommendationCard(
                header = header,
                title = title,
                subTitle = subTitle,
                cta = ctaLabel
            )

            binding.securityRatingComposeView.setEmptyRecommendationCard(emptyRecommendationCard)

        }

        // The scope is created per call and is not tied to the view, so collection goes on for as
        // long as the flow keeps emitting.
        CoroutineScope(Dispatchers.IO).launch {
            securityRatingCardViewModel.uiStateRecommendations.collect {
                Timber.tag(TAG).d("observeRecommendationsResult")

                // The offline flag is cleared on every emission. Only the error branch can set it
                // again, so a later load or result hides the offline card.
                binding.securityRatingComposeView.isDeviceOffline = false

                // Branch order matters: a loading state wins even if it also carries a result or
                // error. A result counts only when isError is false.
                if (it.isLoading) {
                    binding.securityRatingComposeView.isRecommendationLoading = true
                    Timber.tag(TAG).d("observeRecommendationsResult isRecommendationLoading set to true")
                    binding.securityRatingComposeView.isRecommendationFailed = false
                } else if (it.result != null && !it.isError) {
                    // update the recommendations in compose UI
                    binding.securityRatingComposeView.isRecommendationLoading = false
                    Timber.tag(TAG).d("observeRecommendationsResult isRecommendationLoading set to false")
                    binding.securityRatingComposeView.isRecommendationFailed = false
                    it.result?.let { result ->

                        val recommendations = arrayListOf<Recommendation>()
                        result.forEach { recommendationCardModel ->
                            val cardTitle = recommendationCardModel.id

                            // Only ids that have an entry in the string table become
                            // recommendations. For example, result ids X and Y with only Y in the
                            // table give a list of one. The entry must hold String "title" and
                            // "action_id", or the casts throw.
                            stringConstantsMap[cardTitle]?.let { model ->
                                val recommendation = Recommendation(
                                    id = cardTitle!!,
                                    category = recommendationCardModel.category,
                                    title = model["title"] as String,
                                    actionID = model["action_id"] as String
                                )
                                recommendations += recommendation
                            }
                        }
                        val recommendationsInfo = Recommendations(recommendations)
                        // The list is passed on even when every id was skipped, so the view gets
                        // an empty Recommendations.
                        binding.securityRatingComposeView.setRecommendation(recommendationsInfo)

                        // send a recommendation view event only if at least one recommendation is shown
                        if (recommendations.size > 0) {
                            // Only the first shown recommendation sends a view event, once per
                            // result emission.
                            val firstRecommendation = recommendations.first()
                            firstRecommendation.sendRecommendationViewEvent()
                        }
                    }
                } else if (it.isError) {
                    Timber.e("failed to get recommendations data")
                    binding.securityRatingComposeView.isRecommendationLoading = false

                    // Offline is assumed only when the activity's connection helper exists and
                    // reports no network. Otherwise the error counts as a plain failure.
                    val isOffline =
                        (context as? NeonMainActivity)?.networkConnectionStatusHelper?.let { conn ->
                            !conn.isNetworkAvailable()
                        } ?: false

                    if (isOffline) {
                        binding.securityRatingComposeView.isDeviceOffline = true
                        // The offline card takes its title from "offline_desc". If
                        // "common_strings" is missing, isDeviceOffline is still true but no
                        // offline card is set.
                        stringConstantsMap["common_strings"]?.let { constants ->
                            // offline: show the offline empty recommendation card
                            val header = constants["header"] as? String
                                ?: context.getString(R.string.recommended_action)
                            val subTitle = constants["offline_desc"] as? String
                                ?: context.getString(R.string.recommended_actions_offline)

                            val deviceOfflineEmptyRecommendationCard = EmptyRecommendationCard(
                                header = header,
                                title = subTitle
                            )

                            binding.securityRatingComposeView.setDeviceOfflineEmptyRecommendationCard(
                                deviceOfflineEmptyRecommendationCard
                            )
                        }
                    } else {
                        binding.securityRatingComposeView.isRecommendationFailed = true
                    }
                }
            }
        }
    }

    /**
     * Sets the rating labels, then maps each rating state onto the compose view.
     */
    private fun observeSecurityRatingResult() {
        stringConstantsMap["security_rating_label"]?.let {
            val recommendedActionsTitle = it["title"] as? String
                ?: context.getString(R.string.sa_security_rating)
            val fair = it["fair"] as? String ?: context.getString(R.string.secuirty_rating_fair)
            val good = it["good"] as? String ?: context.getString(R.string.secuirty_rating_good)
            val excellent =
                it["excellent"] as? String ?: context.getString(R.string.secuirty_rating_excellent)

            val securityRatingLabelModel = SecurityRatingCard(
                recommendedActionsTitle,
                fair,
                good,
                excellent
            )

            binding.securityRatingComposeView.setSecurityRatingCard(
                securityRatingLabelModel
            )
        }

        CoroutineScope(Dispatchers.IO).launch {
            // As with recommendations, loading wins over a result, and an error is handled only
            // when no result is present.
            securityRatingCardViewModel.uiState.collect {
                if (it.isLoading) {
                    // update the loading state as loading in compose as well
                    binding.securityRatingComposeView.isLoading = true
                } else if (it.securityRatingResult != null) {
                    // update the security rating card in compose UI
                    binding.securityRatingComposeView.isLoading = false
                    binding.securityRatingComposeView.isAssessmentStarted = it.isSelfAssessmentStarted
                    // The score is drawn with the current animation flag, and the flag is then set
                    // to true. So only a score shown while the flag is false passes false, and
                    // every later score passes true.
                    it.securityRatingResult.score?.let { ratingValue ->
                        binding.securityRatingComposeView.setRatingScore(
                            ratingValue.toFloat(),
                            NeonUser.isSecurityRatingAnimation
                        )
                        NeonUser.isSecurityRatingAnimation = true
                    }
                    it.securityRatingResult.message?.let { message ->
                        binding.securityRatingComposeView.message = message
                    }
                    it.securityRatingResult.strength?.let { strength ->
                        binding.securityRatingComposeView.strength = strength
                    }
                } else if (it.isError) {
                    // On error the card is reset to a zero score with no animation, an empty
                    // message, the "Unavailable" strength and an unknown user. This overrides any
                    // name set by applyStyle.
                    Timber.e("failed to get security score data")
                    binding.securityRatingComposeView.isLoading = false
                    binding.securityRatingComposeView.isAssessmentStarted = false
                    binding.securityRatingComposeView.setRatingScore(0f, false)
                    binding.securityRatingComposeView.message = ""
                    binding.securityRatingComposeView.strength = "Unavailable"
                    binding.securityRatingComposeView.isUserUnknown = true
                }
            }
        }
    }

    /**
     * Wraps the tapped id in an action-cache action and runs it on the activity's UI thread. A
     * null id is passed on unchanged.
     */
    override fun onRecommendationClick(actionId: String?) {
        Timber.tag(TAG).d("onRecommendationClick actionId ${actionId}")
        // action when a recommendation is clicked

        val deeplinkAction = ActionFromActionCacheModel().apply {
            actionType = "actionFromActionCache"
            actionID = actionId
        }

        Timber.tag(TAG).d("onRecommendationClick execute >>>  actionId ${actionId}, deeplinkAction ${deeplinkAction}")

        (context as NeonMainActivity).runOnUiThread {
            (context as NeonMainActivity).executeAction(ActionWrapper(deeplinkAction))
        }
    }

    /**
     * Offline taps open the offline bottom sheet. Online taps store the self-assessment flag on an
     * IO coroutine and then run the model's action without waiting, so the write may finish after
     * the action starts.
     */
    override fun onTakeAssessmentClick() {

        Timber.tag("RecommendationsCard").d("onTakeAssessmentClick")
        if (!context.isNetworkAvailable()) {
            (context as NeonMainActivity).executeActionId("offline_bottomsheet")
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                LocalDataStore.getInstance(context.applicationContext)
                    .setBoolean("IS_NEED_SELF_ASSESSMENT_RATING", true)
            }
            (context as NeonMainActivity).executeAction(securityRatingWrapperMoleculeModel?.openSelfassessmentAction, null)
        }
    }

}
