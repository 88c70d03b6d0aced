/*
 * Shows a bottom sheet with credit bureau support phone numbers and a support link, all set up
 * once in onViewCreated. onCreate must run injection and get the view model first, because
 * onViewCreated reads is3BEnabled, the support number and the support URL from it. onViewCreated
 * picks disabled or enabled number text depending on whether a SIM is present. It then shows three
 * bureau rows or only the first, based on the view model flag, wires dialer and browser click
 * handlers, and publishes a screen analytics event chosen by the same flag.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.ui.ViewAdjustmentUtils.Margin
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.ContactSupportBottomSheetViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ContactSupportBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ContactSupportBottomSheetViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before ViewModelProvider reads viewModelFactory; touching the
        // lateinit field earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        // Scoped to this fragment's own store, so the view model lives only as long as this sheet
        // does.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactSupportBottomSheetViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.contact_support_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val experianLayout: RelativeLayout = view.findViewById(R.id.experianSupport)
        val equifaxLayout: RelativeLayout = view.findViewById(R.id.equifaxSupport)
        val desc: TextView = view.findViewById(R.id.desc)
        val tuPhone: TextView = view.findViewById(R.id.bureauName1)
        val ePhone: TextView = view.findViewById(R.id.bureauName2)
        val eqPhone: TextView = view.findViewById(R.id.bureauName3)
        val contactSupport: TextView = view.findViewById(R.id.contactSupport)

        //accessibility
        tuPhone.contentDescription =
            getString(R.string.call_talkback_desc) + getString(R.string.contact_suppor_bottom_sheet_transunion)
        ePhone.contentDescription =
            getString(R.string.call_talkback_desc) + getString(R.string.contact_suppor_bottom_sheet_experian)
        eqPhone.contentDescription =
            getString(R.string.call_talkback_desc) + getString(R.string.contact_suppor_bottom_sheet_equifax)

        // isSimReady only rules out SIM_STATE_ABSENT, so unknown, locked or not-ready SIM states
        // still get the enabled number text.
        if (!isSimReady()) {
            //Disabling phone
            tuPhone.text =
                HtmlCompat.fromHtml(getString(R.string.contact_support_number_trasnunion_disabled), 0)
            ePhone.text = HtmlCompat.fromHtml(
                    getString(R.string.contact_support_number_experian_disabled), 0)

            eqPhone.text =
                HtmlCompat.fromHtml(
                    getString(R.string.contact_support_number_equifax_disabled), 0)

        } else {
            tuPhone.text =
                HtmlCompat.fromHtml(getString(R.string.contact_support_number_trasnunion), 0)
            ePhone.text =
                HtmlCompat.fromHtml(getString(R.string.contact_support_number_experian), 0)
            eqPhone.text =
                HtmlCompat.fromHtml(getString(R.string.contact_support_number_equifax), 0)
        }
        contactSupport.text =
            HtmlCompat.fromHtml(getString(R.string.contact_suppor_bottom_sheet_support_message), 0)
        // LinkMovementMethod makes link spans in the parsed HTML respond to taps; without it the
        // spans render but do nothing.
        contactSupport.movementMethod = LinkMovementMethod.getInstance()

        // With the flag off only the first number row stays visible, and the description switches
        // to the single-bureau wording.
        if (viewModel.is3BEnabled()) {
            experianLayout.visibility = View.VISIBLE
            equifaxLayout.visibility = View.VISIBLE
            desc.text = getString(R.string.contact_suppor_bottom_sheet_desc)
        } else {
            desc.text = getString(R.string.contact_suppor_bottom_sheet_desc_transunion)
            experianLayout.visibility = View.GONE
            equifaxLayout.visibility = View.GONE
        }

        // ACTION_DIAL only opens the dialer with the number filled in and places no call, and it
        // is sent only when the device reports a phone radio.
        tuPhone.setOnClickListener { view ->
            val telephonyManager = view.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                val callIntent = Intent(Intent.ACTION_DIAL)
                callIntent.data = Uri.parse("tel:" + viewModel.transunionSupportNumber)
                startActivity(callIntent)
            }
        }
        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss can raise once
        // the host's state has been saved.
        view.findViewById<MaterialButton>(R.id.closeButton).setOnClickListener { view ->
            dismissAllowingStateLoss()
        }


        // One handler for all three number views: it starts the dialer only when the device has a
        // phone radio and a SIM that is not absent.
        val listener = { view: View ->
            val telephonyManager =
                view.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE) {
                if (isSimReady()) {
                    val callIntent = Intent(Intent.ACTION_DIAL)
                    when (view.id) {
                        R.id.bureauName1 -> {
                        }

                        R.id.bureauName2 -> {

                        }
                        R.id.bureauName3 -> {

                        }
                    }

                    startActivity(callIntent)
                }
            }
        }
        tuPhone.setOnClickListener(listener)
        eqPhone.setOnClickListener(listener)
        ePhone.setOnClickListener(listener)
        // A tap anywhere on the message view opens the URL from getSupportURL through
        // CommonPhoneUtils, separate from taps on its link spans.
        contactSupport.setOnClickListener {
            CommonPhoneUtils().openBrowser(
                requireContext(),
                viewModel.getSupportURL()
            )
        }
        // Runs on every view creation, so a recreated view, for example after rotation, publishes
        // the event again.
        sendScreenAnalytics()
    }

    /**
     * Uses the host activity's TelephonyManager; requireActivity throws if the fragment is
     * detached, so call this only while attached.
     */
    private fun isSimReady(): Boolean {
        val telephonyManager =
            requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simState = telephonyManager.simState
        return TelephonyManager.SIM_STATE_ABSENT != simState
    }

    /**
     * Adds a top margin to the title equal to dimen_10dp in pixels, cut to Int by toInt;
     * requireView means this may run only after the view exists.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val topMarginForTitle = this.resources.getDimension(R.dimen.dimen_10dp).toInt()

        val title = requireView().findViewById(R.id.title) as TextView
        adjustMarginAndPadding(
            title,
            Margin.Builder().setTop(topMarginForTitle).build()
        )

    }
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    /**
     * Uses the same is3BEnabled branch as the layout, so the reported screen name matches the rows
     * that were shown.
     */
    private fun sendScreenAnalytics() {
        if (viewModel.is3BEnabled()) {
            ScreenAnalytics(
                screenName = "bottom_sheet_3b_contact_support_credit_report",
                screenTitle = "bottom_sheet_3b"
            ).publish()
        } else {
            ScreenAnalytics(
                screenName = "bottom_sheet_transunion_incorrect_info",
                screenTitle = "bottom_sheet"
            ).publish()
        }
    }
}
