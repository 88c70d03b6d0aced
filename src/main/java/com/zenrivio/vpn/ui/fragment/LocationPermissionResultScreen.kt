/*
 * Shows a confirmation screen titled with the auto-connect header string, with a back arrow, an
 * HTML-formatted description and a got-it button. Every time the view is created it publishes an
 * automatic confirmation analytics event. Both the toolbar arrow and the button only pop the
 * navigation back stack, so the screen never moves forward. On ChromeOS the base fragment's
 * adjustment hook resizes the image and adds spacing to the image, texts and button.
 */
package com.zenrivio.vpn.ui.fragment

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics

class LocationPermissionResultScreen : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_location_permission_result_screen, container, false)
        val toolbar: Toolbar = view.findViewById(R.id.toolbar)
        val title: TextView = view.findViewById(R.id.toolbarTitle)

        title.text = getString(R.string.auto_connect_header)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.navigationContentDescription = getString(R.string.go_back)
        toolbar.setNavigationOnClickListener{
            findNavController().popBackStack()
        }

        //track analytics
        val eventName = VpnAnalyticsConstants.SETUP_AUTO_CONNECT_ENABLED
        // Published from onCreateView, so the event fires again whenever the view is recreated,
        // for example when returning to this screen from the back stack.
        VpnScreenAnalytics(
            trigger = "automatic",
            screenName = eventName,
            category = "confirmation"
        ).publish()

        val description: TextView = view.findViewById(R.id.textView13)
        // The resource string holds HTML markup, so it is converted to styled text rather than
        // shown with its tags.
        description.text = htmlToSpanned(getString(R.string.vpn_success_screen_desc2))

        return view
    }

    /**
     * Legacy mode separates block-level elements with blank lines, the older Html.fromHtml
     * behaviour.
     */
    private fun htmlToSpanned(html: String): Spanned {
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        return spanned
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Popping returns to whichever screen opened this one without adding a new destination,
        // the same as the toolbar arrow.
        val btnGotIt: MaterialButton = view.findViewById(R.id.got_it)
        btnGotIt.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Uses view!!, so it must only run while the fragment's view exists, after onCreateView has
     * returned.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(view!!.findViewById(R.id.imageView10))
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.got_it),
            margin = ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.imageView10),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.textView11),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
        adjustMarginAndPadding(
            aView = view!!.findViewById(R.id.textView13),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_5dp).toInt()).build()
        )
    }

    /**
     * Reports textView11 as the only header in the base fragment's text-resize list.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.textView11)
    }

}
