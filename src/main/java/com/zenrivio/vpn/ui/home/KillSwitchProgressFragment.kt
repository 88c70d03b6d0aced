/*
 * Applies a kill-switch value read from the fragment arguments through the activity-scoped
 * AppListViewModel while a looping loader covers the screen, then reports the outcome to the
 * previous back stack entry and pops itself. The outcome can come from three paths: a VPN state
 * observer registered after one second, a 30-second timer that checks isVPNConnected, or a back
 * press that publishes StopVPNEvent and reports failure. A Disconnected state is not final at
 * once: it waits three seconds and may re-apply the value a single time before reporting failure.
 * Every path ends in sendResult, which writes a bundle under "kill_switch_restart_vpn_response"
 * and navigates back.
 */
package com.zenrivio.vpn.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.common.event.StopVPNEvent
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.RelativeLayout
import com.zenrivio.android.debug.McLog
import com.zenrivio.vpn.ui.R
import com.zenrivio.vpn.ui.setupvpn.Connected
import com.zenrivio.vpn.ui.setupvpn.Connecting
import com.zenrivio.vpn.ui.setupvpn.Disconnected
import com.zenrivio.vpn.ui.setupvpn.Error
import com.zenrivio.vpn.ui.setupvpn.Initializing
import com.zenrivio.vpn.ui.setupvpn.NetworkError
import com.zenrivio.vpn.ui.utils.VpnScreenAnalytics
import com.zenrivio.vpn.ui.viewmodel.AppListViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.PPSAnimationUtil

class KillSwitchProgressFragment : BaseFragment() {

    /**
     * Must be injected before onCreate builds the view model, because the field is read right
     * after AndroidSupportInjection.inject.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        private const val TAG = "KillSwitchProgressFragm"
    }

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private lateinit var appListViewModel: AppListViewModel

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    private var retryCount = 0   // retries done after a disconnect
    private var disconnectPending = false // set while waiting to react to a disconnect
    private lateinit var imgProgress : LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        appListViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[AppListViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kill_switch_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imgProgress = view.findViewById<View>(R.id.imgProgress) as LottieAnimationView

        // This value is null when the fragment has no arguments, and it is passed on unchanged to
        // the view model and the retry logic.
        val ks = arguments?.getBoolean("kill_switch_state", false)


        // This must come after imgProgress is assigned, because showProgressLoader starts the
        // animation on it.
        showProgressLoader()
        appListViewModel.applyKillSwitchState(ks)

        //  Start 30s timer to verify VPN connection
        startVPnConnectionCheckTimer()

        VpnScreenAnalytics(
            trigger = "manual",
            screenType = "loader",
            category = "progress",
            screenName = "restart__vpn_kill_switch",
            feature = "kill_switch"
        ).publish()

        registerObserver(ks)

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Back is turned
        // into stopping the VPN and reporting failure, not plain navigation.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                stopVpnAndClose()
            }
        })
    }

    private fun registerObserver(killSwitchState: Boolean?) {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000) // wait 1 sec before observing VPN state
            appListViewModel.getVPNObserver().observe(viewLifecycleOwner) { state ->
                Log.d("KillSwitchProgressFragm", "vpn status : $state")
                // Initializing and Connecting only cancel a pending disconnect reaction. Connected
                // reports success. NetworkError and Error forward their code and message.
                // Disconnected starts the delayed retry, and any other state reports failure with
                // empty strings.
                when {
                    state == Initializing || state == Connecting -> {
                        disconnectPending = false //  reset when connecting
                    }
                    state == Connected -> {
                        disconnectPending = false
                        sendResult(true)
                    }
                    (state is NetworkError) -> {
                        sendResult(false, state.code, state.message)
                    }
                    (state is Error) -> {
                        sendResult(false, state.code, state.message)
                    }
                    state == Disconnected -> {
                        handleDisconnectFlow(killSwitchState)
                    }
                    else -> {
                        sendResult(false, "", "")
                    }
                }
            }
        }
    }
    // disconnect flow handle
    private fun handleDisconnectFlow(killSwitchState: Boolean?) {
        // Example: Disconnected arrives, then Connecting arrives two seconds later and clears the
        // flag, so the check at three seconds does nothing. If the flag is still set, the first
        // time re-applies the value and sets retryCount to 1. A later lasting disconnect then
        // reports failure and resets the count to 0.
        disconnectPending = true
        viewLifecycleOwner.lifecycleScope.launch {
            delay(3000) // wait 3s after disconnect
            if (disconnectPending) {
                if (retryCount == 0) {
                    //  Retry once with same KS value
                    appListViewModel.applyKillSwitchState(killSwitchState)
                    retryCount++
                } else {
                    //  Already retried once, send failure
                    sendResult(false, "", "")
                    retryCount = 0
                }
            }
        }
    }
    /**
     * If there is no previous entry, nothing is stored, but the pop still happens. The error keys
     * are added only on failure, and both default to empty strings.
     */
    private fun sendResult(status: Boolean, code: String = "", message: String = "") {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                val bundle = Bundle().apply {
                    putBoolean("kill_switch_restart_vpn_status", status)
                    if (!status) {
                        putString("error_code", code)
                        putString("error_msg", message)
                    }
                }
                set("kill_switch_restart_vpn_response", bundle)
            }
            // Popping destroys this view, which cancels coroutines still pending in
            // viewLifecycleOwner.lifecycleScope, such as the 30-second timer.
            findNavController().popBackStack()
        }
    }

    /**
     * This will show the primary circular progress layout.
     */
    private fun showProgressLoader() {
        // Puts a 0.9-alpha overlay in the blur background color over the screen and makes it
        // visible.
        requireView().findViewById<RelativeLayout>(R.id.rl_progress_layout).apply {
            alpha = 0.9f
            setBackgroundColor(
                this@KillSwitchProgressFragment.resources.getColor(
                    R.color.blur_bg_color,
                    this@KillSwitchProgressFragment.context?.theme
                )
            )
            visibility = View.VISIBLE
        }
        // The ring animation repeats without end, so it keeps running until the screen is popped.
        PPSAnimationUtil.startAnimation(
            view = imgProgress,
            rawRes = R.raw.progress_ring_loader,
            repeatCount = LottieDrawable.INFINITE,
            speed = 1.0f
        )
    }

    /**
     * Acts as the fallback when no decisive state arrives within 30 seconds of view creation: a
     * connected VPN counts as success, and anything else stops the VPN and reports failure.
     */
    private fun startVPnConnectionCheckTimer() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(30000) // 30 seconds
            val vpnConnected = appListViewModel.isVPNConnected()
            McLog.d(TAG, "startVPnConnectionCheckTimer() vpn connection status : $vpnConnected")
            if (vpnConnected) {
                sendResult(true)
            } else {
                stopVpnAndClose()
            }
        }
    }

    /**
     * Publishes the stop event first, then reports failure with empty code and message, which also
     * closes the screen.
     */
    private fun stopVpnAndClose() {
        StopVPNEvent().publish()
        sendResult(false, "", "")
    }
}
