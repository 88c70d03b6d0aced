/*
 * Shows a bottom sheet that tells the user whom to contact about a credit alert: either the
 * creditor's name, address and phone, or only the credit bureau's phone. Fragment arguments are
 * read once in onCreate into string fields, and onViewCreated uses them with the alert title to
 * choose which containers are visible and to fill in the bureau's logo, name and number from the
 * view model. Phone numbers open the dialer only when a SIM is present and the device has a phone
 * radio. The learn-more link publishes an analytics event before opening the support URL, and
 * onStart publishes a screen event on each start.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider

import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.CreditMonitoringAlertsActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel
import com.zenrivio.creditmonitoring.util.AlertCategory
import com.zenrivio.creditmonitoring.util.AlertUtil

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ReportAlertBottomSheet : BaseBottomSheetDialogFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mFeatureManager: FeatureManager
    private lateinit var viewModel: ContactSupportBottomSheetViewModel
    /**
     * Lowercased bureau name from the arguments; it selects the logo, the support number and the
     * analytics content name, and it stays empty when the argument is missing.
     */
    private lateinit var alertBureau: String
    private lateinit var disputeText: TextView
    /**
     * This and phone are var rather than val because onViewCreated may replace them with the
     * localized "not available" text before display.
     */
    private lateinit var address: String
    private lateinit var phone: String
    private lateinit var addressText: TextView
    private lateinit var phoneNumber: TextView
    private lateinit var reportDesc: TextView
    private lateinit var bureauPhone: TextView
    private lateinit var bureauImage: ImageView
    private lateinit var bureauImage1: ImageView
    private lateinit var container: LinearLayout
    private lateinit var bureauContainer: LinearLayout
    private lateinit var phoneContainer: LinearLayout
    private lateinit var creditorName: TextView
    private lateinit var creditor: String
    private lateinit var alertTitle: String
    /**
     * Set in onViewCreated from the feature manager and read later by the learn-more click to pick
     * the analytics screen name.
     */
    private var is3BEnabled = false
    private lateinit var bureauPhone1: TextView
    /**
     * Stays empty unless the bureau matches one of the three handled names, and is sent as the
     * analytics data source.
     */
    private var bureauName = ""
    private lateinit var orContainer: RelativeLayout

    /**
     * Legacy mode renders paragraph-level HTML tags with blank lines between blocks, which lets
     * the dispute description resource carry markup.
     */
    private fun toSpanned(text: String): Spanned {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Any SIM state other than ABSENT counts as ready, so a locked or unknown SIM still returns
     * true.
     */
    private fun isSimReady(): Boolean {
        val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return TelephonyManager.SIM_STATE_ABSENT != tm.simState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, because the factory is a lateinit
        // field filled by injection.
        AndroidSupportInjection.inject(this)
        // Each missing argument becomes an empty string through orEmpty, so the lateinit fields
        // are always initialized, and onViewCreated treats empty values as missing details.
        alertBureau = arguments?.getString("alert_bureau").orEmpty()
        address = arguments?.getString("address").orEmpty()
        phone = arguments?.getString("phone").orEmpty()
        creditor = arguments?.getString("creditor").orEmpty()
        alertTitle = arguments?.getString("title").orEmpty()
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactSupportBottomSheetViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_report_alert, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The branch follows the view model's 3B check, not the field set in onViewCreated, which
        // has not run yet on the first start. For example, bureau "Equifax" with 3B enabled
        // publishes "bottom_sheet_contact_credit_bureau_equifax".
        if (viewModel.is3BEnabled()) {
            ScreenAnalytics(
                screenType = "bottom_sheet",
                screenDetails = "details",
                contentName = "bottom_sheet_contact_credit_bureau_${alertBureau.lowercase()}",
                feature = "credit_monitoring"
            ).publish()
        } else {
            ScreenAnalytics(
                screenType = "bottom_sheet",
                screenDetails = "details",
                contentName = "bottom_sheet_contact_creditor",
                feature = "credit_monitoring"
            ).publish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disputeText = view.findViewById(R.id.txtLearnMore)
        container = view.findViewById(R.id.container)
        orContainer = view.findViewById(R.id.orContainer)
        bureauContainer = view.findViewById(R.id.bureauContainer)
        creditorName = view.findViewById(R.id.txtCreditorName)
        disputeText.text = toSpanned(getString(R.string.dispute_desc))
        addressText = view.findViewById(R.id.txtAddress)
        phoneNumber = view.findViewById(R.id.txtPhoneNumber)
        bureauPhone = view.findViewById(R.id.txtBureauPhone)
        bureauImage = view.findViewById(R.id.imgBureau)
        bureauImage1 = view.findViewById(R.id.imgBureau1)
        reportDesc = view.findViewById(R.id.txtReportDesc)
        phoneContainer = view.findViewById(R.id.phoneContainer)
        bureauPhone1 = view.findViewById(R.id.txtBureauPhone1)
        is3BEnabled = AlertUtil.is3BEnabled(mFeatureManager)
        // Account-information alerts, or any alert with an empty creditor, phone or address, show
        // only the phone container; the creditor block is filled in only when all three are
        // present.
        if (alertTitle.contentEquals(AlertCategory.ACCOUNT_INFORMATION.type)) {
            container.visibility = View.GONE
            phoneContainer.visibility = View.VISIBLE
        } else if (creditor.isEmpty() || phone.isEmpty() || address.isEmpty()) {
            container.visibility = View.GONE
            phoneContainer.visibility = View.VISIBLE
        } else {
            phoneContainer.visibility = View.GONE
            creditorName.text = creditor
            // A substring check, so an address such as "null" or one containing "true" anywhere is
            // replaced by the not-available text.
            if (address.contains("true") || address.contains("null")) {
                address = resources.getString(R.string.not_available)
            }
            addressText.text = address
            if (phone.contains("true") || phone.contains("null")) {
                // Black marks the not-available text as plain text instead of a tappable link.
                phoneNumber.setTextColor(Color.parseColor("#000000"))
                phone = resources.getString(R.string.not_available)
            }
            phoneNumber.text = phone
            reportDesc.text = resources.getString(R.string.report_desc3)
            // New-inquiry alerts show the creditor but hide the bureau block and the "or"
            // separator between the two.
            if (alertTitle.contentEquals(AlertCategory.NEW_INQUIRY.type)) {
                bureauContainer.visibility = View.GONE
                orContainer.visibility = View.GONE
            }
        }

        // Without a SIM, all three numbers are drawn black and the creditor number gets no click
        // listener. The bureau numbers still get one below, but it checks the SIM again before
        // dialing.
        if (!isSimReady()) {
            phoneNumber.setTextColor(Color.parseColor("#000000"))
            bureauPhone1.setTextColor(Color.parseColor("#000000"))
            bureauPhone.setTextColor(Color.parseColor("#000000"))
        } else {
            phoneNumber.setOnClickListener {
                val tm = it.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (tm.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                    // ACTION_DIAL only pre-fills the dialer and the user places the call, so no
                    // call permission is needed; the number is read from the view's current text
                    // when tapped.
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + phoneNumber.text)
                    startActivity(intent)
                }
            }
        }
        // Matching is case-insensitive because the argument is lowercased. Any other value leaves
        // the logos, labels and bureau numbers at their layout defaults and bureauName empty.
        when (alertBureau.lowercase()) {
            "experian" -> {
                bureauName = "experian"
                bureauPhone.text = viewModel.experianSupportNumber
                bureauImage.setImageResource(R.drawable.ic_experian_tab)
                bureauImage1.setImageResource(R.drawable.ic_experian)
                // txtBureau1 is looked up on each branch instead of being kept in a field, because
                // only this block sets it.
                view.findViewById<TextView>(R.id.txtBureau1)
                    .text = resources.getString(R.string.experian)
                bureauPhone1.text = viewModel.experianSupportNumber
            }
            "equifax" -> {
                bureauName = "equifax"
                bureauPhone.text = viewModel.equifaxSupportNumber
                bureauImage.setImageResource(R.drawable.ic_equifax_tab)
                bureauImage1.setImageResource(R.drawable.ic_equifax)
                view.findViewById<TextView>(R.id.txtBureau1)
                    .text = resources.getString(R.string.equifax)
                bureauPhone1.text = viewModel.equifaxSupportNumber
            }
            "transunion" -> {
                bureauName = "transunion"
                bureauPhone.text = viewModel.transunionSupportNumber
                bureauImage.setImageResource(R.drawable.ic_transunion_tab)
                bureauImage1.setImageResource(R.drawable.ic_transunion)
                view.findViewById<TextView>(R.id.txtBureau1)
                    .text = resources.getString(R.string.transunion)
                bureauPhone1.text = viewModel.transunionSupportNumber
            }
        }

        view.findViewById<MaterialButton>(R.id.closeButton).setOnClickListener {
            // Unlike dismiss, this does not throw when the fragment's state has already been
            // saved, for example if the tap arrives while the activity is stopping.
            dismissAllowingStateLoss()
        }
        view.findViewById<TextView>(R.id.txtLearnMore).setOnClickListener {

            // Example: with 3B enabled the event is logged under "all_credit_alerts_3b", otherwise
            // under "all_credit_alerts_1b".
            val screenName = if(is3BEnabled) "all_credit_alerts_3b" else "all_credit_alerts_1b"
            CreditMonitoringAlertsActionAnalytics(
                eventType = "pps_credit_alert_click",
                screenName = screenName,
                invocationResult = "success",
                reason = "null",
                action = "learn_more",
                dataSource = bureauName).publish()

            val commonPhoneUtils = CommonPhoneUtils()
            commonPhoneUtils.openBrowser(
                requireContext(),
                viewModel.getSupportURL()
            )
        }


        // One listener serves both bureau number views. It reads the support number from the view
        // model when tapped, choosing it by bureau the same way as the display code above.
        val bureauPhoneListener = View.OnClickListener {
            val tm = it.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (tm.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                // This check repeats here because these listeners are attached even when no SIM
                // was present at setup.
                if (isSimReady()) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    when (alertBureau.lowercase()) {
                        "experian" -> {
                            intent.data = Uri.parse("tel:" + viewModel.experianSupportNumber)
                        }
                        "equifax" -> {
                            intent.data = Uri.parse("tel:" + viewModel.equifaxSupportNumber)
                        }
                        "transunion" -> {
                            intent.data = Uri.parse("tel:" + viewModel.transunionSupportNumber)
                        }
                    }
                    startActivity(intent)
                }
            }
        }

        bureauPhone.setOnClickListener(bureauPhoneListener)
        bureauPhone1.setOnClickListener(bureauPhoneListener)
    }

    /**
     * On ChromeOS this adds a 10dp top margin to the title and a 24dp bottom margin to the close
     * button. getDimension returns pixels as a float, which toInt truncates, and requireView means
     * the view must already exist when this runs.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val titleView = requireView().findViewById<TextView>(R.id.txtReportTitle)
        adjustMarginAndPadding(
                titleView,
                ViewAdjustmentUtils.Margin.Builder()
                        .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                        .build()
        )
        val closeButtonView = requireView().findViewById<MaterialButton>(R.id.closeButton)
        adjustMarginAndPadding(
                closeButtonView,
                ViewAdjustmentUtils.Margin.Builder()
                        .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
                        .build()
        )
    }

    /**
     * Only the title is listed, so it is the one text view the base class resizes as a header.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.txtReportTitle)
    }
}
