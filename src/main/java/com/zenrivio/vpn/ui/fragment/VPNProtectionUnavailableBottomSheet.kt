/*
 * Shows a bottom sheet with a dismiss button and a description text whose middle phrase is a
 * clickable link. onCreate injects the factory and builds the view model, and the view model
 * supplies the URL that the link opens. onViewCreated wires the button to pop the navigation back
 * stack, publishes a screen analytics event and sets the span-built description. On ChromeOS the
 * base class calls back to adjust the image layout and some top margins.
 */
package com.zenrivio.vpn.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.utils.VpnAnalyticsConstants
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.VPNProtectionUnavailableViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class VPNProtectionUnavailableBottomSheet :
    BaseBottomSheetDialogFragment() {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: VPNProtectionUnavailableViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next statement, because reading the lateinit
        // viewModelFactory while it is still unset throws.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory)
            .get(VPNProtectionUnavailableViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.vpn_protection_unavailable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener passes this fragment explicitly, because inside apply a bare this would
        // refer to the button.
        requireView().findViewById<MaterialButton>(R.id.vpn_protection_unavailable_got_it).apply {
            setOnClickListener { view -> navigateBack(this@VPNProtectionUnavailableBottomSheet, view) }
        }
        // The event is published on every onViewCreated, so a recreated view, for example after a
        // configuration change, reports the screen again.
        VpnScreenAnalytics(
            category = "setting",
            trigger = "manual",
            screenName = VpnAnalyticsConstants.VPN_PROTECTION_UNAVAILABLE_SCREEN,
            screenType = "bottom_sheet",
            screenDetails = VpnAnalyticsConstants.VPN_PROTECTION_UNAVAILABLE_SCREEN
        ).publish()
        requireView().findViewById<TextView>(R.id.textView_vpn_protection_unavailable_2).apply {
            text = buildDescriptionText()
        }
    }

    /**
     * The text is built as desc2, a space, desc3, a space, then desc4, and only the middle run is
     * clickable. For example, if desc2 has 10 chars and desc3 has 7, then start is 10 and end is
     * 19. The span [10,19) covers the leading space, desc3 and the trailing space, while desc4
     * stays plain text.
     */
    private fun buildDescriptionText(): SpannableStringBuilder {
        val ssb = SpannableStringBuilder("")
        ssb.append(context?.resources?.getString(R.string.vpn_protection_unavailable_desc2))
        // The clickable part starts right after the first description
        var start: Int = ssb.length
        ssb.append(" ")

        ssb.append(context?.resources?.getString(R.string.vpn_protection_unavailable_desc3))
        ssb.append(" ")

        val end: Int = ssb.length
        ssb.append(context?.resources?.getString(R.string.vpn_protection_unavailable_desc4))

        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
        // boundary. The span reads mcafeeSupportURL only on click, not when the text is built.
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openUrl(mViewModel.mcafeeSupportURL)
            }

            override fun updateDrawState(ds: TextPaint) {
                // The color is resolved against the current theme, and the underline is turned off
                // so the link matches the action text style.
                ds.color = ResourcesCompat.getColor(resources, R.color.primaryActionTextColor,
                        context?.theme)
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // A ClickableSpan gets no clicks unless the TextView has LinkMovementMethod. requireView
        // makes this valid only once the view exists, which holds because it is called from
        // onViewCreated.
        requireView().findViewById<TextView>(R.id.textView_vpn_protection_unavailable_2)
            .movementMethod = LinkMovementMethod.getInstance()

        return ssb
    }


    private fun openUrl(url: String) {
        // A blank URL makes the tap do nothing. FLAG_ACTIVITY_NEW_TASK starts the viewer as its
        // own task.
        if (url.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    private fun navigateBack(
        vpnProtectionUnavailableFragment: VPNProtectionUnavailableBottomSheet,
        view: View?
    ) {
        // Popping the back stack removes this destination, which closes the sheet.
        vpnProtectionUnavailableFragment.findNavController().popBackStack()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // getDimension returns pixels as a Float, and toInt truncates any fraction. The button
        // gets a 10dp top margin and the two text views 5dp each.
        val imageResourceId: com.android.mcafee.widget.ImageView = requireView().findViewById(R.id.imageView10)
        adjustLayoutParam(imageResourceId)
        val buttonId: MaterialButton = requireView().findViewById(R.id.vpn_protection_unavailable_got_it)
        adjustMarginAndPadding(
            buttonId,
            ViewAdjustmentUtils.Margin.Builder().setTop(this.resources
                .getDimension(R.dimen.dimen_10dp).toInt()).build())
        val descriptionTextView: com.android.mcafee.widget.TextView = requireView().findViewById(R.id.textView11)
        adjustMarginAndPadding(
            descriptionTextView,
            ViewAdjustmentUtils.Margin.Builder().setTop(this.resources
                .getDimension(R.dimen.dimen_5dp).toInt()).build())

        val description2TextView: com.android.mcafee.widget.TextView = requireView().findViewById(R.id.textView_vpn_protection_unavailable_1)
        adjustMarginAndPadding(
            description2TextView,
            ViewAdjustmentUtils.Margin.Builder().setTop(this.resources
                .getDimension(R.dimen.dimen_5dp).toInt()).build())
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // textView11 is the only header id listed, so it is the only view whose text size the base
        // class resizes.
        return listOf(R.id.textView11)
    }

    companion object
}
