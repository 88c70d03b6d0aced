/*
 * Subscription intro screen that offers a trial start, sign-in and activation-code entry, with
 * lists of benefits and features. Dependencies are injected in onCreate, and the view model is
 * created there. onCreateView sends a screen event and inflates the layout. onViewCreated fills
 * the texts from the view model's common UI data and hides sign-in and activation code in the data
 * migration flow. It also observes the benefit and feature lists into RecyclerViews and tracks
 * scrolling for a more-content indicator. The start button navigates through NavigationHelper,
 * while sign-in and activation code publish a LaunchCreateAccountEvent on the Command bus instead
 * of navigating.
 */
package com.android.mcafee.activation.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.activation.R
import com.android.mcafee.activation.analytics.OnboardingActivationCodeAnalytics
import com.android.mcafee.activation.onboarding.LaunchCreateAccountEvent
import com.android.mcafee.activation.subscription.adapter.SubscriptionBenefitAdapter
import com.android.mcafee.activation.subscription.adapter.SubscriptionFeatureInfoAdapter
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class SubscriptionIntro : BaseFragment() {

    /**
     * This is assigned in onCreate, so every later lifecycle callback can use it, starting with
     * onCreateView.
     */
    private lateinit var mViewModel : SubscriptionIntroViewModel

    @Inject
    lateinit var mAppStateManager : AppStateManager

    /**
     * AndroidSupportInjection fills this in onCreate, which must happen before ViewModelProvider
     * reads it.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Publishes the event tagged "code"; this fragment does not navigate on its own for this path.
     */
    private fun launchCreateAccountWithCode() {
        Command.publish(LaunchCreateAccountEvent("code"))
    }

    private fun launchCreateAccountWithLogin() {
        Command.publish(LaunchCreateAccountEvent("login"))
    }

    /**
     * The ledger state is updated before the branch is chosen. In the data migration flow, a
     * partner user goes to the create account primer, and anyone else gets the same "login" event
     * as the sign-in button. Outside data migration, the user goes to the onboarding welcome
     * screen.
     */
    private fun navigateToNextScreen() {
        mViewModel.updatedLedgerState()
        when {
            mViewModel.isDataMigrationFlow() -> {
                if(mViewModel.isPartnerFlow()) {
                    NavigationHelper.navigate(findNavController(),
                        R.id.action_subscriptionIntro_to_createAccountPrimer,
                        R.id.createAccountPrimer)
                }
                else {
                    launchCreateAccountWithLogin()
                }
            }
            else -> {
                NavigationHelper.navigate(findNavController(),
                    R.id.action_subscriptionIntro_to_onBoardingWelcomeFragment,
                    R.id.onBoardingWelcomeFragment)
            }
        }
    }

    /**
     * Calls requireView, so this only works once the view exists. It adds 10dp bottom padding to
     * the benefit layout and 10dp spacing to the title and the activation-code text. The button
     * panel gets 10dp top padding plus the handler's bottom padding.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        with(requireView().findViewById<LinearLayout>(R.id.benefit_layout)) {
            adjustMarginAndPadding(
                this,
                padding = ViewAdjustmentUtils.Padding.Builder().setBottom(
                    getDimension(R.dimen.dimen_10dp)
                ).build()
            )
        }

        with(requireView().findViewById<TextView>(R.id.title)) {
            adjustMarginAndPadding(this, R.dimen.dimen_10dp)
        }

        with(requireView().findViewById<LinearLayout>(R.id.button_panel)) {
            adjustMarginAndPadding(
                this,
                padding = ViewAdjustmentUtils.Padding.Builder().setTop(
                    getDimension(R.dimen.dimen_10dp)
                ).setBottom(
                    getDimension(getPadding(
                        ViewAdjustmentHandler.PaddingFor.BOTTOM))).build()
            )
        }
        with(requireView().findViewById<TextView>(R.id.btn_activation_code)) {
            adjustMarginAndPadding(this, R.dimen.dimen_10dp)
        }
    }

    /**
     * Only the title is resized as a header text.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // While it is active, back closes the host activity instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because viewModelFactory is lateinit and reading it earlier
        // throws.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory)
                .get(SubscriptionIntroViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs on every view creation, so the event is sent again when the fragment's view is
        // rebuilt.
        mViewModel.sendScreenEvents("lets_explore_trial", "try_trial_thirty_days")
        return inflater.inflate(R.layout.fragment_subscription_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // title and ctaText are string resource ids resolved here, and showPaymentInfo switches
        // the payment text between VISIBLE and GONE.
        with(mViewModel.getSubsCommonUiData()) {
            view.findViewById<TextView>(R.id.title)
                    .setText(resources.getString(title))
            view.findViewById<MaterialButton>(R.id.btn_start_subscription)
                    .setText(resources.getString(ctaText))
            view.findViewById<TextView>(R.id.payment_info)
                    .setVisibility(if (showPaymentInfo) View.VISIBLE else View.GONE)
        }

        view.findViewById<MaterialButton>(R.id.btn_start_subscription).setOnClickListener {
            navigateToNextScreen()
        }

        // Read once per view creation. It drives the visibility of both the sign-in and the
        // activation-code controls.
        val sendDataMigration = mViewModel.isDataMigrationFlow()

        view.findViewById<MaterialButton>(R.id.btn_sign_in).setVisibility(
                    if(sendDataMigration) View.GONE else View.VISIBLE)

        // The listener is attached only when the button is visible.
        if (!sendDataMigration) {
            view.findViewById<MaterialButton>(R.id.btn_sign_in).setOnClickListener {
                launchCreateAccountWithLogin()
            }
        }

        view.findViewById<TextView>(R.id.btn_activation_code).setVisibility(
                if(sendDataMigration) View.GONE else View.VISIBLE)

        // The listener is attached in every flow, but the view is GONE during data migration, so
        // it cannot be tapped then.
        view.findViewById<TextView>(R.id.btn_activation_code).setOnClickListener {
            OnboardingActivationCodeAnalytics(
                "pps_activationcode_start",
                null,
                null,
                null,
                0,
                "lets_explore_trial",
                null,
                null
            ).publish()
            // The activation-code flag is set before the event is published.
            mAppStateManager.setActivationCodeFlow(true)
            launchCreateAccountWithCode()
        }

        // Each emission builds a new adapter, which replaces the previous one.
        mViewModel.getSubsBenefitsList().observe(viewLifecycleOwner, Observer { subsBenefitsList ->
            val subscriptionBenefitAdapter = SubscriptionBenefitAdapter(subsBenefitsList)
            view.findViewById<RecyclerView>(R.id.subsBenefitsRecyclerView).setHasFixedSize(true)
            view.findViewById<RecyclerView>(R.id.subsBenefitsRecyclerView)
                    .setAdapter(subscriptionBenefitAdapter)
        })

        mViewModel.getSubsFeatureInfoList().observe(viewLifecycleOwner, Observer {
            val featureList = it
            val subscriptionFeatureInfoAdapter = SubscriptionFeatureInfoAdapter(
                featureList, viewAdjustmentHandler
            )
            view.findViewById<RecyclerView>(R.id.subsFeatureInfoRecyclerView)
                    .setHasFixedSize(true)
            // With nested scrolling disabled, the list moves with the outer NestedScrollView
            // instead of scrolling on its own.
            view.findViewById<RecyclerView>(R.id.subsFeatureInfoRecyclerView)
                    .setNestedScrollingEnabled(false)
            view.findViewById<RecyclerView>(R.id.subsFeatureInfoRecyclerView)
                    .setAdapter(subscriptionFeatureInfoAdapter)
        })


        // verticalOffSet is the number of pixels of the last child still below the viewport: child
        // bottom minus (view height + scrollY). For example, with bottom 2000 and height 800,
        // scrollY 1200 gives 0, which hides the indicator. scrollY 500 gives 700, which shows it.
        view.findViewById<NestedScrollView>(R.id.subs_scrollView)
                .setOnScrollChangeListener { v,  scrollX, scrollY, oldScrollX, oldScrollY ->
            val verticalOffSet = view.findViewById<NestedScrollView>(R.id.subs_scrollView)
                    .getChildAt(view.findViewById<NestedScrollView>(R.id.subs_scrollView)
                        .childCount - 1).bottom - (v.height + v.scrollY)
            if(verticalOffSet == 0) {
                view.findViewById<ImageView>(R.id.subs_scroll_indicator)
                        .setVisibility(View.GONE)
            }
            else if(verticalOffSet > 0) {
                // The expanded screen event fires only on a change from GONE to VISIBLE, such as
                // scrolling back up after reaching the bottom, not on every scroll step.
                if (view.findViewById<ImageView>(R.id.subs_scroll_indicator)
                                .getVisibility() == View.GONE){
                    view.findViewById<ImageView>(R.id.subs_scroll_indicator)
                            .setVisibility(View.VISIBLE)
                    mViewModel.sendScreenEvents("lets_explore_trial_expanded",
                        "trial_plan_features_menu")
                }
            }
        }

        // The info text opens the learn-more screen through the fragment view's NavController.
        view.findViewById<TextView>(R.id.infoText).setOnClickListener {
            NavigationHelper.navigate(
                view.findNavController(), R.id.action_subscriptionIntro_to_subscriptionLearnMoreFragment,
                R.id.subscriptionLearnMoreFragment
            )
        }

        // The instruction text appears only in the partner flow.
        view.findViewById<TextView>(R.id.subs_intro_instruction)
                .setVisibility(if(mViewModel.isPartnerFlow()) View.VISIBLE else View.GONE)
    }
}
