/*
 * Hosts a compose-based security rating view and keeps it in step with two streams from a shared
 * view model: the security score and the list of recommendations. Construction inflates the layout
 * and fetches the view models from the hosting activity. It then loads a string-constants map and
 * starts both collectors, which read that map for card labels and for turning recommendation ids
 * into titles and action ids. applyStyle stores the model and resolves the customer name. Click
 * callbacks from the header view are turned into activity actions, and the assessment action comes
 * from the stored model.
 */
package com.pelvatix.neon.securityrating.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.fintech.atomic.views.getCurrentFragmentViewLifeCycle
import com.pelvatix.neon.R
import com.pelvatix.neon.data.NeonUser
import com.pelvatix.neon.databinding.SecurityRatingContainerLayoutBinding
import com.pelvatix.neon.models.actions.ActionFromActionCacheModel
import com.pelvatix.neon.models.molecules.SecurityRatingContainerMoleculeModel
import com.pelvatix.neon.securityrating.presentation.viewmodel.SecurityRatingCardViewModel
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.ui.introductoryheader.EmptyRecommendationCard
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
 * Registers itself as the header view's listener, so recommendation and assessment taps inside the
 * compose view come back to onRecommendationClick and onTakeAssessmentClick.
 */
open class SecurityRatingContainerMoleculeView : FrameLayout, StyleApplier<SecurityRatingContainerMoleculeModel>,
    SecurityRatingHeaderView.SecurityHeaderListener {


    /**
     * Tag used for most Timber log lines in this view.
     */
    private val TAG = SecurityRatingContainerMoleculeView::class.java.simpleName
    /**
     * Every constructor calls initView, which assigns this first, so it is set before the
     * collectors or applyStyle touch it.
     */
    lateinit var binding: SecurityRatingContainerLayoutBinding
    var templateViewModel: TemplateViewModel? = null
    /**
     * Stays null until applyStyle runs; onTakeAssessmentClick reads openSelfassessmentAction from
     * it and passes null when it is still unset.
     */
    var securityRatingWrapperMoleculeModel: SecurityRatingContainerMoleculeModel? = null
    /**
     * Obtained through the activity's ViewModelProvider, so every view built with the same
     * activity shares one instance.
     */
    lateinit var securityRatingCardViewModel: SecurityRatingCardViewModel
    /**
     * Outer keys are either section names such as "common_strings" and "security_rating_label" or
     * recommendation ids. Inner maps hold the strings used for that section or id.
     */
    var stringConstantsMap : HashMap<String, HashMap<String, Any>> = HashMap()

    /**
     * All three constructors end in initView, so setup is the same however the view is inflated.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        binding = SecurityRatingContainerLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        binding.securityRatingComposeView.setListener(this@SecurityRatingContainerMoleculeView)
        // The cast needs the view to be created with a NeonMainActivity context; any other context
        // throws ClassCastException here.
        securityRatingCardViewModel = ViewModelProvider(
            (context as NeonMainActivity), NeonMainActivity.neonViewModelFactory
        )[SecurityRatingCardViewModel::class.java]
        templateViewModel = ViewModelProvider(
            (context as AppCompatActivity), AtomicBaseActivity.ftAtomicViewModelFactory
        )[TemplateViewModel::class.java]
        // A null view model or a null map becomes an empty map. Every label lookup then misses,
        // and the custom cards are simply not set.
        stringConstantsMap = templateViewModel?.getStringConstantsMap() as HashMap<String, HashMap<String, Any>>? ?: HashMap()
        // Both observers read stringConstantsMap when they start, so they must run after it is
        // loaded on the line above.
        observeSecurityRatingResult()
        observeRecommendationsResult()
    }

    private fun observeRecommendationsResult() {
        //set empty recommendations card strings
        val commonStrings = stringConstantsMap["common_strings"]
        // If the whole "common_strings" section is missing, no empty card is set. If only single
        // keys are missing, each falls back to its string resource.
        if (commonStrings != null) {
            val header = commonStrings["header"] as? String ?: context.getString(R.string.recommended_action)
            val title = commonStrings["title"] as? String ?: context.getString(R.string.well_done)
            val subTitle = commonStrings["sub_title"] as? String ?: context.getString(R.string.recommended_actions_finished)
            val cta = commonStrings["cta"] as? String ?: context.getString(R.string.next)
            val emptyCard = EmptyRecommendationCard(header, title, subTitle, cta)
            binding.securityRatingComposeView.setEmptyRecommendationCard(emptyCard)
        }

        // Observer handles recommendations response
        getCurrentFragmentViewLifeCycle()?.lifecycleScope?.launch {
            securityRatingCardViewModel.uiStateRecommendations.collect {
                Timber.tag(TAG).d("observeRecommendationsResult")
                // The offline flag is cleared on every emission, and only the error branch with no
                // network sets it again.
                binding.securityRatingComposeView.isDeviceOffline = false
                // Branch order matters: loading wins even when a result is present, and a result
                // is used only when the state is not also an error.
                when {
                    it.isLoading -> {
                        binding.securityRatingComposeView.isRecommendationLoading = true
                        Timber.tag(TAG).d("observeRecommendationsResult isRecommendationLoading set to true")
                        binding.securityRatingComposeView.isRecommendationFailed = false
                    }
                    it.result != null && !it.isError -> {
                        binding.securityRatingComposeView.isRecommendationLoading = false
                        Timber.tag(TAG).d("observeRecommendationsResult isRecommendationLoading set to false")
                        binding.securityRatingComposeView.isRecommendationFailed = false
                        it.result?.let { results ->
                            val recommendationList = arrayListOf<Recommendation>()
                            for (result in results) {
                                // A result with no matching entry in the map is dropped. For
                                // example, results with ids A and B against a map holding only A
                                // give a one-item list.
                                val strings = stringConstantsMap.get(result.id)
                                if(strings != null) {
                                    // Title and action id come from the constants map, while the
                                    // category fields come from the server result.
                                    val recommendation = Recommendation(
                                        result.id!!,
                                        result.category,
                                        strings["title"] as String,
                                        strings["action_id"] as String,
                                        result.categoryName, result.categoryId
                                    )
                                    recommendationList.add(recommendation)
                                }
                            }
                            binding.securityRatingComposeView.setRecommendation(Recommendations(recommendationList))
                            // Only the first recommendation in the list gets a view event, and an
                            // empty list sends none.
                            if(recommendationList.size > 0) {
                                //send view event for first recommendation in the list
                                recommendationList.first().sendRecommendationViewEvent()
                            }
                        }
                    }
                    it.isError -> {
                        Timber.e("failed to get recommendations data")
                        binding.securityRatingComposeView.isRecommendationLoading = false
                        // This stays false when the activity or its network helper is unavailable,
                        // so the error is then shown as a failure rather than as offline.
                        var isDeviceOffline = false
                        (context as? NeonMainActivity)?.networkConnectionStatusHelper?.let { helper ->
                            isDeviceOffline = !helper.isNetworkAvailable()
                        }
                        if (isDeviceOffline) {
                            binding.securityRatingComposeView.isDeviceOffline = isDeviceOffline
                            //set empty recommendations card strings for offline
                            val commonStrings = stringConstantsMap["common_strings"]
                            if (commonStrings != null) {
                                val header = commonStrings["header"] as? String ?: context.getString(R.string.recommended_action)
                                val title = commonStrings["offline_desc"] as? String ?: context.getString(R.string.recommended_actions_offline)
                                val emptyCard = EmptyRecommendationCard(header, title)
                                binding.securityRatingComposeView.setDeviceOfflineEmptyRecommendationCard(emptyCard)
                            }
                        } else {
                            // Reached only when the device appears online, so the failed state is
                            // shown instead of the offline card.
                            binding.securityRatingComposeView.isRecommendationFailed = true
                        }
                    }
                }
            }
        }
    }

    private fun observeSecurityRatingResult() {

        //set security rating strings
        val securityRatingLabelStrings = stringConstantsMap["security_rating_label"]
        if (securityRatingLabelStrings != null) {
            val title = securityRatingLabelStrings["title"] as? String ?: context.getString(R.string.sa_security_rating)
            val fair = securityRatingLabelStrings["fair"] as? String ?: context.getString(R.string.secuirty_rating_fair)
            val good = securityRatingLabelStrings["good"] as? String ?: context.getString(R.string.secuirty_rating_good)
            val excellent = securityRatingLabelStrings["excellent"] as? String ?: context.getString(R.string.secuirty_rating_excellent)
            val securityRatingCard = SecurityRatingCard(title, fair, good, excellent)
            binding.securityRatingComposeView.setSecurityRatingCard(securityRatingCard)
        }

        // The score stream is collected in a new IO-dispatcher scope created here, not in the
        // fragment lifecycle scope used for recommendations.
        CoroutineScope(Dispatchers.IO).launch {
            securityRatingCardViewModel.uiState.collect {
                // Eligibility and the four animation flags are refreshed from the user data and
                // view model on every emission, before the state is checked.
                binding.securityRatingComposeView.isEligibleUser = NeonUser.getCustomerType(NeonUser.CustomerType.ELIGIBLE)

                binding.securityRatingComposeView.needAnimationForIdentity = securityRatingCardViewModel.needAnimationForIdentity
                binding.securityRatingComposeView.needAnimationForOnline = securityRatingCardViewModel.needAnimationForOnline
                binding.securityRatingComposeView.needAnimationForDevice = securityRatingCardViewModel.needAnimationForDevice
                binding.securityRatingComposeView.needAnimationForNetwork = securityRatingCardViewModel.needAnimationForNetwork

                // There are three outcomes: loading, a result present, or an error without a
                // result. A state that is neither loading nor carries a result nor an error
                // changes nothing.
                if (it.isLoading) {
                    binding.securityRatingComposeView.isLoading = true
                } else {
                    if (it.securityRatingResult != null) {
                        binding.securityRatingComposeView.isLoading = false
                        binding.securityRatingComposeView.isAssessmentStarted = it.isSelfAssessmentStarted
                        val securityRatingResult = it.securityRatingResult
                        // The rating is applied with the animation flag as it is at that moment,
                        // and the flag is then set to true. Every later score set through this
                        // path therefore passes true.
                        securityRatingResult?.score?.let { score ->
                            binding.securityRatingComposeView.setRatingScore(
                                score.toFloat(),
                                NeonUser.isSecurityRatingAnimation
                            )
                            NeonUser.isSecurityRatingAnimation = true
                            // A missing scoreMax becomes 0.
                            binding.securityRatingComposeView.setScoreMaximum(securityRatingResult.scoreMax ?: 0)
                        }
                        // Null fields on the result leave the compose view's previous values in
                        // place.
                        securityRatingResult?.msiCategories?.let { msiCategories ->
                            binding.securityRatingComposeView.msiCategories = msiCategories
                        }
                        securityRatingResult?.message?.let { message ->
                            binding.securityRatingComposeView.message = message
                        }
                        securityRatingResult?.strength?.let { strength ->
                            binding.securityRatingComposeView.strength = strength
                        }
                    } else if (it.isError) {
                        // On error the card is reset to a zero score without animation, an empty
                        // message and the "Unavailable" strength, and the user is marked unknown.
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
    }

    override fun applyStyle(model: SecurityRatingContainerMoleculeModel) {
        applyCommonStyles(model)
        // Stored so that onTakeAssessmentClick can later read the self-assessment action from it.
        securityRatingWrapperMoleculeModel = model
        // The name is chosen in order: the model's customerName, then the profile first name. For
        // example, a null customerName with a first name of "" marks the user unknown. A null
        // profile or a null first name falls through to run and also marks the user unknown.
        model.customerName?.let {
            binding.securityRatingComposeView.customerName = it
        } ?: NeonUser.neonUserProfileModel?.firstName?.let {
            if (it.isEmpty()) binding.securityRatingComposeView.isUserUnknown = true else binding.securityRatingComposeView.customerName = (
                NeonUser.neonUserProfileModel?.firstName ?: ""
            )
        } ?: run { binding.securityRatingComposeView.isUserUnknown = true }
    }

    override fun onRecommendationClick(actionId: String?) {
        Timber.tag(TAG).d("onRecommendationClick actionId $actionId")
        // Builds an action-cache action from the tapped id, and the activity resolves that id when
        // it executes the action.
        val deeplinkAction = ActionFromActionCacheModel()
        deeplinkAction.actionType = "actionFromActionCache"
        deeplinkAction.actionID = actionId
        Timber.tag(TAG).d("onRecommendationClick execute >>>  actionId $actionId, deeplinkAction $deeplinkAction" )
        (context as NeonMainActivity).runOnUiThread {
            (context as NeonMainActivity).executeAction(ActionWrapper(deeplinkAction))
        }
    }

    override fun onTakeAssessmentClick() {
        Timber.tag("RecommendationsCard").d("onTakeAssessmentClick")
        // When offline, only the offline bottom sheet is opened and no flag is written.
        if (!context.isNetworkAvailable()) {
            (context as NeonMainActivity).executeActionId("offline_bottomsheet")
        } else {
            // The flag write is launched without being awaited, so the self-assessment action
            // below can start before the write finishes.
            CoroutineScope(Dispatchers.IO).launch {
                LocalDataStore.getInstance(context.applicationContext).setBoolean("IS_NEED_SELF_ASSESSMENT_RATING", true)
            }
            (context as NeonMainActivity).executeAction(securityRatingWrapperMoleculeModel?.openSelfassessmentAction, null)
        }
    }
}
