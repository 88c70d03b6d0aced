/*
 * Shows a generic error screen whose retry button leads to a screen named in the navigation
 * arguments. onCreate injects the factory and gets the view models. onViewCreated then uses them
 * to decode the "data" argument into ErrorSupportData, copy its fields into properties, fill the
 * texts, choose which buttons show and publish an analytics event. Tapping try again pops this
 * fragment and navigates to nextScreenUri with backNavOptions, while the toolbar's back arrow only
 * pops. The view models must exist before onViewCreated runs, and the fragment lifecycle calling
 * onCreate first provides that.
 */
package com.android.mcafee.ui.error

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.ErrorAnalyticsSupportData
import com.android.mcafee.util.ErrorSupportData
import com.android.mcafee.util.StringUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.utils.ErrorScreenAnalytics
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ErrorSupportFragment : BaseFragment() {

    /**
     * Null until onViewCreated decodes the arguments. The casts there need errorCode, screenTitle,
     * primaryActionBtnText and analyticsSupportData to be non-null, or the cast fails.
     */
    private var errorData: ErrorSupportData? = null

    companion object {
        val TAG: String = ErrorSupportFragment::class.java.simpleName
    }

    var screenTitle: String = ""
    private var primaryActionText: String = ""
    private var nextScreenUri: Uri? = null
    /**
     * Stays null unless the error data carries NavOptions, in which case navigate uses them for
     * the next screen.
     */
    private var backNavOptions: NavOptions? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: ErrorSupportViewModel
    private lateinit var mSupportViewModel: SupportViewModel
    var errorCode: String = ""

    private var analyticsSupportData: ErrorAnalyticsSupportData? = null
    private var analyticsScreenName: String = ""
    private var analyticsScreenDetails: String = ""
    private var analyticsScreenFlow: String = ""
    private var analyticsScreenFeature: String = ""
    private var analyticsScreenCategory: String = ""

    /**
     * On ChromeOS the error image's layout params are adjusted, and the send-logs button and the
     * description get bottom margins of 24dp and 5dp.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val image: ImageView = requireView().findViewById(R.id.img_error_support)
        adjustLayoutParam(image)
        val sendLogs: MaterialButton = requireView().findViewById(R.id.btnSendLogs)
        adjustMarginAndPadding(sendLogs, ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
        val desc: TextView = requireView().findViewById(R.id.errorDesc)
        adjustMarginAndPadding(desc, ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_5dp).toInt()).build())
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.errorTitle)
    }

    // Go on to the next screen
    private fun navigateToNextScreen() {
        McLog.d(TAG,"nextScreenOfErrorScreen = $nextScreenUri")
        // With no next screen, tapping try again does nothing and the error screen stays.
        nextScreenUri?.let {
            // Pop the error screen off the back stack and navigate to the next screen
            findNavController().popBackStack()
            findNavController().navigate(it, backNavOptions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ErrorSupportViewModel::class.java)
        mSupportViewModel = ViewModelProvider(this,viewModelFactory)
            .get(SupportViewModel::class.java)
        // Resumes the support view model's monitoring each time the fragment is created, and that
        // view model is used for nothing else here.
        mSupportViewModel.resumeMonitoring()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.fragment_error_support, container, false)
        return root
    }

    override fun onStop() {
        super.onStop()
        // Marks a new screen-load start time whenever this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retrieve data from bundle and set in screen
        if(arguments != null){
            // A missing or non-string "data" argument becomes an empty string, which is still
            // passed to getErrorSupportData.
            val data = arguments?.get("data") as? String ?: ""
            McLog.d(TAG,"data = $data")
            errorData = viewModel.getErrorSupportData(data)
        }
        errorCode = errorData?.errorCode as String
        screenTitle = errorData?.screenTitle as String
        primaryActionText = errorData?.primaryActionBtnText as String

        analyticsSupportData = errorData?.analyticsSupportData as ErrorAnalyticsSupportData
        // String templates turn a null field into the text "null", so these values are never empty
        // once analyticsSupportData exists. For example, a null analyticsScreenFeature yields
        // "null".
        analyticsScreenName = "${analyticsSupportData?.analyticsScreenName}"
        analyticsScreenDetails = "${analyticsSupportData?.analyticsScreenDetails}"
        analyticsScreenFlow = "${analyticsSupportData?.analyticsScreenFlow}"
        analyticsScreenFeature = "${analyticsSupportData?.analyticsScreenFeature}"
        analyticsScreenCategory = "${analyticsSupportData?.analyticsScreenCategory}"

        // Only a non-empty next-screen string is parsed, and otherwise nextScreenUri stays null.
        if(!TextUtils.isEmpty(errorData?.nextScreenOfErrorScreen)){
            nextScreenUri = Uri.parse(errorData?.nextScreenOfErrorScreen)
        }
        if(errorData?.backBtnOfErrorScreenNext != null){
            backNavOptions = errorData?.backBtnOfErrorScreenNext as NavOptions
        }
        // The toolbar is configured only when the onboarding status is true, and otherwise it
        // keeps its inflated state.
        if(viewModel.getOnBoardingStatus())
            setupToolbar(view)

        // The title and first description come from fixed string resources, not from errorData.
        // The detail line formats the support URL and the error code into a spannable string with
        // a link.
        requireView().findViewById<TextView>(R.id.errorTitle).text = getString(R.string.identity_error_support_title)
        requireView().findViewById<TextView>(R.id.errorDesc).text = getString(R.string.identity_error_support_desc_try_again)
        requireView().findViewById<TextView>(R.id.errorDescDetail).text = StringUtils.getSpannableStringWithUrl(requireContext(), String.format(
            getString(R.string.identitty_error_spport_desc_with_code), viewModel.getMcafeeSupportURL(), errorData?.errorCode.toString()))
        // The link color, a transparent highlight and LinkMovementMethod make the link tappable
        // without a tap flash, though the line is hidden just below.
        requireView().findViewById<TextView>(R.id.errorDescDetail).setLinkTextColor(resources.getColor(R.color.primaryActionTextColor, context?.theme))
        requireView().findViewById<TextView>(R.id.errorDescDetail).highlightColor = Color.TRANSPARENT
        requireView().findViewById<TextView>(R.id.errorDescDetail).movementMethod = LinkMovementMethod.getInstance()
        // INVISIBLE keeps the space of the detail text and the send-logs button in the layout,
        // whereas GONE removes the go-back button from it, so only try again is shown.
        requireView().findViewById<TextView>(R.id.errorDescDetail).visibility = View.INVISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnSendLogs).visibility = View.INVISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).visibility = View.VISIBLE
        requireView().findViewById<MaterialButton>(R.id.btnGoBack).visibility = View.GONE

        // btnTryAgain text is set at runtime from the error data
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).text = primaryActionText

        // With both feature and category present the full event is sent. Otherwise a screen name
        // alone gives a shorter event, and with neither nothing is published.
        if (!TextUtils.isEmpty(analyticsScreenFeature) && !TextUtils.isEmpty(analyticsScreenCategory)) {
            ErrorScreenAnalytics(
                analyticsScreenFeature,
                analyticsScreenCategory,
                screenName = analyticsScreenName,
                screenType = "error",
                screenDetails = analyticsScreenDetails,
                screenFlow = analyticsScreenFlow).publish()
        } else if (!TextUtils.isEmpty(analyticsScreenName)) {
            ErrorScreenAnalytics(
                screenName = analyticsScreenName,
                screenType = "error",
                screenDetails = analyticsScreenDetails,
                screenFlow = analyticsScreenFlow
            ).publish()
        }

        requireView().findViewById<MaterialButton>(R.id.btnTryAgain).setOnClickListener{ onTryAgainClick(it) }
        requireView().findViewById<MaterialButton>(R.id.btnSendLogs).setOnClickListener{ onSendLogsClick(it) }
    }

    private fun onSendLogsClick(view: View) {
    }

    private fun onTryAgainClick(view: View) {
        navigateToNextScreen()
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar);
        val title = view.findViewById<TextView>(R.id.toolbarTitle);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        // A null or empty screen title hides the whole toolbar, back arrow included.
        if(errorData?.screenTitle.isNullOrEmpty())
            toolbar.visibility = View.GONE
        else
            toolbar.visibility = View.VISIBLE
        toolbar?.setNavigationOnClickListener {onToolbarNavigationClick(it)}
    }

    private fun onToolbarNavigationClick(view: View) {
        // Only pops this fragment, without going on to nextScreenUri as try again does.
        findNavController().popBackStack()
    }
}
