/*
 * Shows the detail screen for one credit report account. onCreateView reads the account code from
 * the arguments to pick the toolbar title and wires the back and close buttons. onViewCreated then
 * reads the Accounts parcel and fills the header, balance, date, ownership and contact rows,
 * switching between a collections layout and a general layout by that code. The payment history, a
 * map from year to month statuses, feeds a horizontal year list whose adapter, SelectionTracker
 * and arrow buttons keep one year selected; choosing a year repaints the twelve month labels
 * through applyYearStatuses, setMonthStatus and setStatusColor. A report-problem line carries a
 * clickable span that opens a bottom sheet with the creditor details and the bureau name set in
 * onViewCreated.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.SpannableUtils
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.report.Accounts
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.YearAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryAccountsViewModel
import com.zenrivio.creditmonitoring.util.CMDateUtil
import com.zenrivio.creditmonitoring.util.LinkMovementMethodOverride
import com.zenrivio.creditmonitoring.util.YearItemKeyProvider
import com.zenrivio.creditmonitoring.util.YearLookUp
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

/**
 * Serves as its own click listener for the two arrow buttons and as the YearAdapter callback, so
 * year taps and arrow taps both land in this class.
 */
public class ReportSummaryAccountDetailFragment : BaseFragment(), View.OnClickListener, YearAdapter.YearItemClickListener {

    /**
     * Filled by AndroidSupportInjection in onCreate; it must be set before the ViewModel is
     * requested, or reading the lateinit property throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Obtained with the activity as owner, so other fragments of the same activity that ask for
     * this class get the same instance.
     */
    private lateinit var viewModel: ReportSummaryAccountsViewModel
    /**
     * Set only when the arguments carry a "cm_account_detail" parcel; reportProblemClick reads it
     * later, so it must be set before the span can be clicked.
     */
    private lateinit var accountInfo: Accounts
    /**
     * Stays null unless the account has payment history, which is why every use goes through the
     * safe-call operator.
     */
    private var selectionTracker: SelectionTracker<String>? = null
    /**
     * Set only when the bureau code is one of the three handled in onViewCreated;
     * reportProblemClick reads it, and an unset lateinit throws on access.
     */
    lateinit var reportBureau: String
    private lateinit var tabLayout: TabLayout
    /**
     * Read from the "accounts_symbol" argument, or "" when it is absent; it picks both the toolbar
     * title and which layout variant onViewCreated fills.
     */
    private var accountCode: String = ""
    /**
     * Created only when the payment history is non-empty, together with linearLayoutManager;
     * onClick relies on both for arrow scrolling.
     */
    private lateinit var yearListAdapter: YearAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var reportProblem: TextView
    /**
     * Maps a year key to a map from month number string to status code; being a LinkedHashMap, it
     * keeps insertion order, so the first key is the first year shown.
     */
    private var paymentYear: LinkedHashMap<String, Map<String, String>> = linkedMapOf()

    /**
     * Capitalizes the first letter of each whitespace-separated word.
     */
    private fun String.toTitleCase(): String =
        trim().split("\\s+".toRegex()).joinToString(" ") { word ->
            if (word.isEmpty()) word
            else word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModelFactory is read on the next statement.
        AndroidSupportInjection.inject(this)
        this.viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(ReportSummaryAccountsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_credit_report_account_detail, container, false)
        // Runs here, before onViewCreated, because the layout branch there depends on accountCode
        // being already set.
        accountCode = arguments?.getString("accounts_symbol", "") ?: ""
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)

        // A code outside these five leaves whatever title the layout defines.
        when (accountCode) {
            "Y" -> toolbarTitle.text = getString(R.string.credit_report_collections)
            "R" -> toolbarTitle.text = getString(R.string.credit_report_revolving_credit)
            "C" -> toolbarTitle.text = getString(R.string.credit_report_line_of_credit)
            "I" -> toolbarTitle.text = getString(R.string.credit_report_installment_loan)
            "M" -> toolbarTitle.text = getString(R.string.credit_report_mortgages)
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // The toolbar arrow and the close button both pop the navigation back stack, so they
        // behave the same.
        toolbar.setNavigationOnClickListener { navigateBackOnToolbar() }
        tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        reportProblem = view.findViewById<TextView>(R.id.reportProblem)
        view.findViewById<MaterialButton>(R.id.closeButton).setOnClickListener { navigateBackOnClose() }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the parcel the whole fill is skipped and only the report-problem text below is
        // set.
        if (arguments?.getParcelable<Accounts>("cm_account_detail") != null) {
            this.accountInfo = arguments?.getParcelable<Accounts>("cm_account_detail") as Accounts
            // The name is lowercased before toTitleCase, so "CITY SAVINGS BANK" becomes "City
            // Savings Bank".
            requireView().findViewById<TextView>(R.id.txt_header).text =
                accountInfo.subscriberInfo.subscriberName.lowercase(Locale.ROOT).toTitleCase()
            // Masking runs only for a non-null number; a null number or a null or blank masked
            // result shows data_unknown inside the accounts_credit_id format instead.
            val accountNumber: String? = accountInfo.subscriberInfo.accountNumber?.let {
                viewModel.performAccountMasking(it)
            }
            if (accountNumber.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.txt_credit_id).text =
                    context?.resources?.getString(R.string.accounts_credit_id, getString(R.string.data_unknown))
            } else {
                requireView().findViewById<TextView>(R.id.txt_credit_id).text =
                    context?.resources?.getString(R.string.accounts_credit_id, accountNumber)
            }
            // Collections layout: it hides the current amount, credit limit, account type and
            // payment date rows, and shows original creator, credit type, balance, date reported
            // and the in-collections text.
            if (accountCode.contentEquals("Y")) {
                requireView().findViewById<TextView>(R.id.txt_current_amount).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.original_creator_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.credit_type_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.credit_limit_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.acct_type_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.payment_date_container).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.current_balance_container).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.date_reported_container).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_in_collections).visibility = View.VISIBLE
                val collectionsCurrentBalance = accountInfo.subscriberInfo.currentBalance
                val collectionsCreditLimit = accountInfo.acctInfo.creditLimit
                val collectionsAcctType = accountInfo.acctInfo.accountType
                val collectionsDateReported = accountInfo.paymentInfo.dateReported
                if (!collectionsCurrentBalance.isNullOrBlank()) {
                    // The balance string is used raw with a dollar sign in front, so "450" shows
                    // as "$450" with no number formatting.
                    requireView().findViewById<TextView>(R.id.collections_current_balance_value).text =
                        "$" + collectionsCurrentBalance
                    // FROM_HTML_MODE_LEGACY parses the formatted string resource, so any markup it
                    // contains renders as styling instead of literal tags.
                    requireView().findViewById<TextView>(R.id.txt_in_collections).text =
                        HtmlCompat.fromHtml(getString(R.string.account_details_collections_balance, accountInfo.subscriberInfo.currentBalance), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    requireView().findViewById<TextView>(R.id.collections_current_balance_value).text =
                        getString(R.string.data_unknown)
                    requireView().findViewById<TextView>(R.id.txt_in_collections).text =
                        getString(R.string.data_unknown)
                }
                if (!collectionsCreditLimit.isNullOrBlank()) {
                    requireView().findViewById<TextView>(R.id.original_creator_value).text =
                        collectionsCreditLimit
                } else {
                    requireView().findViewById<TextView>(R.id.original_creator_value).text =
                        getString(R.string.data_unknown)
                }
                if (!collectionsAcctType.isNullOrBlank()) {
                    requireView().findViewById<TextView>(R.id.credit_type_value).text = collectionsAcctType
                } else {
                    requireView().findViewById<TextView>(R.id.credit_type_value).text =
                        getString(R.string.data_unknown)
                }
                // Dates go through CMDateUtil to a month-and-year form; a null or empty date shows
                // data_unknown.
                if (!collectionsDateReported.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.date_reported_value).text =
                        CMDateUtil.getMonthYearDateFromZuluTime(collectionsDateReported)
                } else {
                    requireView().findViewById<TextView>(R.id.date_reported_value).text =
                        getString(R.string.data_unknown)
                }
            } else {
                // General layout: it inverts every visibility set in the collections branch,
                // except the in-collections text, which it leaves as the layout sets it.
                requireView().findViewById<TextView>(R.id.txt_current_amount).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.original_creator_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.credit_type_layout).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.credit_limit_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.acct_type_layout).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.payment_date_container).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.current_balance_container).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.date_reported_container).visibility = View.GONE
                val accountsCurrentBalance = accountInfo.subscriberInfo.currentBalance
                val creditLimit = accountInfo.acctInfo.creditLimit
                val accountType = accountInfo.acctInfo.accountType
                val lastPaymentDate = accountInfo.paymentInfo.lastPaymentDate
                // A blank balance is passed to current_amount as the data_unknown text, so the
                // sentence around it is kept.
                if (accountsCurrentBalance.isNotBlank()) {
                    requireView().findViewById<TextView>(R.id.txt_current_amount).text =
                        context?.resources?.getString(R.string.current_amount, accountInfo.subscriberInfo.currentBalance)
                } else {
                    requireView().findViewById<TextView>(R.id.txt_current_amount).text =
                        context?.resources?.getString(R.string.current_amount, getString(R.string.data_unknown))
                }
                if (!creditLimit.isNullOrBlank()) {
                    requireView().findViewById<TextView>(R.id.credit_limit_value).text = "$" + creditLimit
                } else {
                    requireView().findViewById<TextView>(R.id.credit_limit_value).text =
                        getString(R.string.data_unknown)
                }
                if (!accountType.isNullOrBlank()) {
                    requireView().findViewById<TextView>(R.id.acct_type_value).text = accountType
                } else {
                    requireView().findViewById<TextView>(R.id.acct_type_value).text =
                        getString(R.string.data_unknown)
                }
                // The literal text "null" is treated like an empty date, so either value shows
                // data_unknown instead of being parsed.
                if (!lastPaymentDate.contentEquals("null") && lastPaymentDate.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.last_payment_date_value).text =
                        CMDateUtil.getMonthYearDateFromZuluTime(lastPaymentDate)
                } else {
                    requireView().findViewById<TextView>(R.id.last_payment_date_value).text =
                        getString(R.string.data_unknown)
                }
            }
            // Ownership, date opened, address and phone are filled the same way for both layout
            // variants.
            val ownership = accountInfo.acctInfo.ownership
            if (!ownership.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.ownership_value).text = ownership
            } else {
                requireView().findViewById<TextView>(R.id.ownership_value).text = getString(R.string.data_unknown)
            }
            if (accountInfo.acctInfo.dateOpened != null) {
                requireView().findViewById<TextView>(R.id.date_opened_value).text =
                    CMDateUtil.getMonthYearDateFromZuluTime(accountInfo.acctInfo.dateOpened!!)
            } else {
                requireView().findViewById<TextView>(R.id.date_opened_value).text = getString(R.string.data_unknown)
            }
            requireView().findViewById<TextView>(R.id.address).text =
                accountInfo.creditInfo.address.trim() ?: getString(R.string.not_available)
            // When formatPhoneNumber returns null, not_available is shown instead.
            requireView().findViewById<TextView>(R.id.phone).text =
                viewModel.formatPhoneNumber(accountInfo.creditInfo.phone.trim()) ?: getString(R.string.not_available)

            // A null bureau, or a code other than these three, leaves reportBureau unset and
            // publishes no analytics event.
            accountInfo.bureau?.let {
                when (it) {
                    "TUC" -> {
                        reportBureau = "transunion"
                        // Each bureau sends the same screen name with its own fixed detail string,
                        // whatever the account code is.
                        publishAnalytics(
                            "credit_report_payment_history",
                            "credit_report_transunion_revolving_credit_details"
                        )
                    }

                    "EXP" -> {
                        reportBureau = "experian"
                        publishAnalytics(
                            "credit_report_payment_history",
                            "credit_report_experian_revolving_credit_details"
                        )
                    }

                    "EQF" -> {
                        reportBureau = "equifax"
                        publishAnalytics(
                            "credit_report_payment_history",
                            "credit_report_equifax_revolving_credit_details"
                        )
                    }
                }
            }

            // Replaces the empty default map, so the year list and month labels reflect this
            // account only.
            paymentYear = accountInfo.paymentInfo.paymentStatus

            if (paymentYear.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE
                // The list copies the map's keys in insertion order, so adapter positions match
                // the order years were stored.
                val paymentYearList = ArrayList(paymentYear.keys)
                yearListAdapter = YearAdapter(paymentYearList, viewAdjustmentHandler, this)
                linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

                requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = linearLayoutManager
                requireView().findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
                (requireView().findViewById<RecyclerView>(R.id.recyclerview))?.adapter = yearListAdapter

                val year = paymentYear.keys.toList()[0]
                applyYearStatuses(year)

                // With three or fewer years the arrows are hidden; INVISIBLE keeps their space so
                // the row layout does not shift.
                if (paymentYear.keys.size <= 3){
                    requireView().findViewById<ImageView>(R.id.left_arrow).visibility = View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.right_arrow).visibility = View.INVISIBLE
                }

                // Keys are the year strings, stored with string storage, and the single-anything
                // predicate allows at most one selected year at a time.
                selectionTracker = SelectionTracker.Builder(
                    "items-selection",
                    requireView().findViewById(R.id.recyclerview),
                    YearItemKeyProvider(yearListAdapter),
                    YearLookUp(requireView().findViewById(R.id.recyclerview)),
                    StorageStrategy.createStringStorage()).withSelectionPredicate(SelectionPredicates.createSelectSingleAnything()).build()

                // The adapter receives the tracker so it can draw each year's selected state.
                yearListAdapter.mSelectionTracker = selectionTracker
                selectionTracker?.select(yearListAdapter.getItem(0))
                // The observer only logs the selection; the months are repainted through
                // yearItemClick, not here.
                selectionTracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
                    override fun onSelectionChanged() {
                        super.onSelectionChanged()
                        if (selectionTracker?.hasSelection()!!) {
                            selectionTracker?.selection?.forEach {
                                Log.e("TAG", "Selection : $it")
                            }
                        } else {
                            Log.e("TAG", "Selection Count: 0")
                        }
                    }
                })
            } else {
                // With no history, the tabs, calendar container and history heading are all
                // hidden.
                tabLayout.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.container_calendar).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_history).visibility = View.GONE
            }
            // The arrows are wired even when the history is empty, since they sit outside the
            // non-empty branch.
            requireView().findViewById<ImageView>(R.id.left_arrow).setOnClickListener(this)
            requireView().findViewById<ImageView>(R.id.right_arrow).setOnClickListener(this)
        }
        // Runs whether or not the parcel was present, so the report-problem line is always built.
        setReportProblemText()
    }

    /**
     * Colors a month label by status code: "U" uses light_gray, "C" gray_900 and "X" red_400; any
     * other code leaves the current color unchanged.
     */
    fun setStatusColor(status: String, textView: TextView) {
        when (status) {
            "U" -> {
                textView.setTextColor(
                    resources.getColor(
                        com.android.mcafee.framework.R.color.light_gray,
                        context?.theme
                    )
                )
            }

            "C" -> {
                textView.setTextColor(
                    resources.getColor(
                        com.android.mcafee.framework.R.color.gray_900,
                        context?.theme
                    )
                )
            }

            "X" -> {
                textView.setTextColor(
                    resources.getColor(
                        com.android.mcafee.framework.R.color.red_400,
                        context?.theme
                    )
                )
            }
        }
    }

    /**
     * Month keys must parse as integers, so "03" gives 3 and fills the March label; a non-numeric
     * key throws NumberFormatException, and values outside 1 to 12 match no branch and change
     * nothing.
     */
    private fun setMonthStatus(month: String, status: String) {
        when (month.toInt()) {
            1 -> {
                requireView().findViewById<TextView>(R.id.jan).text =
                    resources.getString(R.string.jan)
                setStatusColor(status, requireView().findViewById(R.id.jan))
            }

            2 -> {
                requireView().findViewById<TextView>(R.id.feb).text =
                    resources.getString(R.string.feb)
                setStatusColor(status, requireView().findViewById(R.id.feb))
            }

            3 -> {
                requireView().findViewById<TextView>(R.id.mar).text =
                    resources.getString(R.string.mar)
                setStatusColor(status, requireView().findViewById(R.id.mar))
            }

            4 -> {
                requireView().findViewById<TextView>(R.id.apr).text =
                    resources.getString(R.string.apr)
                setStatusColor(status, requireView().findViewById(R.id.apr))
            }

            5 -> {
                requireView().findViewById<TextView>(R.id.may).text =
                    resources.getString(R.string.may)
                setStatusColor(status, requireView().findViewById(R.id.may))
            }

            6 -> {
                requireView().findViewById<TextView>(R.id.jun).text =
                    resources.getString(R.string.jun)
                setStatusColor(status, requireView().findViewById(R.id.jun))
            }

            7 -> {
                requireView().findViewById<TextView>(R.id.jul).text =
                    resources.getString(R.string.jul)
                setStatusColor(status, requireView().findViewById(R.id.jul))
            }

            8 -> {
                requireView().findViewById<TextView>(R.id.aug).text =
                    resources.getString(R.string.aug)
                setStatusColor(status, requireView().findViewById(R.id.aug))
            }

            9 -> {
                requireView().findViewById<TextView>(R.id.sep).text =
                    resources.getString(R.string.sep)
                setStatusColor(status, requireView().findViewById(R.id.sep))
            }

            10 -> {
                requireView().findViewById<TextView>(R.id.oct).text =
                    resources.getString(R.string.oct)
                setStatusColor(status, requireView().findViewById(R.id.oct))
            }

            11 -> {
                requireView().findViewById<TextView>(R.id.nov).text =
                    resources.getString(R.string.nov)
                setStatusColor(status, requireView().findViewById(R.id.nov))
            }

            12 -> {
                requireView().findViewById<TextView>(R.id.dec).text =
                    resources.getString(R.string.dec)
                setStatusColor(status, requireView().findViewById(R.id.dec))
            }
        }
    }

    private fun navigateBackOnToolbar() {
        findNavController().popBackStack()
    }

    private fun navigateBackOnClose() {
        findNavController().popBackStack()
    }

    /**
     * Builds one ScreenAnalytics event per call and publishes it at once.
     */
    private fun publishAnalytics(name: String, itemName: String) {
        ScreenAnalytics(screenName = name, screenDetails = itemName).publish()
    }

    /**
     * A year missing from paymentYear changes no label; otherwise each month and status pair in
     * the map is painted.
     */
    private fun applyYearStatuses(year: String) {
        paymentYear[year]?.forEach { (month, status) ->
            setMonthStatus(month, status)
        }
    }

    /**
     * Collects the account's creditor details into a Bundle and opens the report bottom sheet with
     * it.
     */
    private val reportProblemClick: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val bundle = Bundle()
            // Requires onViewCreated to have set reportBureau and accountInfo.
            bundle.putString("alert_bureau", reportBureau)
            // Convert the all-caps name to title case
            bundle.putString(
                "title",
                accountInfo.subscriberInfo.subscriberName.lowercase(Locale.ROOT).toTitleCase()
            )
            bundle.putString(
                "address",
                accountInfo.creditInfo.address.trim()
            )
            // The phone goes through the same formatter used for the phone row, so the sheet shows
            // the same text.
            bundle.putString(
                "phone",
                viewModel.formatPhoneNumber(accountInfo.creditInfo.phone.trim())
            )
            bundle.putString(
                "creditor",
                accountInfo.creditInfo.address.trim()
            )
            // The navigation helper receives the bottom sheet destination id twice, along with the
            // bundle.
            NavigationHelper.navigate(findNavController(), R.id.reportCreditBottomSheet, R.id.reportCreditBottomSheet, bundle)
        }

        // The parent call sets the default link drawing first; turning off the underline
        // afterwards keeps the rest of that styling.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setReportProblemText() {
        // The context is read once into a local, so the same possibly null value is used for every
        // lookup below.
        val context = context
        val grayTextColor = context?.resources?.getColor(
            R.color.pscore_gray_900, context.theme) ?: 0
        val primaryTextColor = context?.resources?.getColor(
            R.color.primaryColor, context.theme) ?: 0
        // Each part ends with a space, so the two spans read as separate words once joined.
        val firstPart =
            "${context?.resources?.getString(R.string.credit_report_problem_line1)} "
        val secondPart =
            "${context?.resources?.getString(R.string.credit_report_problem_line2)} "
        val spannableBuilder = SpannableStringBuilder()
        // The whole first part is colored gray over the range 0 to its length; the second part is
        // colored with the primary color and made clickable through reportProblemClick.
        spannableBuilder.append(SpannableUtils.spanText(grayTextColor, 0, firstPart.length, firstPart))
        spannableBuilder.append(
            SpannableUtils.spanWithHyperLinkText(primaryTextColor, 0, secondPart.length, secondPart, reportProblemClick)
        )
        reportProblem.text = spannableBuilder
        // LinkMovementMethodOverride is installed as the touch listener for the span text, so
        // touches on the text go through it.
        reportProblem.setOnTouchListener(LinkMovementMethodOverride())

    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.left_arrow -> {
                // Moves back one year: if the first visible position is 2, it scrolls to 1; at
                // position 0 nothing happens.
                if (linearLayoutManager.findFirstVisibleItemPosition() != 0) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager
                        ?.scrollToPosition(linearLayoutManager.findFirstVisibleItemPosition() - 1)
                }
            }

            R.id.right_arrow -> {
                // Moves forward one year by scrolling to the position just after the last visible
                // one.
                if (linearLayoutManager.findLastVisibleItemPosition() <= yearListAdapter.itemCount) {
                    requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager
                        ?.scrollToPosition(linearLayoutManager.findLastVisibleItemPosition() + 1)
                }
            }
        }
    }

    /**
     * Called by YearAdapter when a year is tapped; it repaints the month labels from that year's
     * statuses.
     */
    override fun yearItemClick(selectedYear: String) {
        applyYearStatuses(selectedYear)
    }
}
