/*
 * Shows the welcome layout for onboarding flow A and, when the stored journey setting selects "B",
 * redirects to flow B while the fragment is being created. Injection runs in onCreate before the
 * state manager is read, so the journey check depends on that order. onStop records a screen-load
 * start time for analytics.
 */
package com.android.mcafee.activation.onboarding.a

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.activation.R
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WelcomeFragment : BaseFragment() {
    @Inject
    lateinit var mStateManager: AppStateManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The comparison ignores case, so "b" also selects flow B; a missing setting falls back to
        // an empty string, which keeps the user in flow A.
        val isJourneyB = context?.let {
            mStateManager.getString("OBJourney", "").equals("B", true)
        }
        // Onboarding journey "B" continues in flow B
        if (isJourneyB!!) {
            NavigationHelper.navigate(findNavController(), R.id.action_flowA_to_flowB,
                    R.id.onBoardingFlowFragment)
        }
    }

    override fun onStop() {
        super.onStop()
        AnalyticsUtil.setScreenLoadStartTime()
    }

}
