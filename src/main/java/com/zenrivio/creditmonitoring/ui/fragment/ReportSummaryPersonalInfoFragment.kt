/*
 * Shows one credit bureau's personal-information entry from a report, taken from the fragment's
 * arguments. onCreateView inflates the layout, caches the text views and wires the toolbar back
 * button; onViewCreated must run after it, because it writes into those cached views.
 * onViewCreated reads the bureau code and a parcelable PersonalInfo list, binds the entries for
 * that bureau, and swaps each card for its error message when the card's fields stay empty. It
 * then publishes bureau-specific analytics. A missing bundle, a missing list or an empty list all
 * go to showErrorState, and the learn-more row opens the FAQ destination.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.google.android.material.card.MaterialCardView
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.report.PersonalInfo
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.ReportSummaryPersonalInfoViewModel
import com.zenrivio.creditmonitoring.util.CMDateUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ReportSummaryPersonalInfoFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var learnMore: RelativeLayout

    private lateinit var firstName: TextView
    private lateinit var lastName: TextView
    private lateinit var dob: TextView
    private lateinit var address: TextView
    private lateinit var inquiryDate: TextView
    private lateinit var statement: TextView

    /**
     * Assigned only when the argument list exists, and read only inside that branch, so the
     * lateinit is never touched before assignment.
     */
    private lateinit var personalInfo: List<PersonalInfo>

    /**
     * Only the codes "TUC", "EQF" and "EXP" trigger analytics; any other value still filters the
     * list but publishes no event.
     */
    private var bureau: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        ViewModelProvider(this, viewModelFactory).get(ReportSummaryPersonalInfoViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_report_summary_personal_info, container, false)

        learnMore = view.findViewById(R.id.learnMoreLayout)

        firstName = view.findViewById(R.id.firstName)
        lastName = view.findViewById(R.id.lastName)
        dob = view.findViewById(R.id.dobDetails)
        address = view.findViewById(R.id.addressLine1)
        inquiryDate = view.findViewById(R.id.inquiryDate)
        statement = view.findViewById(R.id.consumerDesc)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarTitle.text = getString(R.string.report_summary_faq_personal_info_toolbar_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        // The lambda passes the clicked view, which goBack ignores.
        toolbar.setNavigationOnClickListener {
            goBack(it)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // If the key is absent, bureau keeps its initial value, and the filter below compares
            // entries against that value.
            if ((arguments as Bundle).containsKey("cm_report_bureau")) {
                bureau = (arguments as Bundle).getString("cm_report_bureau").orEmpty()
            }

            val data =
                (arguments as Bundle).getParcelableArrayList<PersonalInfo>("cm_report_summary_personal_info")
            if (data != null) {
                personalInfo = data
                if (personalInfo.size > 0) {
                    // Each entry whose bureau matches overwrites all fields, so the last match
                    // wins; with entries for TUC and EQF and bureau "EQF", only the EQF entry is
                    // shown. With no match, the views keep their layout text.
                    personalInfo.filter { personalInfo ->
                        personalInfo.bureau == bureau
                    }.forEach {
                        firstName.text = it.name1
                        lastName.text = it.name2
                        address.text = it.address
                        statement.text = it.statement
                        bindDob(it)
                        bindInquiryDate(it)
                    }

                    // The statements card goes only when both texts are empty; an empty statement
                    // with a parseable inquiry date keeps the card visible.
                    if (statement.text.isNullOrEmpty() &&
                        inquiryDate.text.isNullOrEmpty()
                    ) {
                        view.findViewById<MaterialCardView>(R.id.consumerStatementsCard).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.consumerErrorMessage).visibility =
                            View.VISIBLE
                    }
                    // This check reads the text, not the visibility, so a date that failed to
                    // format leaves dob hidden but does not count as empty unless its text is
                    // empty too.
                    if (firstName.text.isNullOrEmpty() &&
                        lastName.text.isNullOrEmpty() &&
                        dob.text.isNullOrEmpty() &&
                        address.text.isNullOrEmpty()
                    ) {
                        view.findViewById<MaterialCardView>(R.id.detailsCard).visibility =
                            View.GONE
                        view.findViewById<TextView>(R.id.detailsErrorMessage).visibility =
                            View.VISIBLE

                        // Empty-state analytics fire here only for the details card, not for the
                        // statements card above.
                        publishEmptyStateAnalytics()
                    }
                    // This screen-view event fires whenever the list was non-empty, even if the
                    // cards were replaced by error messages.
                    when (bureau) {
                        "TUC" -> {
                            publishAnalytics(
                                "credit_report_personal_information",
                                "credit_report_transunion_personal_information_details"
                            )
                        }
                        "EQF" -> {
                            publishAnalytics(
                                "credit_report_personal_information",
                                "credit_report_equifax_personal_information_details"
                            )
                        }
                        "EXP" -> {
                            publishAnalytics(
                                "credit_report_personal_information",
                                "credit_report_experian_personal_information_details"
                            )
                        }
                    }
                } else {
                    showErrorState()
                }
            } else {
                showErrorState()
            }
        } else {
            showErrorState()
        }

        learnMore.setOnClickListener {
            openFaq(it)
        }
    }

    private fun goBack(it: View) {
        // Returns to whichever destination opened this screen on the navigation back stack.
        findNavController().popBackStack()
    }

    private fun openFaq(it: View) {
        val args = Bundle()
        // The FAQ destination receives "personal_info" under the cm_report_summary_screen key.
        args.putString("cm_report_summary_screen", "personal_info")
        findNavController().navigate(
            R.id.reportSummaryFaqFragment,
            args
        )
    }

    private fun publishEmptyStateAnalytics() {
        // Uses the same bureau codes as the screen-view event, with the empty-state module name.
        when (bureau) {
            "TUC" -> {
                publishAnalytics(
                    "personal_info_empty_state",
                    "credit_report_transunion_personal_information_details_empty"
                )
            }
            "EQF" -> {
                publishAnalytics(
                    "personal_info_empty_state",
                    "credit_report_equifax_personal_information_details_empty"
                )
            }
            "EXP" -> {
                publishAnalytics(
                    "personal_info_empty_state",
                    "credit_report_experian_personal_information_details_empty"
                )
            }
        }
    }

    private fun publishAnalytics(moduleName: String, actionName: String) {
        // Each call builds a new ScreenAnalytics and publishes it at once; nothing is batched or
        // kept.
        ScreenAnalytics(
            module = moduleName,
            detailName = actionName
        ).publish()
    }

    private fun bindDob(personalInfo: PersonalInfo) {
        // Hidden first, so a failed or empty format leaves the field hidden, while any earlier
        // text stays in place.
        dob.visibility = View.GONE
        // Any exception from the date conversion becomes an empty string, so bad input never
        // crashes the screen.
        val dobDateFormatted: CharSequence = try {
            CMDateUtil.getMonthYearDateFromZuluTime(personalInfo.dob)
        } catch (e: Exception) {
            ""
        }

        if (dobDateFormatted.isNotEmpty()) {
            dob.text = dobDateFormatted
            dob.visibility = View.VISIBLE
        }
    }

    private fun bindInquiryDate(personalInfo: PersonalInfo) {
        // Same pattern as bindDob: hide first, then show only when formatting yields non-empty
        // text.
        inquiryDate.visibility = View.GONE
        val inquiryDateFormatted: CharSequence = try {
            CMDateUtil.getMonthYearDateFromZuluTime(personalInfo.inquiryDate)
        } catch (e: Exception) {
            ""
        }

        if (inquiryDateFormatted.isNotEmpty()) {
            inquiryDate.text = inquiryDateFormatted
            inquiryDate.visibility = View.VISIBLE
        }
    }

    private fun showErrorState() {
        // requireView() works here because showErrorState is called only from onViewCreated; it
        // would throw if called with no view.
        requireView().findViewById<MaterialCardView>(R.id.consumerStatementsCard).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.consumerErrorMessage).visibility =
            View.VISIBLE
        requireView().findViewById<MaterialCardView>(R.id.detailsCard).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.detailsErrorMessage).visibility =
            View.VISIBLE
        // Shows both error messages and then always publishes the empty-state event for the
        // current bureau.
        publishEmptyStateAnalytics()
    }
}
