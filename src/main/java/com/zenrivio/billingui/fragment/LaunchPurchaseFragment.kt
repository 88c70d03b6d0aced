/*
 * Works out a purchase trigger and an advanced-plan flag, publishes a LaunchPurchaseEvent through
 * Command, and then removes itself from the navigation back stack. All the work happens in
 * onCreate, and the fragment adds no view of its own. The trigger comes from the fragment
 * arguments, or from the hosting activity's deep-link extra.
 */
package com.zenrivio.billingui.fragment

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.android.mcafee.common.event.LaunchPurchaseEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.ispsdk.PaymentTrigger
import java.lang.ref.WeakReference

class LaunchPurchaseFragment : BaseFragment() {
    private var trigger: String = ""
    private var launchAdvance: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The "trigger" argument is used only when it is a String. Otherwise the DeepLinkUri extra
        // is checked, and if neither matches, trigger stays empty.
        if (arguments?.get("trigger") is String) {
            trigger = arguments.get("trigger") as String
        } else {
            val uri = activity?.intent?.getStringExtra("DeepLinkUri")
            uri?.let {
                if (uri.contains(NavigationUri.URI_PLAN_DETAIL_SCREEN.uri.schemeSpecificPart)) {
                    trigger = PaymentTrigger.MESSAGING_NOTIFICATION.source
                }
            }
        }

        arguments?.let {
            if (it.containsKey("shouldLaunchAdvance")) {
                // equals on a null String returns false, so a missing value leaves launchAdvance
                // false. Any casing of "true" sets it.
                if (it.getString("shouldLaunchAdvance").equals(
                        "true",
                        ignoreCase = true
                    )
                ) {
                    launchAdvance = true
                }
            }
        }


        Command.publish(
            LaunchPurchaseEvent(
                trigger = trigger,
                activityRef = WeakReference(requireActivity()),
                showAdvancedPlan = launchAdvance
            )
        )
        // The fragment pops itself right after publishing, so it never stays on screen.
        this@LaunchPurchaseFragment.findNavController().popBackStack()
    }
}
