/*
 * A bottom sheet that shows contact details for disputing a credit alert: either a creditor's
 * address and phone, or the support number of the bureau that raised the alert. onCreate reads the
 * bureau, address, phone and title from the fragment arguments and gets the view model.
 * onViewCreated then uses those values to choose which section to show, fill in the bureau number
 * and logos, publish a screen analytics event and wire up the dial, close and learn-more clicks.
 * Because the string fields are lateinit and set only in onCreate, onViewCreated depends on
 * onCreate having run first. Dialing only opens the dialer with the number filled in; it never
 * places the call.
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
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel
import com.zenrivio.creditmonitoring.util.AlertUtil

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class ReportCreditBottomSheet : BaseBottomSheetDialogFragment() {
    private lateinit var viewModel: ContactSupportBottomSheetViewModel

    @Inject
    lateinit var mFeatureManager: FeatureManager
    /**
     * Set from the arguments in onCreate; reading any of these four before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var alertBureau: String
    private lateinit var address: String
    private lateinit var phone: String
    private lateinit var reportTitle: String
    private lateinit var disputeText: TextView
    private lateinit var contentContainer: LinearLayout
    private lateinit var phoneContainer: LinearLayout
    private lateinit var creditorNameText: TextView
    private lateinit var addressText: TextView
    private lateinit var phoneNumberText: TextView
    private lateinit var reportDescText: TextView
    private lateinit var bureauPhoneText: TextView
    private lateinit var bureauImage: ImageView
    private lateinit var bureauImageSecondary: ImageView
    private lateinit var bureauPhoneSecondaryText: TextView
    /**
     * Holds the analytics action for the matched bureau; it keeps its initial value when the
     * bureau matches none of the three names.
     */
    private var incorrectInfoKey: String = ""

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Parses the text as HTML in legacy mode, so markup in a string resource is shown as styled
     * text instead of literal tags.
     */
    private fun String.toSpanned(): Spanned {
        return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Treats every SIM state other than absent as present, including unknown or locked states;
     * requireActivity throws if the fragment is detached.
     */
    private fun hasSimCard(): Boolean {
        val telephonyManager = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = telephonyManager.simState
        return TelephonyManager.SIM_STATE_ABSENT != simState

    }

    /**
     * Adds a top margin to the title and a bottom margin to the close button; requireView means
     * this must only run once the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val title: TextView = requireView().findViewById(R.id.txtReportTitle)
        adjustMarginAndPadding(title, ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build())
        val closeButton: MaterialButton = requireView().findViewById(R.id.closeButton)
        adjustMarginAndPadding(closeButton, ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
    }

    /**
     * Only the report title is offered to the base class for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.txtReportTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Missing arguments become empty strings rather than null, so the emptiness check on
        // address in onViewCreated also covers the case where no address was passed.
        alertBureau = arguments?.getString("alert_bureau") ?: ""
        address = arguments?.getString("address") ?: ""
        phone = arguments?.getString("phone") ?: ""
        arguments?.getString("creditor")
        val title = arguments?.getString("title") ?: ""
        reportTitle = title
        // Scoped to the activity, so fragments in the same activity that use the same factory get
        // the same view model instance.
        viewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(
                ContactSupportBottomSheetViewModel::class.java
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_report_problem, container, false)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disputeText = view.findViewById(R.id.txtLearnMore)
        contentContainer = view.findViewById(R.id.container)
        val orFormContainer: RelativeLayout = view.findViewById(R.id.orContainer)
        val bureauContainer: LinearLayout = view.findViewById(R.id.bureauContainer)
        creditorNameText = view.findViewById(R.id.txtCreditorName)

        val text = getString(R.string.dispute_desc)
        disputeText.text = text.toSpanned()

        addressText = view.findViewById(R.id.txtAddress)
        phoneNumberText = view.findViewById(R.id.txtPhoneNumber)
        bureauPhoneText = view.findViewById(R.id.txtBureauPhone)
        bureauImage = view.findViewById(R.id.imgBureau)
        bureauImageSecondary = view.findViewById(R.id.imgBureau1)
        reportDescText = view.findViewById(R.id.txtReportDesc)
        phoneContainer = view.findViewById(R.id.phoneContainer)
        bureauPhoneSecondaryText = view.findViewById(R.id.txtBureauPhone1)

        AlertUtil.is3BEnabled(mFeatureManager)
        // An empty address means no creditor details, so the creditor section is hidden and only
        // the bureau phone section is shown.
        if (address.isEmpty()) {
            contentContainer.visibility = View.GONE
            phoneContainer.visibility = View.VISIBLE
        } else {
            phoneContainer.visibility = View.GONE
            creditorNameText.text = reportTitle
            // These are substring checks, so an address such as "null, null" or one containing
            // "true" anywhere is replaced with the not-available text.
            if (address.contains("true")) {
                address = resources.getString(R.string.not_available)

            } else if (address.contains("null")) {
                address = resources.getString(R.string.not_available)
            }
            addressText.text = address.replace("  ","")
            // The phone gets the same placeholder rule as the address, and its text is set to
            // black.
            if (phone.contains("true") || phone.contains("null")) {
                phoneNumberText.setTextColor(Color.parseColor("#000000"))
                phone = resources.getString(R.string.not_available)
            }
            // The creditor phone is only filled in on this branch; when the address is empty the
            // phone argument is never shown.
            phoneNumberText.text = phone
            reportDescText.text = resources.getString(R.string.report_desc3)


        }

        // Without a SIM, all three numbers turn black and the creditor number gets no click
        // listener. The bureau numbers still get listeners below, but those check for a SIM again
        // at click time.
        if (!hasSimCard()) {
            phoneNumberText.setTextColor(Color.parseColor("#000000"))
            bureauPhoneSecondaryText.setTextColor(Color.parseColor("#000000"))
            bureauPhoneText.setTextColor(Color.parseColor("#000000"))
        } else {
            // The number is read from the view's text when it is clicked, not captured now.
            // Devices whose phone type is none ignore the tap.
            phoneNumberText.setOnClickListener {
                val telephonyManager: TelephonyManager = it.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    callIntent.data = Uri.parse("tel:" + phoneNumberText.text)
                    startActivity(callIntent)

                }

            }
        }

        // The match ignores case, e.g. "Equifax" matches "equifax". Any other value leaves the
        // bureau views as the layout defines them.
        when (alertBureau.lowercase()) {
            "equifax" -> {
                incorrectInfoKey = "bottom_sheet_equifax_incorrect_info"
                bureauPhoneText.text = viewModel.equifaxSupportNumber
                bureauImage.setImageResource(R.drawable.ic_equifax_tab)
                bureauImageSecondary.setImageResource(R.drawable.ic_equifax)
                // This is looked up through requireView instead of a field, and the view exists at
                // this point because the lookup happens inside onViewCreated.
                requireView().findViewById<TextView>(R.id.txtBureau1).text =
                    resources.getString(R.string.equifax)
                bureauPhoneSecondaryText.text = viewModel.equifaxSupportNumber
            }
            "transunion" -> {
                incorrectInfoKey = "bottom_sheet_transunion_incorrect_info"
                bureauPhoneText.text = viewModel.transunionSupportNumber
                bureauImage.setImageResource(R.drawable.ic_transunion_tab)
                bureauImageSecondary.setImageResource(R.drawable.ic_transunion)
                requireView().findViewById<TextView>(R.id.txtBureau1).text =
                    resources.getString(R.string.trans_union)
                bureauPhoneSecondaryText.text = viewModel.transunionSupportNumber
            }
            "experian" -> {
                incorrectInfoKey = "bottom_sheet_experian_incorrect_info"
                bureauPhoneText.text = viewModel.experianSupportNumber
                bureauImage.setImageResource(R.drawable.ic_experian_tab)
                bureauImageSecondary.setImageResource(R.drawable.ic_experian)
                requireView().findViewById<TextView>(R.id.txtBureau1).text =
                    resources.getString(R.string.experian)
                bureauPhoneSecondaryText.text = viewModel.experianSupportNumber
            }
        }

        // Published every time the view is created, so recreating the view sends the event again;
        // the action is the bureau key chosen above.
        ScreenAnalytics(
            name = "bottom_sheet",
            view = "details",
            action = incorrectInfoKey,
            feature = "credit_monitoring"
        ).publish()

        view.findViewById<MaterialButton>(R.id.closeButton).setOnClickListener {
            // Dismissing while allowing state loss avoids an IllegalStateException when the click
            // arrives after the host's state has been saved.
            dismissAllowingStateLoss()
        }

        view.findViewById<TextView>(R.id.txtLearnMore).setOnClickListener {
            // Opens the support URL from the view model in a browser.
            CommonPhoneUtils().openBrowser(requireContext(), viewModel.getSupportURL())
        }

        // Dials the support number of the bureau the alert belongs to
        val dialClickListener = View.OnClickListener {
            // Both the phone type and the SIM are checked on each click, because the SIM can
            // change while the sheet is open.
            val telephonyManager: TelephonyManager = it.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
                && hasSimCard()) {

                val intent = Intent(Intent.ACTION_DIAL)
                // The number comes from the view model for the alert's bureau, using the same
                // case-insensitive match as the display code above, instead of from the text shown
                // in the view.
                when (alertBureau.lowercase()) {
                    "experian" -> {
                        intent.data =
                            Uri.parse("tel:" + viewModel.experianSupportNumber)
                    }
                    "transunion" -> {
                        intent.data =
                            Uri.parse("tel:" + viewModel.transunionSupportNumber)
                    }
                    "equifax" -> {
                        intent.data =
                            Uri.parse("tel:" + viewModel.equifaxSupportNumber)
                    }
                }
                startActivity(intent)
            }
        }
        // The main and secondary bureau numbers share one listener, so both dial the same support
        // number.
        bureauPhoneText.setOnClickListener(dialClickListener)
        bureauPhoneSecondaryText.setOnClickListener(dialClickListener)
    }
}
