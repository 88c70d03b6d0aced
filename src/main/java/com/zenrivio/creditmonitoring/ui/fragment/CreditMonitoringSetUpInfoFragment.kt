/*
 * Shows the introduction screen that comes before credit monitoring set-up, with privacy text, a
 * consent checkbox and Confirm and Cancel buttons. Ticking or unticking the checkbox turns the
 * Confirm button on or off, and Confirm moves on to the set-up fragment. The toolbar back arrow
 * and Cancel both publish a leave-page analytics event and open a confirmation dialog. That
 * dialog's click handler leaves the flow, either by popping the back stack or by going to the
 * dashboard with the whole credit monitoring graph removed. The view model is scoped to the
 * activity, so other fragments asking for the same class in this activity get the same instance.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.viewmodel.CreditMonitoringSetUpViewModel
import com.zenrivio.creditmonitoring.util.DialogUtil

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class CreditMonitoringSetUpInfoFragment : BaseFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: CreditMonitoringSetUpViewModel

    private fun navigateBack() {
        // Returns without navigating when the fragment is not attached to an activity.
        if (activity == null) return
        if (findNavController().previousBackStackEntry != null) {
            findNavController().popBackStack()
        } else {
            // With no earlier entry to pop back to, inclusive pop-up-to on the credit monitoring
            // graph removes every screen of this flow, so Back from the dashboard cannot return
            // here.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.credit_monitoring_nav_graph, true)
                .build()
            findNavController().navigate(
                NavigationUri.URI_DASHBOARD.getUri("DEFAULT"),
                navOptions
            )
        }
    }

    private fun onToolbarNavClick(view: View) {
        showLeaveDialog()
    }

    private fun onConfirmClick(view: View) {
        findNavController().navigate(
            R.id.action_creditMonitoringSetUpInfoFragment_to_creditMonitoringSetUpFragment
        )
    }

    private fun onCancelClick(view: View) {
        showLeaveDialog()
    }

    private fun onProtectCheckChanged(button: CompoundButton, checked: Boolean) {
        // The button is looked up again on every change, so this needs the view to exist;
        // requireView throws otherwise.
        val confirmButton: MaterialButton = requireView().findViewById(R.id.btnConfirm)
        confirmButton.isEnabled = checked
    }

    /**
     * Passed to the view model as the link part of the secure-message text; tapping it opens the
     * view model's privacy URL in a browser.
     */
    private val clickablePrivacy = object : ClickableSpan() {
        override fun onClick(widget: View) {
            CommonPhoneUtils().openBrowser(requireContext(), viewModel.privacyURL)
        }

        override fun updateDrawState(ds: TextPaint) {
            // The base call applies the default link styling, and only the underline is then
            // switched off.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    private fun setUpPrivacyText() {
        // Both colours are resolved against the current theme; the view model uses them for the
        // plain label part and the link part of the text.
        val labelTextColor = context?.resources?.getColor(R.color.pscore_gray_500, context?.theme)
        val privacyTextColor = context?.resources?.getColor(R.color.primaryColor, context?.theme)
        requireView().findViewById<TextView>(R.id.secure_message).text =
            viewModel.learnHowMcAfeeProtectText(
                context,
                labelTextColor!!,
                privacyTextColor!!,
                clickablePrivacy
            )
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // privacy link would do nothing.
        with(requireView().findViewById<TextView>(R.id.secure_message)) {
            movementMethod = LinkMovementMethod.getInstance()
        }

        // A flag of 0 is the legacy HTML parsing mode.
        requireView().findViewById<TextView>(R.id.why_we_need_info).text =
            HtmlCompat.fromHtml(getString(R.string.why_mcafee_need_your_info), 0)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dependency injection
        AndroidSupportInjection.inject(this)
        val activity = requireActivity()
        // Passing the activity as the owner makes the view model outlive this fragment and be
        // shared across the activity.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(
            CreditMonitoringSetUpViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.credit_monitoring_setup_info_fragment, container, false)

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            // The title is set on a TextView found from the root view rather than through the
            // Toolbar's own title.
            view.findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.credit_monitoring_title)
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            setNavigationOnClickListener {
                onToolbarNavClick(it)
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPrivacyText()

        requireView().findViewById<MaterialButton>(R.id.btnConfirm).apply {
            setOnClickListener {
                onConfirmClick(it)
            }
        }
        requireView().findViewById<MaterialButton>(R.id.btnCancel).apply {
            setOnClickListener {
                onCancelClick(it)
            }
        }

        requireView().findViewById<TextView>(R.id.protectSecurity)
            .text = HtmlCompat.fromHtml(getString(R.string.protect_security_text), 0)

        requireView().findViewById<CheckBox>(R.id.chkProtectSecurity).apply {
            setOnCheckedChangeListener { buttonView, isChecked ->
                onProtectCheckChanged(buttonView, isChecked)
            }
        }

        // Published on every onViewCreated, so returning to this screen logs it again.
        ScreenAnalytics(
            currentScreen = "set_up_credit_monitoring_intro",
            screenName = "set_up_credit_monitoring_intro_privacy_policy",
            screenFlow = "credit_enrollment"
        ).publish()
    }

    override fun onStop() {
        super.onStop()
        // Resets the analytics screen-load start time each time this fragment stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    private fun showLeaveDialog() {
        //add beacon for leave page dialog
        ScreenAnalytics(
            currentScreen = "pop_up",
            screenSection = "details",
            screenName = "pop_up_leave_page_credit_enrollment",
            screenFlow = "credit_enrollment"
        ).publish()
        // Both the back arrow and Cancel end here; leaving happens only through dialogLeaveClick.
        DialogUtil.showDialog(
            requireContext(),
            getString(R.string.want_to_leave),
            getString(R.string.re_enter_messgae),
            getString(R.string.confirm_leave_btn_text),
            getString(R.string.confirm_cancel_btn_text),
            dialogLeaveClick
        )
    }

    /**
     * The button index is ignored, so any click routed to this handler leaves the flow. If
     * navigation throws IllegalStateException, for example when no NavController is found, the
     * error is logged and the dismiss call is skipped.
     */
    private val dialogLeaveClick: (dialog: DialogInterface, which: Int) -> Unit =
        { dialogInterface, _ ->
            try {
                navigateBack()
                dialogInterface.dismiss()
            } catch (e: IllegalStateException) {
                McLog.i("CreditMonitoringSetUpInfoFragment", "Exception: $e")
            }
        }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // Tells the base class which header text views to resize.
        return listOf(R.id.setup_title)
    }

    /**
     * On ChromeOS, restyles the restore image with 10dp top and 5dp bottom margins and gives the
     * button row 4dp top and 24dp bottom margins.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val restoreImg = requireView().findViewById<ImageView>(R.id.restoreImg)
        adjustLayoutParam(restoreImg)

        val restoreMargin = ViewAdjustmentUtils.Margin.Builder()
            .setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
            .setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt())
            .build()

        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.restoreImg), restoreMargin)

        val btnActionsContainer = requireView().findViewById<LinearLayout>(R.id.btnActionsContainer)
        val btnActionsMargin = ViewAdjustmentUtils.Margin.Builder()
            .setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt())
            .setTop(resources.getDimension(R.dimen.dimen_4dp).toInt())
            .build()
        adjustMarginAndPadding(btnActionsContainer, btnActionsMargin)
    }
}
