/*
 * Shows the details of one hard credit inquiry: subscriber name, an optional formatted phone
 * number, a comma-joined address and a clickable "report a problem" line. The SubscriberItem
 * arrives as a Parcelable argument, and onViewCreated fills the views from it. It then maps the
 * item's bureauSymbol to a lowercase bureau name in reportBureau and publishes an analytics event.
 * The view model is scoped to the activity and supplies phone formatting. Tapping the link span
 * opens a bottom sheet and passes reportBureau under "alert_bureau", so that field must be set
 * before a tap.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.SpannableUtils
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.report.SubscriberItem
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryInquiriesListViewModel
import com.zenrivio.creditmonitoring.util.LinkMovementMethodOverride

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ReportSummaryInquiriesDetailsFragment : BaseFragment() {

    private lateinit var viewModel: ReportSummaryInquiriesListViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set only from the "cm_hard_inquiries_detail_info" argument in onViewCreated, and must be
     * assigned before the bureau switch there reads it.
     */
    lateinit var subscriberItem: SubscriberItem
    /**
     * Assigned only for the symbols TUC, EXP and EQF, and read by the click span's onClick.
     */
    lateinit var reportBureau: String

    // Opens the report-a-problem bottom sheet for the current bureau
    private val reportProblemClick = object : ClickableSpan() {
        // Reads reportBureau at tap time, not when the span is created, so the value chosen in
        // onViewCreated is the one sent.
        override fun onClick(view: View) {
            val bundle = Bundle().apply {
                putString("alert_bureau", reportBureau)
            }
            NavigationHelper.navigate(
                findNavController(), R.id.reportCreditBottomSheet, R.id.reportCreditBottomSheet, bundle
            )
        }

        override fun updateDrawState(tp: TextPaint) {
            super.updateDrawState(tp)
            // Turns off the underline that ClickableSpan's own updateDrawState switches on.
            tp.isUnderlineText = false
        }
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    private fun publishInquiriesAnalytics(screenName: String, action: String) {
        ScreenAnalytics(screen = screenName, actionValue = action).publish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to requireActivity(), so fragments of the same activity using this factory get
        // the same view model instance.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            ReportSummaryInquiriesListViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_report_summary_inquiri_details, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.report_summary_inquiries_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { navigateBack(it) }
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun applyReportProblemText() {
        // When context is null both colors fall back to 0, which as an ARGB int is fully
        // transparent.
        val shownTextColor = context?.resources?.getColor(
            R.color.pscore_gray_900,
            context?.theme
        ) ?: 0
        val hyperlinkTextColor =
            context?.resources?.getColor(R.color.primaryColor, context?.theme) ?: 0
        val stringBuilder = SpannableStringBuilder()

        // A trailing space is added to each line so the two spans stay separated once joined, and
        // each span covers its whole line, from 0 to the line's length.
        val shownFirstLine = (context?.resources?.getString(R.string.credit_report_problem_line1) + " ")
        val hyperlinkSecondLine = (context?.resources?.getString(R.string.credit_report_problem_line2) + " ")
        stringBuilder.append(
            SpannableUtils.spanText(
                shownTextColor,
                0, shownFirstLine.length, shownFirstLine
            )
        )
        stringBuilder.append(
            SpannableUtils.spanWithHyperLinkText(
                hyperlinkTextColor,
                0, hyperlinkSecondLine.length, hyperlinkSecondLine, reportProblemClick
            )
        )
        // Plain first line followed by the clickable second line; for lines "A" and "B" the text
        // is "A B ", and only "B " responds to taps.
        requireView().findViewById<TextView>(R.id.reportProblem).text =
            stringBuilder
        // LinkMovementMethodOverride is attached as a touch listener, and this is what the
        // ClickableViewAccessibility suppression above covers.
        requireView().findViewById<TextView>(R.id.reportProblem).setOnTouchListener(
            LinkMovementMethodOverride()
        )
    }

    /**
     * Joins street, city, state code and postal code with ", " in that order. A null part becomes
     * empty but its separator stays, so an item with only city "Springfield" gives ", Springfield,
     * , ". Each double space in the street is removed, not collapsed, so "12  Main St" becomes
     * "12Main St".
     */
    fun getAddress(subscriberItem: SubscriberItem): String {
        return StringBuilder().apply {
            append(subscriberItem.unparsedStreet?.replace("  ", "") ?: "")
            append(", ")
            append(subscriberItem.city ?: "")
            append(", ")
            append(subscriberItem.stateCode ?: "")
            append(", ")
            append(subscriberItem.postalCode ?: "")
        }.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyReportProblemText()
        // The argument is fetched twice; the null check ensures the cast on the second fetch finds
        // an object.
        if (arguments?.getParcelable<SubscriberItem>("cm_hard_inquiries_detail_info") != null) {
            subscriberItem =
                arguments?.getParcelable<SubscriberItem>("cm_hard_inquiries_detail_info") as SubscriberItem
            // subscriberItem was just assigned a non-null value, so this block runs, and its
            // parameter shadows the property.
            subscriberItem?.let { subscriberItem ->
                requireView().findViewById<TextView>(R.id.subscriberName).text =
                    subscriberItem.name
                // The phone label and value are shown only when the trimmed number is non-blank;
                // otherwise both are GONE, so no empty label remains.
                if (!subscriberItem.telephone?.trim().isNullOrBlank()) {
                    requireView().findViewById<TextView>(R.id.tvPhoneNumberValue).text =
                        subscriberItem.telephone?.trim()
                            ?.let { viewModel.formatPhoneNumber(it) }
                    requireView().findViewById<TextView>(R.id.tvPhoneNumberValue).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvPhoneNumber).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tvPhoneNumberValue).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(R.id.tvPhoneNumber).visibility =
                        View.GONE
                }
                requireView().findViewById<TextView>(R.id.tvAddressValue).text =
                    getAddress(subscriberItem)
            }
        }
        // A missing or unrecognized symbol leaves reportBureau unset and publishes nothing. For
        // example, "EXP" sets "experian" and sends the experian details action.
        when (subscriberItem?.bureauSymbol) {
            "TUC" -> {
                reportBureau = "transunion"
                publishInquiriesAnalytics("credit_report_inquiries_details", "credit_report_transunion_inquiries_details")
            }
            "EXP" -> {
                reportBureau = "experian"
                publishInquiriesAnalytics("credit_report_inquiries_details", "credit_report_experian_inquiries_details")
            }
            "EQF" -> {
                reportBureau = "equifax"
                publishInquiriesAnalytics("credit_report_inquiries_details", "credit_report_equifax_inquiries_details")
            }
        }
    }
}
