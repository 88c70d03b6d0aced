/*
 * Shows one public record from a credit report on a detail screen and lets the user open a
 * problem-report sheet for that record's bureau. onCreate injects dependencies and gets a view
 * model. onCreateView binds the views, reads the bureau symbol and the parcelled record from the
 * arguments, fills the fields and publishes a bureau-specific screen event. onViewCreated then
 * builds a two-part report-problem text whose link navigates to a bottom sheet. The link's click
 * handler reads reportBureau, which only onCreateView sets, and only when the bureau symbol
 * matches a known bureau.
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
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.PublicRecordsDetailViewModel
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPublicRecordsViewModel
import com.zenrivio.creditmonitoring.util.CMDateUtil
import com.zenrivio.creditmonitoring.util.LinkMovementMethodOverride
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PublicRecordsDetailFragment : BaseFragment() {

    /**
     * Lowercase bureau name sent to the report sheet, set only in the matching branch of the when
     * below; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var reportBureau: String
    /**
     * Set only when the bureau name argument exists, yet the when below reads it whenever a record
     * argument exists, so callers passing a record must also pass the bureau name.
     */
    private lateinit var bureauSymbol: String

    private lateinit var recordTitleView: TextView
    private lateinit var courtNameView: TextView
    private lateinit var caseNumberView: TextView
    private lateinit var dateFiledView: TextView
    private lateinit var statusView: TextView
    private lateinit var remarksView: TextView
    private lateinit var reportProblemView: TextView
    /**
     * Stays uninitialized when no record argument is given, in which case the text fields keep
     * their layout contents.
     */
    private lateinit var publicRecordDetailItem: ReportSummaryPublicRecordsViewModel.PublicRecordsListItem

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because viewModelFactory is a lateinit field that Dagger fills
        // here.
        AndroidSupportInjection.inject(this)
        ViewModelProvider(this, viewModelFactory).get(PublicRecordsDetailViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_public_records_detail, container, false)
        reportProblemView = rootView.findViewById(R.id.incorrect_info_report_problem)
        recordTitleView = rootView.findViewById(R.id.recordName)
        courtNameView = rootView.findViewById(R.id.courtName)
        caseNumberView = rootView.findViewById(R.id.caseNumber)
        dateFiledView = rootView.findViewById(R.id.dateFiled)
        statusView = rootView.findViewById(R.id.caseStatus)
        remarksView = rootView.findViewById(R.id.caseRemarks)

        val toolbar =  rootView.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle =  rootView.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.report_summary_faq_public_records_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // Back navigation pops this fragment off the navigation back stack.
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        if(arguments?.getString("cm_report_bureau_name") != null) {
            bureauSymbol = arguments?.getString("cm_report_bureau_name", "") ?: ""
        }
        // The record is read twice, first as a presence check, then cast once known to be
        // non-null.
        if (arguments?.getParcelable<ReportSummaryPublicRecordsViewModel.PublicRecordsListItem>(
                "cm_public_records_detail") != null) {
            publicRecordDetailItem = arguments?.getParcelable<ReportSummaryPublicRecordsViewModel.PublicRecordsListItem>(
                "cm_public_records_detail") as ReportSummaryPublicRecordsViewModel.PublicRecordsListItem
            recordTitleView.text = publicRecordDetailItem.title
            courtNameView.text =publicRecordDetailItem.courtName
            caseNumberView.text =publicRecordDetailItem.caseNumber
            showDateFiled()
            statusView.text =publicRecordDetailItem.status
            // Whitespace-only remarks count as missing, so "  " trims to "" and the data_unknown
            // string is shown instead.
            val remarksFiled = publicRecordDetailItem.remarks.trim()
            remarksView.text = if(remarksFiled.isNotBlank()) publicRecordDetailItem.remarks.trim() else getString(
                R.string.data_unknown)

            // Maps the bureau symbol to a lowercase name and a per-bureau analytics screen; a
            // symbol matching none of the three leaves reportBureau unset and publishes no event.
            when (bureauSymbol) {
                Bureau.TRANSUNION.value -> {
                    reportBureau = "transunion"
                    trackScreenEvent(
                        "credit_report_public_records_details",
                        "credit_report_transunion_public_records_details"
                    )
                }
                Bureau.EQUIFAX.value -> {
                    reportBureau = "equifax"
                    trackScreenEvent(
                        "credit_report_public_records_details",
                        "credit_report_equifax_public_records_details"
                    )
                }
                Bureau.EXPERIAN.value -> {
                    reportBureau = "experian"
                    trackScreenEvent(
                        "credit_report_public_records_details",
                        "credit_report_experian_public_records_details"
                    )
                }
            }
        }
        return rootView
    }

    /**
     * Hides the date first, then shows it only if the conversion returns non-empty text; a parse
     * exception leaves dateFiled as "" so the view stays GONE.
     */
    private fun showDateFiled() {
        dateFiledView.visibility = View.GONE
        val dateString = publicRecordDetailItem.dateFiled
        var dateFiled: CharSequence = ""
        try {
            dateFiled = CMDateUtil.getMonthYearDateFromZuluTime(dateString)
        } catch (e: Exception) {
            // An unparseable date leaves the field hidden
        }
        if(dateFiled.isNotEmpty()) {
            dateFiledView.text = dateFiled
            dateFiledView.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupReportProblemText()
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setupReportProblemText() {
        // Both colors fall back to 0 when the fragment has no context.
        val otherTextColor = context?.resources?.getColor(R.color.pscore_gray_900, context?.theme) ?: 0
        val linkTextColor =  context?.resources?.getColor(R.color.primaryColor, context?.theme) ?: 0
        val spannableString = SpannableStringBuilder()
        // The trailing spaces keep the plain sentence and the link apart once they are joined.
        val paraContent2Line = context?.resources?.getString(R.string.credit_report_problem_line1) + " "
        val paraContent3Line = context?.resources?.getString(R.string.credit_report_problem_line2) + " "
        // Each span runs from 0 to its own piece's length, so line1 is coloured as a whole and
        // line2 as a whole becomes the link.
        spannableString
            .append(
                SpannableUtils.spanText(
                    otherTextColor,
                    0,
                    paraContent2Line.length,
                    paraContent2Line
                )
            )
            .append(
                SpannableUtils.spanWithHyperLinkText(
                    linkTextColor, 0, paraContent3Line.length,
                    paraContent3Line, reportProblemLink
                )
            )

        reportProblemView.text = spannableString
        reportProblemView.setOnTouchListener(LinkMovementMethodOverride())
    }

    /**
     * A property initializer runs at construction, so this span already exists when onViewCreated
     * builds the text even though it is declared after that method.
     */
    private val reportProblemLink = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val bundle = Bundle().apply {
                // The bureau goes to the sheet under "alert_bureau"; if no bureau matched in
                // onCreateView, this read throws.
                putString("alert_bureau", reportBureau)
            }
            NavigationHelper.navigate(
                findNavController(),
                R.id.reportCreditBottomSheet,
                R.id.reportCreditBottomSheet,
                bundle
            )
        }
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Turning off the underline leaves the link marked only by its colour.
            ds.isUnderlineText = false
        }
    }

    /**
     * Publishes a ScreenAnalytics event with category as its screenName and the bureau-specific
     * screen name as its location.
     */
    private fun trackScreenEvent(category: String, screenName: String) {
        ScreenAnalytics(
            screenName = category,
            location = screenName
        ).publish()
    }

}
