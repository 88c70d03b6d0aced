/*
 * Shows a bottom sheet of credit freeze content whose one button either closes the sheet or moves
 * on to the credit freezes screen. onCreate runs injection and reads the "subs_details_learn_more"
 * argument into subsLearnMore. onViewCreated publishes a screen event and uses that flag to pick
 * the button label, and the click handler reads the same flag to choose between popping the back
 * stack and navigating forward. onStop records a new screen-load start time, and
 * adjustViewForChromeOS resizes the image and spaces the button.
 */
package com.zenrivio.creditmonitoring.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.ui.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * This is the fragment where apart from viewing the content associated with Credit Freeze, User can navigate
 * to the fragment [IdentityCreditFreezesFragment].
 */
class CreditFreezeLearnMoreBottomSheet: BaseBottomSheetDialogFragment() {

    // True when opened from the subscription details flow
    private var subsLearnMore = false

    /**
     * Set by AndroidSupportInjection.inject in onCreate, so it cannot be read before that call.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The flag from onCreate decides the action. When true, the sheet is popped and the caller is
     * shown again. When false, NavigationHelper is given the action id and the destination id for
     * the credit freezes fragment.
     */
    private fun onNextClicked(v:View){
        if (subsLearnMore){
            findNavController().popBackStack()
        }else {
            NavigationHelper.navigate(
                findNavController(),
                R.id.action_creditFreezeLearnMoreBottomSheet_to_identityCreditFreezesFragment,
                R.id.identityCreditFreezesFragment
            )
        }
    }

    /**
     * After the base adjustments, the image gets its layout size and minimum size, then a 10dp top
     * margin, and the button gets a 24dp bottom margin. Each dimension resource is read in pixels
     * and truncated by toInt.
     */
    public override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.creditFreezeImages))
        adjustMinHeightAndWidth(requireView().findViewById<ImageView>(R.id.creditFreezeImages))
        adjustMarginAndPadding(requireView().findViewById<ImageView>(R.id.creditFreezeImages), ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build())
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.creditFreezeNext), ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
    }

    /**
     * Only the title is handed back as a header whose text size may be resized.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
       return listOf(R.id.credit_freeze_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything else in the class can touch the injected factory.
        AndroidSupportInjection.inject(this)
        arguments?.let {
            // A missing bundle, a missing key or a non-Boolean value all leave the flag false, so
            // the default path is forward navigation.
            subsLearnMore = it["subs_details_learn_more"] as? Boolean ?: false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        return inflater.inflate(
            R.layout.fragment_freeze_learn_more_bottom_sheet,
            container,
            false
        )
    }

    override fun onStop() {
        super.onStop()
        // A new screen-load start time is recorded every time this sheet stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Publish analytics that screen is loaded
        ScreenAnalytics(
            pageId = "security_freeze_tour",
            pageType = "education",
            screenId = "security_freeze_value_tooltip",
            additionalString8 = "security_freeze"
        ).publish()
        // The label follows the same flag as onNextClicked, so the subscription text goes with
        // closing the sheet and the credit freeze text goes with navigating.
        if (subsLearnMore){ //Subscription flow
            requireView().findViewById<MaterialButton>(R.id.creditFreezeNext).text = getString(R.string.btn_text_subs_learn_more)
        }else {
            requireView().findViewById<MaterialButton>(R.id.creditFreezeNext).text =
                getString(R.string.credit_freeze_btn_text)
        }
        // The listener is set here because the view must exist first; `it` is the clicked button.
        requireView().findViewById<MaterialButton>(R.id.creditFreezeNext).setOnClickListener {
            onNextClicked(it)
        }
    }
    companion object {
        const val TAG = "CreditFreezeLearnMoreBottomSheet"
    }
}
