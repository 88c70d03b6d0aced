/*
 * Runs the second subscription intro screen. It fills the title, button text and payment note from
 * the view model's UI data, and lists the benefits from a LiveData. The main button updates the
 * ledger state and then either starts sign-in, in data migration, or moves to the welcome screen.
 * The sign-in and activation-code links are hidden during data migration; they publish
 * LaunchCreateAccountEvent with "login" or "code". Back closes the activity.
 */
package com.android.mcafee.activation.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.LaunchCreateAccountEvent
import com.android.mcafee.activation.subscription.adapter.SubscriptionBenefitAdapterEx1
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

/**
 * The subscription intro screen of the second onboarding variant: the benefits come with their
 * icons, and the texts depend on the user's type (see [SubscriptionIntroViewModelEx1]).
 */
class SubscriptionIntroEx1 : BaseFragment() {

    private lateinit var mViewModel: SubscriptionIntroViewModelEx1

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private fun launchCreateAccountWithCode() {
        Command.publish(LaunchCreateAccountEvent("code"))
    }

    private fun launchCreateAccountWithLogin() {
        Command.publish(LaunchCreateAccountEvent("login"))
    }

    private fun navigateToNextScreen() {
        // Ledger state is updated before either branch, so it is recorded whether the user goes to
        // sign-in or to the welcome screen.
        mViewModel.updatedLedgerState()
        if (mViewModel.isDataMigrationFlow()) {
            launchCreateAccountWithLogin()
        } else {
            NavigationHelper.navigate(findNavController(),
                R.id.onBoardingWelcomeFragment,
                R.id.onBoardingWelcomeFragment)
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Only the title is given to the base class's text resizing.
        return listOf(R.id.title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects before the view model is built, since both viewModelFactory and mAppStateManager
        // are set only by injection.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory)
            .get(SubscriptionIntroViewModelEx1::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The screen event goes out each time the view is created, before inflation, so it is sent
        // again whenever the view is recreated.
        mViewModel.sendScreenEvents("lets_explore_trial", "try_trial_thirty_days")
        return inflater.inflate(R.layout.fragment_subscription_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back leaves the onboarding, as on the first intro variant.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is bound to viewLifecycleOwner, so it stops intercepting back
                    // once the view is destroyed.
                    requireActivity().finish()
                }
            })

        // Title and button text are string resource ids resolved here. The payment note uses GONE,
        // not INVISIBLE, so it frees its space when hidden.
        with(mViewModel.getSubsCommonUiData()) {
            view.findViewById<TextView>(R.id.title).setText(resources.getString(title))
            view.findViewById<MaterialButton>(R.id.btn_start_subscription)
                .setText(resources.getString(ctaText))
            view.findViewById<TextView>(R.id.payment_info)
                .setVisibility(if (showPaymentInfo) View.VISIBLE else View.GONE)
        }

        view.findViewById<MaterialButton>(R.id.btn_start_subscription).setOnClickListener {
            navigateToNextScreen()
        }

        // Read once at view creation. Both alternative entries are hidden in the data migration
        // flow, where the main button already leads to sign-in.
        val dataMigration = mViewModel.isDataMigrationFlow()
        view.findViewById<MaterialButton>(R.id.btn_sign_in)
            .setVisibility(if (dataMigration) View.GONE else View.VISIBLE)
        view.findViewById<MaterialButton>(R.id.btn_sign_in).setOnClickListener {
            launchCreateAccountWithLogin()
        }
        view.findViewById<TextView>(R.id.btn_activation_code)
            .setVisibility(if (dataMigration) View.GONE else View.VISIBLE)
        view.findViewById<TextView>(R.id.btn_activation_code).setOnClickListener {
            // The activation-code flag is stored before the event is published, so it is already
            // set when the event is handled.
            mAppStateManager.setActivationCodeFlow(true)
            launchCreateAccountWithCode()
        }

        // Each emission replaces the adapter with a new one built from the list, passing the base
        // fragment's viewAdjustmentHandler.
        mViewModel.getSubsBenefitsList().observe(viewLifecycleOwner, Observer { benefits ->
            view.findViewById<RecyclerView>(R.id.subsBenefitsRecyclerView).setHasFixedSize(true)
            view.findViewById<RecyclerView>(R.id.subsBenefitsRecyclerView)
                .setAdapter(SubscriptionBenefitAdapterEx1(benefits, viewAdjustmentHandler))
        })
    }
}
