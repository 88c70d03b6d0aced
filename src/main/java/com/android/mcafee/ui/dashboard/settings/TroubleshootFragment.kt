/*
 * Shows the troubleshoot screen, where an animated switch turns support log collection on or off
 * and the choice is kept in AppStateManager.supportEnabled. Turning it on starts monitoring in
 * SupportViewModel and saves the flag after a delay. Turning it off resets monitoring and clears
 * the flag at once. Repeated toolbar taps go to a ViewMultipleClickHandler, whose onClickReached
 * callback publishes EventStartLogFilter when support is enabled. Tapping the send-logs row stops
 * monitoring. onCreate must run before onCreateView, because the view model and the injected
 * manager are first used while the view is built.
 */
package com.android.mcafee.ui.dashboard.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.ViewMultipleClickHandler
import com.android.mcafee.ui.dashboard.settings.support.EventStartLogFilter
import com.android.mcafee.ui.dashboard.settings.support.LogState
import com.android.mcafee.ui.dashboard.settings.support.SupportViewModel
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import unnamed.PPSAnimationUtil

/**
 * Acts as its own trigger handler, so the multi-tap counter reports back through onClickReached.
 */
class TroubleshootFragment : BaseFragment(), ViewMultipleClickHandler.OnTriggerHandler {
    companion object {
        private const val TAG = "TroubleshootFragment"
    }

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    private lateinit var mSupportViewModel: SupportViewModel

    /**
     * Built when the fragment is constructed. The same instance counts taps from both toolbar
     * listeners, so the count is shared across toggles.
     */
    private val multipleClickHandler =
        ViewMultipleClickHandler(
            10,
            listener = this
        )

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the next line needs the injected factory.
        AndroidSupportInjection.inject(this)

        // Scoped to this fragment, so monitoring state lives as long as the fragment, not the
        // view.
        mSupportViewModel = ViewModelProvider(this, mViewModelFactory)[SupportViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.troubleshoot_fragment, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar_include)
        view.findViewById<TextView>(R.id.toolbarTitle).text =
            getString(R.string.services_troubleshoot_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { navigateBack(it) }

        // The observer only logs each LogState; no UI depends on it.
        mSupportViewModel.liveData.observe(viewLifecycleOwner) { logState(it) }
        updateSendLogsDescription(view, mAppStateManager.supportEnabled)
        // Sets the first frame of the switch from the stored flag, so the switch matches the saved
        // state when the screen opens.
        PPSAnimationUtil.startAnimation(
            view.findViewById(R.id.send_logs_switch),
            if (mAppStateManager.supportEnabled) {
                // Text direction is read from the localized go_back string, which picks the
                // mirrored "_ar" animation for right-to-left locales.
                if (CommonPhoneUtils.isRTL(this.getString(R.string.go_back))) {
                    R.raw.toggle_on_ar
                } else {
                    R.raw.toggle_on
                }
            } else {
                if (CommonPhoneUtils.isRTL(this.getString(R.string.go_back))) {
                    R.raw.toggle_off_ar
                } else {
                    R.raw.toggle_off
                }

            },
            0,
            4f,
            null,
        )
        bindClickListeners(view, toolbar)

        return view
    }

    private fun navigateBack(view: View) {
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun logState(state: LogState) {
        McLog.d(TAG, "observe:$state")
    }


    private fun startSupportMonitoring() {
        mSupportViewModel.startMonitoring()
    }

    private fun resetSupportMonitoring() {
        mSupportViewModel.resetMonitoring()
    }

    private fun stopSupportMonitoring() {
        mSupportViewModel.stopMonitoring()
    }

    /**
     * Gives accessibility services a description that matches the switch position, since the
     * Lottie view has no checked state of its own.
     */
    private fun updateSendLogsDescription(view: View, isEnabled: Boolean) {
        val enableContentDescription = getString(if (isEnabled) R.string.send_data_logs_toggle_on else R.string.send_data_logs_toggle_off)
        view.findViewById<LottieAnimationView>(R.id.send_logs_switch).contentDescription = enableContentDescription
    }

    private fun setSendDisabledStyle(textView: TextView, imageView: ImageView) {
        textView.setTextColor(
            ResourcesCompat.getColor(resources, R.color.disable_send_txt_color, context?.theme)
        )
        imageView.setImageResource(R.drawable.ic_ts_disable_icon)
    }

    private fun setSendEnabledStyle(textView: TextView, imageView: ImageView) {
        textView.setTextColor(
            ResourcesCompat.getColor(resources, R.color.primaryTextColor, context?.theme)
        )
        imageView.setImageResource(R.drawable.ic_ts_enable_icon)
    }

    private fun bindClickListeners(
        view: View,
        toolbar: Toolbar,
    ) {
        val sendLogsLayout = view.findViewById<RelativeLayout>(R.id.send_data_logs_layout)
        val sendLogsText = view.findViewById<TextView>(R.id.ts_send_textview)
        val sendLogsIcon = view.findViewById<ImageView>(R.id.ts_send_icon)

        // The toolbar gets the tap-counting listener here only if support was already on when the
        // view was built. Otherwise it gets one only after the switch is turned on.
        if (mAppStateManager.supportEnabled) {
            setSendEnabledStyle(sendLogsText, sendLogsIcon)
            toolbar.setOnClickListener { onToolbarClick(it) }
        } else {
            setSendDisabledStyle(sendLogsText, sendLogsIcon)
        }

        // Reads the flag on each tap rather than caching it, so the branch follows the last saved
        // value.
        view.findViewById<LottieAnimationView>(R.id.send_logs_switch).setOnClickListener {
            val isEnabled = mAppStateManager.supportEnabled
            // If currently enabled tap should disable support flow
            if (isEnabled) {
                // Monitoring is reset before the flag is cleared. The toolbar is then given a
                // listener that does nothing, so further taps no longer reach the counter.
                resetSupportMonitoring()
                mAppStateManager.supportEnabled = false
                // Replacing the listener is what stops multi-tap counting while support is off.
                toolbar.setOnClickListener { onNoopClick(it) }
                updateSendLogsDescription(view, false)
                setSendDisabledStyle(sendLogsText, sendLogsIcon)
                PPSAnimationUtil.startAnimation(
                    view.findViewById(R.id.send_logs_switch),
                    if (CommonPhoneUtils.isRTL(this.getString(R.string.go_back))) {
                        R.raw.toggle_off_ar
                    } else {
                        R.raw.toggle_off
                    },
                    0,
                    4f,
                    null,
                )
            } else {
                //If currently disabled tap should enable support flow
                startSupportMonitoring()
                // The animation, description and toolbar listener switch to the enabled state
                // right away, but the text and icon style wait for the delayed block below.
                PPSAnimationUtil.startAnimation(
                    view.findViewById(R.id.send_logs_switch),
                    if (CommonPhoneUtils.isRTL(this.getString(R.string.go_back))) {
                        R.raw.toggle_on_ar
                    } else {
                        R.raw.toggle_on
                    },
                    0,
                    4f,
                    null,
                )
                updateSendLogsDescription(view, true)
                // Routes toolbar taps back into the shared counter now that support is on.
                toolbar.setOnClickListener { onToolbarResetClick(it) }
                // The flag is saved 900 ms later. Until then supportEnabled is still false, so
                // onClickReached and onSendLogsTapped do nothing, and another switch tap takes
                // this enable branch again. If the fragment has no activity when the delay ends,
                // activity is null and the flag is never saved.
                UIThreadHandler.postDelayed({
                    activity?.runOnUiThread {
                        // Persist the enabled state after a short delay
                        mAppStateManager.supportEnabled = true
                        setSendEnabledStyle(sendLogsText, sendLogsIcon)
                    }
                }, 900)
            }
        }

        // The layout, text and icon all lead to the same handler, so a tap anywhere on the row
        // acts the same.
        sendLogsLayout.setOnClickListener { onSendLayoutClick(it) }
        sendLogsText.setOnClickListener { onSendTextClick(it) }
        sendLogsIcon.setOnClickListener { onSendIconClick(it) }
    }

    private fun onToolbarClick(
        view: View,
    ) {
        multipleClickHandler.onClick()
    }

     private fun onToolbarResetClick(view: View) {
        multipleClickHandler.onClick()
    }

    private fun onSendLayoutClick(view: View) {
        onSendLogsTapped()
    }

    private fun onSendTextClick(view: View) {
        onSendLogsTapped()
    }

    private fun onSendIconClick(view: View) {
        onSendLogsTapped()
    }

    private fun onNoopClick(it: View) {}

    /**
     * Only stops monitoring, and only while the flag is set. It leaves supportEnabled and the
     * switch unchanged, so the screen still shows support as on.
     */
    private fun onSendLogsTapped() {
        if (mAppStateManager.supportEnabled) {
            handleSupportDisabled()
        }
    }

    private fun handleSupportDisabled() {
        stopSupportMonitoring()
    }

    /**
     * On ChromeOS, adds top margins from dimension resources (10, 5 and 24 dp) to the logs
     * heading, the included title and the send row.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        view!!.findViewById<TextView>(R.id.data_logs_txt).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(this@TroubleshootFragment.resources.getDimension(R.dimen.dimen_10dp).toInt()).build())
        }

        view!!.findViewById<TextView>(R.id.included_title).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(this@TroubleshootFragment.resources.getDimension(R.dimen.dimen_5dp).toInt()).build())
        }
        view!!.findViewById<RelativeLayout>(R.id.send_data_logs_layout).apply {
            adjustMarginAndPadding(this, ViewAdjustmentUtils.Margin.Builder().setTop(this@TroubleshootFragment.resources.getDimension(R.dimen.dimen_24dp).toInt()).build())
        }



    }

    /**
     * Returns the two header text views the base class should resize.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        val headerViewIdList = listOf(
            R.id.data_logs_txt,
            R.id.send_data_log_title
        )
        return headerViewIdList
    }

    /**
     * Called by the multi-tap handler. It publishes the log-filter event and shows a long toast
     * only while supportEnabled is saved as true, so taps during the 900 ms save delay have no
     * effect.
     */
    override fun onClickReached() {
        McLog.d(TAG, "OnClickReached called")
        if (mAppStateManager.supportEnabled) {
            McLog.d(TAG, "OnClickReached Enabling AV Test")
            EventStartLogFilter().publish()
            Toast.makeText(
                requireContext(),
                R.string.log_filtering_started,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        McLog.d(TAG, "onResume")
    }
}
