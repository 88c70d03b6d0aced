/*
 * Shows the screen for a failed credit monitoring step, in one of two variants chosen by the
 * fragment arguments: the credit score could not be fetched, or one-time passcode verification
 * failed. onCreate injects the factory and gets the view model, which supplies the support URL.
 * onViewCreated reads the arguments, fills the title, the linked description and the error code
 * line, and wires the dashboard button. That button clears the credit monitoring navigation graph.
 * On ChromeOS, extra margin changes are applied.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.SupportDescriptionSpannableUtil
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.VerificationFailureViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * {@link VerificationFailureFragment} is used for showing one time code verification failure related text and image
 */
class VerificationFailureFragment @JvmOverloads constructor(
) : BaseFragment() {
    /**
     * Supplies the support URL for both description variants. It is assigned in onCreate, so
     * onViewCreated relies on onCreate having run first.
     */
    private lateinit var viewModel: VerificationFailureViewModel
    private var noScoreFound = false
    /**
     * Holds -1 when no code is passed, and that value is still shown, giving " -1" in the error
     * line.
     */
    private var errorCode :Int = -1
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the ViewModelProvider call, because viewModelFactory is a lateinit
        // field that only injection fills. Reading it earlier throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VerificationFailureViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.verification_failure_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or a missing key falls back to false, which selects the
        // passcode failure variant.
        noScoreFound = arguments?.getBoolean("no_score_found", false) ?: false;
        errorCode =  arguments?.getInt("error_code", -1) ?: -1
        val titleTextView = view.findViewById<TextView>(R.id.title)
        val descTextView = view.findViewById<TextView>(R.id.desc)
        val descErrorCodeTextView = view.findViewById<TextView>(R.id.descErrorCode)
        // LinkMovementMethod makes the clickable spans in the description respond to taps.
        descTextView.movementMethod = LinkMovementMethod.getInstance()
        if(noScoreFound) {
            titleTextView.text = getString(R.string.unable_to_get_credit_score_api)
            // Joins three string pieces with the support URL into spannable text. The middle piece
            // is the same one the passcode variant uses.
            val descriptionSourceText = SupportDescriptionSpannableUtil(
                requireActivity(),
                viewModel.getMcafeeSupportURL()
            )
                .getDescription(
                    getString(R.string.unable_to_get_credit_score_desc_01),
                    getString(R.string.one_time_passcode_failure_desc_02),
                    getString(R.string.unable_to_get_credit_score_desc_03)
                )
            descTextView.text = descriptionSourceText
            // The format argument is the code with a leading space, so error code 42 becomes " 42"
            // inside the credit_score_report_error string.
            descErrorCodeTextView.text = String.format(getString(R.string.credit_score_report_error, " ${errorCode}"))
        } else {
            titleTextView.text = getString(R.string.one_time_passcode_failure_title)
            val descriptionSourceText = SupportDescriptionSpannableUtil(
                requireActivity(),
                viewModel.getMcafeeSupportURL()
            )
                .getDescription(
                    getString(R.string.one_time_passcode_failure_desc_01),
                    getString(R.string.one_time_passcode_failure_desc_02),
                    getString(R.string.one_time_passcode_failure_desc_03)
                )
            descTextView.text = descriptionSourceText
            descErrorCodeTextView.text = String.format(getString(R.string.credit_score_report_error, " ${errorCode}"))
            // Only the passcode variant publishes this screen event. The no-score branch sends no
            // analytics.
            ScreenAnalytics(
                screen = "credit_error_screen",
                screenType = "error",
                trigger = "credit_error_screen_credit_enrollment",
                feature = "credit_enrollment"
            ).publish();
        }

        view.findViewById<MaterialButton>(R.id.goToDashboardButton).setOnClickListener {
            navigateToDashboard()
        }
        descTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun navigateToDashboard() {
        // Pops up to the credit monitoring graph with inclusive set to true, which removes the
        // whole graph from the back stack. Pressing Back on the dashboard then does not return to
        // these screens.
        val options = NavOptions.Builder()
            .setPopUpTo(
                R.id.credit_monitoring_nav_graph,
                /* inclusive= */ true
            ).build()
        // The dashboard destination is resolved from the URI built with the "DEFAULT" argument and
        // uses the pop options above.
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"), options)

    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // view!! throws if the fragment's view is null, so this adjustment may only run while the
        // view exists.
        adjustLayoutParam(
            aView = view!!.findViewById<ImageView>(R.id.failure_image)
        )
        // Image Top Margin set
        adjustMarginAndPadding(
            aView = view!!.findViewById<ImageView>(R.id.failure_image),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
        // Top margin of Description
        adjustMarginAndPadding(
            aView = view!!.findViewById<TextView>(R.id.desc),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
        // Bottom margin of constraint Layout
        adjustMarginAndPadding(
            aView = view!!.findViewById<ConstraintLayout>(R.id.constraint_layout),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_0dp).toInt()).build()
        )
        //set bottom margin to Dashboard Button
        adjustMarginAndPadding(
            aView = view!!.findViewById<MaterialButton>(R.id.goToDashboardButton),
            margin = ViewAdjustmentUtils.Margin.Builder()
                .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }

    /**
     * Only the title is listed for header text resizing, so the description and error code text
     * keep their layout sizes.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }
}
