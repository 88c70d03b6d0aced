/*
 * Shows one credit bureau's report screen and routes the user from it to detail, factor, support
 * and restoration screens. The report arrives as a parcelable CreditBureauDetail in the fragment
 * arguments, put there by the secondary constructor and read back in onViewCreated. onCreate must
 * run first so the activity-scoped CreditScoreOverviewViewModel exists, and onCreateView must
 * cache the text views before the setup steps fill them. Selecting a pager page publishes a page
 * analytics event. Tapping an overview row navigates to a detail destination and hands it the same
 * bureau detail.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.SpannableUtils
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.indicator.DotsIndicator
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.Bureau
import com.zenrivio.creditmonitoring.data.report.CreditBureauDetail
import com.zenrivio.creditmonitoring.data.report.CreditBureauPagerItemDetail
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CreditReportPagerListAdapter
import com.zenrivio.creditmonitoring.ui.adapter.ReportOverviewListAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditScoreOverviewViewModel
import com.zenrivio.creditmonitoring.util.CMDateUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Registers itself as the ReportOverviewListener passed to ReportOverviewListAdapter, so row taps
 * in the overview list come back to reportOverviewItemClick.
 */
class CreditReportFragment() : BaseFragment(), ReportOverviewListAdapter.ReportOverviewListener {
    /**
     * Assigned by AndroidSupportInjection.inject in onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var creditReportProviderTitle: TextView
    private lateinit var creditReportUpdatedDate: TextView
    private lateinit var reportProblem: TextView
    private lateinit var drivingScoreTitle: TextView
    private lateinit var restorationText: TextView
    /**
     * Holds the last position reported by the pager's onPageSelected; it is only read when that
     * same callback passes it to publishPageAnalytics.
     */
    private var currentPage: Int = 0
    private lateinit var viewModel: CreditScoreOverviewViewModel
    /**
     * Filled from the arguments in onViewCreated; every setup, analytics and navigation method
     * reads it, so none of them can run before that assignment.
     */
    private lateinit var creditBureauDetail: CreditBureauDetail
    /**
     * Starts empty and is set only in reportOverviewItemClick from the bureau name; if the name
     * matches none of the three Bureau values it keeps its previous value, which is empty on the
     * first click.
     */
    private var bureauCode: String = ""

    /**
     * Puts the detail into the arguments Bundle rather than a field, because Android re-creates
     * fragments through the no-argument constructor and restores only their arguments.
     */
    constructor(creditBureauDetail: CreditBureauDetail) : this() {
        arguments = bundleOf("credit_bureau_detail" to creditBureauDetail)
    }

    /**
     * Adds top margins of 10dp and 8dp to the provider and credit factor headers; getDimension
     * returns pixels as a Float, and toInt drops the fraction. It uses requireView, so it only
     * works once the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val creditProviderTitleView = requireView().findViewById<TextView>(R.id.creditProviderTitle)
        adjustMarginAndPadding(
            creditProviderTitleView, ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
        val creditFactorTitleView = requireView().findViewById<TextView>(R.id.creditFactorTitle)
        adjustMarginAndPadding(
            creditFactorTitleView, ViewAdjustmentUtils.Margin.Builder()
                .setTop(resources.getDimension(R.dimen.dimen_8dp).toInt()).build()
        )
    }

    /**
     * Gives BaseFragment the view ids it leaves out of its text-view resizing: the score value,
     * its labels and the five rating band labels.
     */
    override fun getExcludedListFromResizeTextViewSize(): List<Int> {
        val excludeIds = listOf(
            R.id.creditScore,
            R.id.creditScoreText,
            R.id.creditScoreRating,
            R.id.credit_score_very_poor,
            R.id.credit_score_poor,
            R.id.credit_score_fair,
            R.id.credit_score_good,
            R.id.credit_score_excellent,
        )

        return excludeIds
    }

    /**
     * Gives BaseFragment the ids of the section headers it resizes as headers.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(
            R.id.creditProviderTitle,
            R.id.accountOverviewTitle,
            R.id.financialsTitle,
            R.id.creditUsedTitle,
            R.id.creditFactorTitle
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before ViewModelProvider, which reads the lateinit
        // viewModelFactory.
        AndroidSupportInjection.inject(this)
        // Scopes the view model to the activity, so this fragment shares one instance with other
        // fragments hosted by the same activity.
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[CreditScoreOverviewViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val rootView = inflater.inflate(
            R.layout.credit_report_fragment,
            container,
            false
        )
        creditReportProviderTitle = rootView.findViewById(R.id.creditProviderTitle)
        creditReportUpdatedDate = rootView.findViewById(R.id.creditUpdateDate)
        reportProblem = rootView.findViewById(R.id.reportProblem)
        drivingScoreTitle = rootView.findViewById(R.id.drivingScoreTitle)
        restorationText = rootView.findViewById(R.id.restorationText)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion makes the arguments key a precondition: a fragment built without
        // the secondary constructor, or without this key, throws NullPointerException here.
        creditBureauDetail = arguments?.getParcelable<CreditBureauDetail>(
            "credit_bureau_detail"
        )!!
        // All of these steps read creditBureauDetail, which is why they follow the assignment
        // above.
        updateProviderTitle()
        updateReportedDate()
        setupCreditReportPager()
        setupReportProblem()
        setupRestorationText()
        setupReportOverview()
        // Tapping the driving score title opens the credit score factors screen with this bureau's
        // factor list.
        drivingScoreTitle.setOnClickListener {
            navigateToCreditScoreFactors(it)
        }
    }

    /**
     * Builds the overview rows from the view model for this bureau and shows them in a vertical
     * list whose adapter reports taps back to this fragment.
     */
    private fun setupReportOverview() {
        val reportOverviewItemList = viewModel.getReportOverviewItemList(
            creditBureauDetail = creditBureauDetail
        )
        val reportOverviewListAdapter =
            ReportOverviewListAdapter(reportOverviewItemList, viewAdjustmentHandler, this)
        requireView().findViewById<RecyclerView>(R.id.reportRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            // Tells the RecyclerView that content changes do not change its size, so it can skip a
            // re-measure when items change.
            setHasFixedSize(true)
            adapter = reportOverviewListAdapter
        }
    }

    /**
     * Handles the learn-more link in the restoration text. It publishes a click analytics event
     * first and then navigates by URI to the identity restoration detail screen.
     */
    private val learnMoreClick = object : ClickableSpan() {
        override fun onClick(widget: View) {
            CreditMonitoringActionAnalytics(
                actionName = "pps_id_restoration_click",
                trigger = "na",
                pageId = "credit_report",
                outcome = "success",
                linkName = "credit_redirect_to_restoration"
            ).publish()
            findNavController().navigate(NavigationUri.IDENTITY_RESTORATION_DETAIL_SCREEN.uri)
        }

        // super applies the default link color and underline, and the next line then turns the
        // underline off, so only the color marks the link.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }


    /**
     * Returns true when the plan's idRestoration metadata has restoration or insurance set. The
     * return inside apply leaves the whole function, so reaching the final line means some link of
     * the nullable chain was null, and the result is false.
     */
    private fun isInsuranceRestorationEnabled(): Boolean {
        viewModel.getFeaturesMetadata()?.planMetadata?.idRestoration?.apply {
            val isConditionTrue = restoration || insurance
            McLog.d("CreditReportFragment", "${"isInsuranceRestorationEnabled"} $isConditionTrue")
            return isConditionTrue
        }
        return false
    }

    private fun navigateToCreditScoreFactors(view: View) {
        // putParcelableArrayList requires an ArrayList, so the factors collection is copied into
        // one before it goes into the Bundle for the factor screen.
        val bundle = Bundle()
        bundle.putParcelableArrayList(
            "credit_factor_list",
            ArrayList(creditBureauDetail.factors)
        )
        findNavController().navigate(
            R.id.creditScoreFactorFragment,
            bundle
        )
    }

    /**
     * Chooses an analytics event from the bureau name and the page index 0 to 3: score summary,
     * accounts, financials and revolving credit. Pages 1 to 3 pick a populated or an empty variant
     * from the page's data. Any other bureau name or index publishes nothing.
     */
    private fun publishPageAnalytics(i: Int, creditBureauPagerItemDetail: CreditBureauPagerItemDetail) {
        if (creditBureauDetail.bureauName == Bureau.TRANSUNION.value) {
            when (i) {
                0 -> {
                    ScreenAnalytics(
                        sectionId = "credit_report",
                        actionName = "credit_report_transunion_credit_score_summary"
                    ).publish()
                }

                1 -> {
                    val accountOverview = creditBureauPagerItemDetail.creditBureauDetail.accountOverview
                    // The accounts page counts as populated when any one of the four counts is
                    // above zero; for example hardInquiry 0 and openAccount 2 gives the account
                    // summary event. The non-null assertions throw if the overview or a count that
                    // gets evaluated is null.
                    if (accountOverview?.hardInquiry!! > 0 || accountOverview?.openAccount!! > 0
                        || accountOverview?.latePayments!! > 0 || accountOverview?.collections!! > 0
                    ) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_transunion_account_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "account_summary_no_data",
                            actionName = "credit_report_transunion_acounts_summary_empty"
                        ).publish()
                    }
                }

                2 -> {
                    val financialsOverview = creditBureauPagerItemDetail.creditBureauDetail.financialsOverview
                    // A totalDebt of exactly 0.0 selects the empty financials event; any positive
                    // value selects the populated one.
                    if (financialsOverview?.totalDebt!! > 0.0) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_transunion_financials_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "financials_no_data",
                            actionName = "credit_report_transunion_financials_summary_empty"
                        ).publish()
                    }
                }

                3 -> {
                    val financialsOverview = creditBureauPagerItemDetail.creditBureauDetail.financialsOverview
                    // Needs both creditUsed and availableCredit above zero. For example creditUsed
                    // 500.0 with availableCredit 0.0 falls to the empty event, and a null
                    // financials overview also goes to the empty branch without evaluating either
                    // assertion.
                    if (financialsOverview != null && financialsOverview.creditUsed!! > 0.0
                        && financialsOverview.availableCredit!! > 0.0
                    ) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_transunion_revolving_credit_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "revolving_credit_no_data",
                            actionName = "credit_report_transunion_revolving_credit_summary_empty"
                        ).publish()
                    }
                }
            }
        } else if (creditBureauDetail.bureauName == Bureau.EXPERIAN.value) {
            // Same page and emptiness rules as the first bureau branch; only the event names
            // differ.
            when (i) {
                0 -> {
                    ScreenAnalytics(
                        sectionId = "credit_report",
                        actionName = "credit_report_experian_credit_score_summary"
                    ).publish()
                }

                1 -> {
                    val accountOverview = creditBureauPagerItemDetail.creditBureauDetail.accountOverview
                    if (accountOverview?.hardInquiry!! > 0 || accountOverview?.openAccount!! > 0
                        || accountOverview?.latePayments!! > 0 || accountOverview?.collections!! > 0
                    ) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_experian_account_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "account_summary_no_data",
                            actionName = "credit_report_experian_acounts_summary_empty"
                        ).publish()
                    }
                }

                2 -> {
                    val financialsOverview = creditBureauPagerItemDetail.creditBureauDetail.financialsOverview
                    if (financialsOverview?.totalDebt!! > 0.0) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_experian_financials_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "financials_no_data",
                            actionName = "credit_report_experian_financials_summary_empty"
                        ).publish()
                    }
                }

                3 -> {
                    val financialsOverview = creditBureauPagerItemDetail.creditBureauDetail.financialsOverview
                    if (financialsOverview != null && financialsOverview.creditUsed!! > 0.0
                        && financialsOverview.availableCredit!! > 0.0
                    ) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_experian_revolving_credit_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "revolving_credit_no_data",
                            actionName = "credit_report_experian_revolving_credit_summary_empty"
                        ).publish()
                    }
                }
            }
        } else if (creditBureauDetail.bureauName == Bureau.EQUIFAX.value) {
            // Same page and emptiness rules again, with this bureau's event names.
            when (i) {
                0 -> {
                    ScreenAnalytics(
                        sectionId = "credit_report",
                        actionName = "credit_report_equifax_credit_score_summary"
                    ).publish()
                }

                1 -> {
                    val accountOverview = creditBureauPagerItemDetail.creditBureauDetail.accountOverview
                    if (accountOverview?.hardInquiry!! > 0 || accountOverview?.openAccount!! > 0
                        || accountOverview?.latePayments!! > 0 || accountOverview?.collections!! > 0
                    ) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_equifax_account_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "account_summary_no_data",
                            actionName = "credit_report_equifax_acounts_summary_empty"
                        ).publish()
                    }
                }

                2 -> {
                    val financialsOverview = creditBureauPagerItemDetail.creditBureauDetail.financialsOverview
                    if (financialsOverview?.totalDebt!! > 0.0) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_equifax_financials_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "financials_no_data",
                            actionName = "credit_report_equifax_financials_summary_empty"
                        ).publish()
                    }
                }

                3 -> {
                    val financialsOverview = creditBureauPagerItemDetail.creditBureauDetail.financialsOverview
                    if (financialsOverview != null && financialsOverview.creditUsed!! > 0.0
                        && financialsOverview.availableCredit!! > 0.0
                    ) {
                        ScreenAnalytics(
                            sectionId = "credit_report",
                            actionName = "credit_report_equifax_revolving_credit_summary"
                        ).publish()
                    } else {
                        ScreenAnalytics(
                            sectionId = "revolving_credit_no_data",
                            actionName = "credit_report_equifax_revolving_credit_summary_empty"
                        ).publish()
                    }
                }
            }
        }
    }

    /**
     * Formats the bureau name into the provider title; if the fragment has no context, the title
     * is set to null.
     */
    private fun updateProviderTitle() {
        val title =
            context?.resources?.getString(
                R.string.credit_report_provider,
                creditBureauDetail.bureauName
            )
        creditReportProviderTitle.text = title
        // The identity insurance container is shown when restoration or insurance is enabled in
        // the plan metadata, or when the view model reports the plus plan, and is hidden
        // otherwise.
        if(isInsuranceRestorationEnabled() || viewModel.isIDPSPlusEnable()) {
            requireView().findViewById<RelativeLayout>(R.id.identityInsurancesContainer).visibility =  View.VISIBLE
        }else{
            requireView().findViewById<RelativeLayout>(R.id.identityInsurancesContainer).visibility =  View.GONE
        }
    }

    private fun updateReportedDate() {
        // Hidden first, so the date appears only if lastUpdated is non-null and converts to a
        // non-empty month-year string.
        creditReportUpdatedDate.visibility = View.GONE
        creditBureauDetail.lastUpdated?.apply {
            // Any parsing exception becomes an empty string, which leaves the date view hidden
            // instead of failing the screen.
            val updatedDate = try {
                CMDateUtil.getMonthYearDateFromZuluTime(this)
            } catch (ex: Exception) {
                ""
            }

            if (updatedDate.isNotEmpty()) {
                creditReportUpdatedDate.text =
                    getString(
                        R.string.credit_reported_updated_date,
                        updatedDate
                    )
                creditReportUpdatedDate.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a two-part description: grey label text followed by a blue, bold, clickable
     * learn-more phrase handled by learnMoreClick.
     */
    private fun setupRestorationText() {
        // Both colors fall back to 0 when there is no context.
        val textColorGrey =
            context?.resources?.getColor(
                R.color.pscore_gray_900,
                context?.theme
            ) ?: 0

        val textColorBlue =
            context?.resources?.getColor(
                R.color.primaryColor,
                context?.theme
            ) ?: 0

        val descSpannableText = SpannableStringBuilder()

        // Both strings end with a space, and each span below covers the whole string, from 0 to
        // its length.
        val label = "${context?.resources?.getString(R.string.report_identity_restoration_desc)} "

        val learnMore =
            "${context?.resources?.getString(R.string.report_idenity_restoration_learn_more)} "

        descSpannableText.append(
            SpannableUtils.spanText(textColorGrey, 0, label.length, label)
        )
        // This append overload also sets a bold StyleSpan over the appended text;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the bold range.
        descSpannableText.append(
            SpannableUtils.spanWithHyperLinkText(
                textColorBlue,
                0,
                learnMore.length,
                learnMore,
                learnMoreClick
            ), StyleSpan(Typeface.BOLD), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        restorationText.text = descSpannableText

        // Without LinkMovementMethod the TextView does not send taps to ClickableSpan, so
        // learnMoreClick would never run.
        restorationText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Fills the two report-problem lines; tapping the second one opens contact support.
     */
    private fun setupReportProblem() {
        requireView().findViewById<TextView>(R.id.reportProblemProblemText).text =
            getString(R.string.credit_report_dashbord_problem_tex)
        reportProblem.text = getString(R.string.credit_report_problem_line2)
        reportProblem.setOnClickListener {
            navigateToContactSupport(it)
        }
    }

    /**
     * Navigates by deep-link URI rather than by destination id; the view argument is not read.
     */
    private fun navigateToContactSupport(view: View) {
        findNavController().navigate(NavigationUri.CREDIT_MONITORING_CONTACT_SUPPORT.uri)
    }

    /**
     * Fills the ViewPager2 with the view model's page list for this bureau and uses the same list
     * to look up the selected page for analytics, so positions always match the adapter's items.
     */
    private fun setupCreditReportPager() {
        val creditReportPagerItemList = viewModel.getCreditBureauPagerDetailsList(creditBureauDetail)
        val creditReportPagerAdapter =
            CreditReportPagerListAdapter(requireActivity(), creditReportPagerItemList)
        requireView().findViewById<ViewPager2>(R.id.creditReportsListPager).apply {
            adapter = creditReportPagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Resets the screen load start time on every scroll callback, so the time
                    // measured for the next page starts from the most recent scroll frame.
                    AnalyticsUtil.setScreenLoadStartTime()
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    // Each selection publishes an event, including selecting the same page again
                    // after swiping back to it.
                    publishPageAnalytics(currentPage, creditReportPagerItemList[position])
                }
            })

        }
        // Binds the dots indicator to the pager after its adapter is set, so the indicator has the
        // page count.
        requireView().findViewById<DotsIndicator>(R.id.dots_indicator)
            .setViewPager2(requireView().findViewById<ViewPager2>(R.id.creditReportsListPager))
    }


    /**
     * Maps the bureau name to a code, then opens a destination by reportId: 1 accounts, 2
     * inquiries, 3 public records, 4 personal info. Any other id does nothing. Ids 1 to 3 pass the
     * whole bureau detail; id 4 passes only personalInfo together with the bureau code.
     */
    override fun reportOverviewItemClick(reportOverviewITem: CreditScoreOverviewViewModel.ReportOverviewITem) {
        if (creditBureauDetail.bureauName == Bureau.TRANSUNION.value) {
            bureauCode = "TUC"
        } else if (creditBureauDetail.bureauName == Bureau.EQUIFAX.value) {
            bureauCode = "EQF"
        } else if (creditBureauDetail.bureauName == Bureau.EXPERIAN.value) {
            bureauCode = "EXP"
        }
        when (reportOverviewITem.reportId) {
            1 -> {
                findNavController().navigate(
                    R.id.reportSummaryAccountsFragment,
                    bundleOf(
                        "accounts_info" to creditBureauDetail
                    )
                )
            }
            2 -> {
                findNavController().navigate(
                    R.id.reportSummaryInquiriesListFragment,
                    bundleOf(
                        "inquiries_info" to creditBureauDetail
                    )
                )
            }
            3 -> {
                findNavController().navigate(
                    R.id.reportSummaryPublicRecordsFragment,
                    bundleOf(
                        "public_records_info" to creditBureauDetail
                    )
                )
            }
            4 -> {
                findNavController().navigate(
                    R.id.reportSummaryPersonalInfoFragment,
                    bundleOf(
                        "cm_report_summary_personal_info" to creditBureauDetail.personalInfo,
                        "cm_report_bureau" to bureauCode,
                    )
                )
            }

        }
    }

}
