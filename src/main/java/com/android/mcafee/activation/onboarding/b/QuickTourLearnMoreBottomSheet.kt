/*
 * Shows a bottom sheet that lists the quick-tour security items from the activity-scoped
 * OnBoardingViewModel, with create-account and cancel buttons. onCreate injects dependencies and
 * fetches the view model before any view exists. onViewCreated then fills the list, reports a
 * screen-load analytics event and wires the buttons. A global layout listener keeps the sheet at
 * three quarters of the screen height.
 */
package com.android.mcafee.activation.onboarding.b

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.activation.R
import com.android.mcafee.activation.onboarding.LaunchCreateAccountEvent
import com.android.mcafee.activation.onboarding.OnBoardingViewModel
import com.android.mcafee.activation.onboarding.b.adapter.QuickTourSecurityListAdapter
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ui.ViewAdjustmentHandler
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.AnalyticsCachedEvents
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class QuickTourLearnMoreBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: OnBoardingViewModel

    companion object {
        /**
         * Class.toString() puts "class " in front of the fully qualified name, so the tag starts
         * with that prefix.
         */
        val TAG: String = QuickTourLearnMoreBottomSheet::class.java.toString()
    }

    override fun getTheme() = R.style.BaseBottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the next line reads the lateinit factory. The
        // provider is keyed to the activity, so this sheet shares one OnBoardingViewModel with any
        // other caller in that activity.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[OnBoardingViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.quick_tour_learn_more_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        sendScreenLoadAnalytics("quick_tour", "tooltip")
        // The listener is never removed, so the sizing runs again on every global layout pass of
        // this view.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            adjustBottomSheetPeekHeight(this)
        }
        requireView().findViewById<MaterialButton>(R.id.btnCreateAccount).setOnClickListener {
            launchCreateAccount()
        }
        requireView().findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun setupRecyclerView() {
        // The rows come straight from the view model, and an empty list just leaves the
        // RecyclerView empty.
        val securityDataList = mViewModel.getQuickTourSecurityList()
        val adapter = QuickTourSecurityListAdapter(securityDataList, getViewAdjustmentHandler())
        requireView().findViewById<RecyclerView>(R.id.onBoardingSecurityItemsList).apply{
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            this.adapter= adapter
        }
    }

    private fun launchCreateAccount() {
        LaunchCreateAccountEvent("registration")
        dismissAllowingStateLoss()
    }

    // Sizes the sheet and its content to three quarters of the screen height.
    private fun adjustBottomSheetPeekHeight(bottomsheetDialogFragment: QuickTourLearnMoreBottomSheet) {
        // The cast fails for a dialog that is not a BottomSheetDialog. Each !! throws
        // NullPointerException if the dialog or its design_bottom_sheet container is missing.
        val bottomSheet = bottomsheetDialogFragment.dialog  as BottomSheetDialog?
        val behavior = BottomSheetBehavior.from<FrameLayout>(
            bottomSheet!!.findViewById(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
        )
        val displayMetrics = bottomsheetDialogFragment.requireActivity().resources.displayMetrics
        // The product is truncated toward zero: a display 2000 px tall gives 1500 px, which
        // becomes both the collapsed peek height and the content height below.
        var peekHeight: Int
        (displayMetrics.heightPixels * 0.75).toInt().also { height ->
            peekHeight = height
            behavior.peekHeight = height
        }
        // -1 is MATCH_PARENT, so the content fills the width while its height is pinned to the
        // peek height value.
        val params = FrameLayout.LayoutParams(-1, peekHeight)
        bottomsheetDialogFragment.requireView()
            .findViewById<LinearLayout>(R.id.parentView).layoutParams = params
    }

    private fun sendScreenLoadAnalytics(screenName: String, parentName: String) {
        val map = HashMap<String, Any>()
        map["screen"] = screenName
        map["hit_label_0"] = "success"
        map["hit_category_0"] = "protection"
        map["hit_feature"] = "life_cycle"
        map["hit_engagement_interactive"] = 1
        map["hit_screen"] = screenName
        map["hit_action"] = "pps_screen_load"
        map["hit_trigger"] = "manual"
        map["hit_event_id"] = "pps_screen_load"
        map["hit_label_3"] = "education"
        map["hit_label_4"] = AnalyticsUtil.getScreenLoadTime()
        map["hit_label_6"] = parentName
        map["hit_label_8"] = "onboarding"
        // Until the ledger holds eula_accepted, the event is not published but appended to the
        // shared AnalyticsCachedEvents list.
        if (mLedgerManager.isStatePresent("eula_accepted")) {
            SendAnalyticsEvent(map).publish()
        } else {
            AnalyticsCachedEvents.cachedEvents.add(map)
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // On ChromeOS the container gets bottom padding from the handler's BOTTOM value, and three
        // inner views each get a 10dp adjustment.
        val containerView = requireView().findViewById<LinearLayout>(R.id.parentView)
        adjustMarginAndPadding(
            containerView, 0, 0, ViewAdjustmentUtils.Padding.Builder().setBottom(
                getDimension(getPadding(ViewAdjustmentHandler.PaddingFor.BOTTOM))
            ).build()
        )
        adjustMarginAndPadding(requireView().findViewById(R.id.vpn_horizontal_view), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.vpn_protect_feature_title), R.dimen.dimen_10dp)
        adjustMarginAndPadding(requireView().findViewById(R.id.btnCreateAccount), R.dimen.dimen_10dp)
    }
}
