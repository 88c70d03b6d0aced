/*
 * Shows a bottom sheet with two ways to place a freeze: open a web page or call a phone number.
 * The name, phone, URL and category arrive as argument strings, which onCreate copies into fields.
 * onViewCreated then uses those fields to label the call button, wire both click handlers and log
 * analytics. The call button is disabled when the device reports no SIM card. The dialer opens
 * only if the device has a phone type and the number is not blank.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.IdentitySecurityFreezesActionAnalytics
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

class FreezeOnlinePhoneBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Each field is filled once in onCreate from the arguments bundle. A missing argument leaves
     * it as an empty string, so the later code never sees null; an empty phone, for example,
     * blocks the dial intent.
     */
    private var freezeName = ""
    private var freezePhone = ""
    private var freezeUrl = ""
    private var categoryName = ""

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Uses requireView, so it only works once the view has been inflated. It adds a top margin to
     * the title and a bottom margin to the call button, each converted from a dimension resource
     * to whole pixels.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        var textView =  requireView().findViewById(R.id.creditFreezesTitle) as TextView
        adjustMarginAndPadding(
                textView,
                ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )

        var buttonView =  requireView().findViewById(R.id.btnFreezeCall) as MaterialButton
        adjustMarginAndPadding(
                buttonView,
                ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }

    /**
     * The title is the only header whose text size the base class is asked to resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.creditFreezesTitle)
    }

    /**
     * Argument keys the caller must use when building this sheet's bundle; onCreate reads each one
     * with the same key.
     */
    companion object {
        const val TAG = "FreezeOnlinePhoneBottomSheet"
        const val FREEZE_NAME = "freeze_name"
        const val FREEZE_URL = "freeze_url"
        const val FREEZE_PHONE = "freeze_phone"
        const val CATEGORY_NAME = "freeze_category_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate so that viewModelFactory is set before
        // anything could read it.
        AndroidSupportInjection.inject(this)
        freezeName = arguments?.getString(FREEZE_NAME) ?: ""
        freezeUrl = arguments?.getString(FREEZE_URL) ?: ""
        freezePhone = arguments?.getString(FREEZE_PHONE) ?: ""
        categoryName = arguments?.getString(CATEGORY_NAME) ?: ""
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
                R.layout.fragment_freeze_online_phone_bottom_sheet,
                container,
                false
        )
        return view
    }

    /**
     * Any SIM state other than SIM_STATE_ABSENT counts as having a SIM, so an unknown or locked
     * state still returns true.
     */
    private fun hasSimCard(): Boolean {
        val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return TelephonyManager.SIM_STATE_ABSENT != tm.simState
    }

    private fun openUrl(url: String) {

        val url = if (!url.startsWith("http")) {
            Uri.parse("http://${url}")
        } else {
            Uri.parse(url)
        }

        // If no app can handle the view intent, or the launch fails in any other way, the
        // exception is logged and the click simply does nothing.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, url))
        } catch (e: Exception) {
            McLog.e(TAG, "Exception -" + e.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ScreenAnalytics(screenType = "bottom_sheet",
                screenName = "freeze_account",
                attribute = "details",
                categoryName = "security_freeze").publish()

        view.findViewById<MaterialButton>(R.id.btnFreezeOnline).setOnClickListener {
            IdentitySecurityFreezesActionAnalytics(action = "pps_security_freeze_click",
                    contentId = "pps_security_freeze_click",
                    screenType = "bottom_sheet",
                    categoryName = categoryName,
                    freezeName = freezeName.lowercase(Locale.getDefault()),
                    buttonClicked = "freeze_online").publish()
            openUrl(freezeUrl)
        }

        // The format string takes the freeze name first and the phone second. For example, with a
        // pattern like "Call %1$s at %2$s", the inputs "Bureau" and "555-0100" are placed in that
        // order.
        getString(R.string.freeze_call_text).let {
            val formatCallText = String.format(it, freezeName, freezePhone)
            view.findViewById<MaterialButton>(R.id.btnFreezeCall).text = formatCallText
        }

        // With no SIM, the call button is recoloured and disabled, so its click listener below
        // cannot fire. When a SIM is present, it is explicitly re-enabled.
        if (!hasSimCard()) {
            view.findViewById<MaterialButton>(R.id.btnFreezeCall).setTextColor(
                    ResourcesCompat.getColor(
                            resources,
                            R.color.black,
                            context?.theme
                    )
            )
            view.findViewById<MaterialButton>(R.id.btnFreezeCall).isEnabled = false
        } else {
            view.findViewById<MaterialButton>(R.id.btnFreezeCall).isEnabled = true
        }


        view.findViewById<MaterialButton>(R.id.btnFreezeCall).setOnClickListener {

            IdentitySecurityFreezesActionAnalytics(action = "pps_security_freeze_click",
                contentId = "pps_security_freeze_click",
                screenType = "bottom_sheet",
                categoryName = categoryName,
                freezeName = freezeName.lowercase(Locale.getDefault()),
                buttonClicked = "call").publish()

            val telMgr = requireActivity().getSystemService(
                Context.TELEPHONY_SERVICE
            ) as TelephonyManager
            val phoneType = telMgr.phoneType
            // Dialing needs both a radio (phone type not NONE) and a non-blank number. If either
            // is missing, the click only publishes analytics. ACTION_DIAL opens the dialer with
            // the number filled in and does not place the call itself.
            if ((TelephonyManager.PHONE_TYPE_NONE != phoneType) && (!freezePhone.isNullOrBlank())) {
                // Launch the dialer
                val dialNumberIntent = Intent(Intent.ACTION_DIAL)
                dialNumberIntent.data = Uri.parse("tel:" + freezePhone)
                startActivity(dialNumberIntent)
            }
        }
    }
}
