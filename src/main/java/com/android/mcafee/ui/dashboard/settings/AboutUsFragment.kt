package com.android.mcafee.ui.dashboard.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.analytics.SettingScreenAnalytics
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.ViewMultipleClickHandler
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.StringUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AboutUsFragment : BaseFragment(), AboutUsAdapter.OnAboutUsItemClickListener,
    ViewMultipleClickHandler.OnTriggerHandler {

    companion object {
        private const val TAG: String = "AboutUsFragment"
    }

    private lateinit var viewModel: AboutUsViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    private lateinit var privacyUrl: String
    private lateinit var licenseUrl: String
    private var campaignUrl: String = "https://home.example/root/campaign.aspx?cid=239208"
    /**
     * Zero means no logo tap has been counted yet; together with clickCount it is only touched by
     * countClick.
     */
    private var lastClickTime: Long = 0
    private var clickCount: Int = 0
    /**
     * Passes 10 and this fragment as the listener whose onClickReached is triggered; it is fed
     * from the toolbar click listener in onCreateView.
     */
    private val clickHandler = ViewMultipleClickHandler(10, listener = this)

    private lateinit var moEngageIdText: TextView

    /**
     * Reads versionName from PackageManager for the host activity's own package. Returns "0.1"
     * when there is no activity, when getPackageInfo returns null or when NameNotFoundException is
     * thrown.
     */
    private fun getAppVersion(): String {
        activity?.let {
            try {
                val packageManager: PackageManager? = activity?.packageManager
                val info: PackageInfo? =
                    packageManager?.getPackageInfo(it.packageName, 0)
                info?.let {
                    return it.versionName
                }
            } catch (e: PackageManager.NameNotFoundException) {
                McLog.d(TAG, "App version fetch failed", e)
            }
        }
        return "0.1"
    }

    private fun countClick(){
        val clickTime = System.currentTimeMillis()
        // The window is measured from the first tap of a run, not the previous tap, because
        // lastClickTime only moves on reset. For example, taps at 1000, 4000 and 7000 ms give
        // counts 1, 2 and then 1, since 7000 - 1000 = 6000 > 5000.
        if (lastClickTime == 0L || clickTime - lastClickTime > 5000L) {
            lastClickTime = clickTime
            clickCount = 1
        } else {
            clickCount++
        }
        McLog.d(TAG, "About us click count $clickCount")
    }

    /**
     * Tries the market: scheme first and falls back to the web listing only on
     * ActivityNotFoundException. The rating toast is shown only when the first intent starts; a
     * failure of the fallback is just logged.
     */
    private fun openMarket() {
        val uri =
            Uri.parse("market://details?id=" + requireContext().applicationContext.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store activity off the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
            showAppRatingToast()
        } catch (e: ActivityNotFoundException) {
            try {
                var appHelpUrl = "http://play.google.com/store/apps/details?id="
                appHelpUrl += requireContext().applicationContext.packageName
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appHelpUrl)))
            } catch (e: Exception) {
                McLog.e(TAG, "Exception -" + e.message)
            }
        }
    }

    private fun openUrl(url: String) {
        // A blank URL is ignored, so a card whose view-model URL is empty does nothing.
        if (url.isNotBlank()) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(browserIntent)
        }
    }

    // Keeps TalkBack from announcing the logo as a clickable element.
    private fun setTalkBackDelegate(mfeLogo: View) {
        ViewCompat.setAccessibilityDelegate(mfeLogo, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                info.isClickable = false
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProvider call, because reading the lateinit
        // viewModelFactory earlier throws UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)

        viewModel = run {
            ViewModelProvider(this, viewModelFactory).get(AboutUsViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.aboutus_fragment, container, false)
        // Published each time the view is created, including when the user returns to this screen
        // from the back stack.
        SettingScreenAnalytics(pageName = "settings_about_us",pageDetails = "details").publish()
        val toolbarLayout = view.findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        moEngageIdText = view.findViewById<TextView>(R.id.tvMoengaeId)
        toolbarTitle.text = getString(R.string.about_us_screen_title)
        toolbarLayout.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbarLayout.setNavigationContentDescription(getString(R.string.go_back))
        toolbarLayout.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // Each toolbar tap counts toward the handler's threshold; the navigation icon has its own
        // listener that pops the back stack.
        toolbarLayout.setOnClickListener {
            clickHandler.onClick()
        }

        val companyName: String = getString(R.string.company_name)
        val tempCopyrightString: String = getString(R.string.about_us_copyright)
        val replacedString: String =
            StringUtils.populateResourceString(
                tempCopyrightString,
                arrayOf("2022", companyName)
            )
        val copyRightText =
            view.findViewById<com.android.mcafee.widget.TextView>(R.id.tvCopyWrite)
        copyRightText.text = replacedString

        val versionText =
            view.findViewById<com.android.mcafee.widget.TextView>(R.id.tvVersionName)
        // getAppVersion is called once here for display and again below for the log line.
        versionText.text = getString(R.string.version_name) + " " + getAppVersion()
        McLog.d(TAG, "version_code : " + getAppVersion())

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed. Null
        // emissions are skipped, and the two lateinit URLs are set only after the first non-null
        // value.
        viewModel.eula.observe(viewLifecycleOwner, {
            it?.let { eula ->
                McLog.d(TAG, "privacy_url : ${eula.privacyUrl}")
                privacyUrl = eula.privacyUrl
                licenseUrl = eula.licenseUrl
            }
        })

        view.findViewById<ImageView>(R.id.mfeLogo).setOnClickListener {
            countClick()
        }
        // Looks up the same logo view that got the tap listener above, then changes only how it is
        // exposed to accessibility services.
        val mfeLogo = view.findViewById<ImageView>(R.id.mfeLogo)
        setTalkBackDelegate(mfeLogo)
        val rvaboutus = view.findViewById<RecyclerView>(R.id.rvAboutUs)
        rvaboutus?.layoutManager = LinearLayoutManager(activity)
        rvaboutus.setHasFixedSize(true)

        val aboutUsAdapter = AboutUsAdapter(this, getViewAdjustmentHandler())
        rvaboutus?.adapter = aboutUsAdapter
        // The list is built synchronously by the view model and handed to the adapter once per
        // view creation.
        aboutUsAdapter.setAboutUsItems(viewModel.getAboutUsDataList())
        return view
    }

    override fun onItemClicked(cardItem: AboutUsDataModel) {
        // The card ids must match the AboutUsCardId values set in the view model's list. An id
        // with no branch, such as 7, does nothing.
        when (cardItem.AboutUsCardId) {
            3 -> openUrl(viewModel.getLicenseAgreement())
            2 -> openUrl(viewModel.getPrivacyNoticeURL())
            4 -> {
                NavHostFragment.findNavController(this).navigate(
                    R.id.action_aboutUsFragment_to_openLicensesFragment
                )
            }
            5 -> {
                openMarket()
            }
            6 -> openUrl(viewModel.getCCPAUrl())
            8 -> openUrl(viewModel.getCaliforniaPrivacyURL())
            1 -> {
                val mcafeeSupportURL = viewModel.getMcafeeSupportURL()
                // Only the support URL is reported to analytics; the page opened is campaignUrl.
                ContactSupportAnalytics(hitScreenName = "settings_about_us", supportLink = mcafeeSupportURL).publish()
                openUrl(campaignUrl)
            }
        }
    }

    /**
     * Moves the logo down by 32dp and the version text by 10dp after the base adjustment. view!!
     * requires this to run while the fragment's view exists, or it throws NullPointerException.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(view!!.findViewById<ImageView>(R.id.mfeLogo))
        adjustMarginAndPadding(
            view!!.findViewById<ImageView>(R.id.mfeLogo),
            ViewAdjustmentUtils.Margin.Builder().setTop(getDimension(R.dimen.dimen_32dp)).build()
        )
        adjustMarginAndPadding(
            view!!.findViewById<com.android.mcafee.widget.TextView>(R.id.tvVersionName),
            ViewAdjustmentUtils.Margin.Builder().setTop(getDimension(R.dimen.dimen_10dp)).build()
        )
    }

    private fun showAppRatingToast() {
        try {
            // The toast is created with empty text because its view is replaced by the inflated
            // custom layout below.
            val toast: Toast = Toast.makeText(activity, "", Toast.LENGTH_LONG)
            // If the fragment has no activity, null is cast to LayoutInflater, which throws; the
            // catch below logs it instead of crashing.
            val inflater: LayoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
            val toastLayout: View = inflater.inflate(R.layout.toast_layout, null)
            val toastMessage: TextView =
                toastLayout.findViewById<com.android.mcafee.widget.TextView>(R.id.toastMessage)
            toastMessage.text = activity?.getText(R.string.rate_us_app_rating)
            toast.view = toastLayout
            toast.show()
        } catch (ex: Exception) {
            McLog.d(TAG, "error in showAppRatingToast :" + ex.message)
        }
    }

    override fun onClickReached() {
        McLog.d(TAG, "OnClickReached called")
        // A null ID is interpolated as the text "null" in the label below.
        val moEngageId: String? = AnalyticsUtils.getMoEngageId()
        McLog.d(TAG, "MoEngage Id :$moEngageId")
        moEngageIdText.visibility = View.VISIBLE
        moEngageIdText.text = "${getString(R.string.moengae_id)} : $moEngageId"
        viewModel.startTimer()
        // The observer is owned by the activity, not the view. True hides the ID text, false shows
        // it and null leaves it unchanged.
        viewModel.mTimerFinishLiveData.observe(requireActivity()) {
            if (it == true) {
                McLog.d(TAG, "setting view invisible")
                moEngageIdText.visibility = View.INVISIBLE
            } else if (it == false) {
                McLog.d(TAG, "setting view visible")
                moEngageIdText.visibility = View.VISIBLE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs after the superclass stop handling on every stop, including when another screen is
        // pushed over this one.
        AnalyticsUtil.setScreenLoadStartTime()
    }
}
