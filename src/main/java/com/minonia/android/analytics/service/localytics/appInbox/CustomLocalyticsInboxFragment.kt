/*
 * Hosts the Compose inbox list inside a fragment and sends taps on its items either to a detail
 * activity or back to Localytics. The view model, date converter and thumbnail service are
 * injected in onAttach, so they are ready before onCreateView passes them to the composable.
 * onCreateView also registers the result launcher. When the detail activity returns, the launcher
 * asks the view model to reload its campaigns, and the list's LiveData then refreshes the screen.
 */
package com.minonia.android.analytics.service.localytics.appInbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.service.localytics.LocalyticsInboxDetailActivity
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import javax.inject.Inject

class CustomLocalyticsInboxFragment : Fragment(), InstabugSpannableFragment {

    @Inject
    lateinit var customLocalyticsInboxViewModel: CustomLocalyticsInboxViewModel

    @Inject
    lateinit var stringToDateConverter: StringToDateConverter

    @Inject
    lateinit var thumbnailService: ThumbnailService

    /**
     * Stays null until onCreateView registers it. Because of the safe call in
     * launchInboxDetailScreen, a tap before then opens nothing.
     */
    private var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        @JvmStatic
        fun newInstance(): CustomLocalyticsInboxFragment =
            CustomLocalyticsInboxFragment()
    }

    // Reloads the inbox when the detail screen returns
    private fun getInboxActivityResultLauncher(): ActivityResultLauncher<Intent> {
        // Registration has to happen before the fragment is STARTED, and calling this from
        // onCreateView meets that. The result code and data are ignored, so any return from the
        // detail screen triggers a reload.
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            customLocalyticsInboxViewModel.loadInboxCampaigns()
        }
    }

    override fun getInstabugName(): String {
        // For APM
        return "com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment"
    }

    internal fun inject() {
        InjectionWrapper.inject(this)
    }

    fun launchInboxDetailScreen(inboxCampaign: InboxCampaign) {
        // Only campaigns with creative open the detail screen, and they are marked read first. All
        // others go to Localytics as a tapped list item.
        if (inboxCampaign.hasCreative()) {
            inboxCampaign.isRead = true
            // The campaign and the delete flag are nested in their own Bundle under the
            // "bundleExtras" extra, not put on the intent directly.
            val bundle = Bundle().apply {
                putParcelable("campaign", inboxCampaign)
                putBoolean("delete", true)
            }
            val intent = Intent(context, LocalyticsInboxDetailActivity::class.java).apply {
                putExtra("bundleExtras", bundle)
            }
            intentActivityResultLauncher?.launch(intent)
        } else {
            Localytics.inboxListItemTapped(inboxCampaign)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection follows super.onAttach, so the lateinit fields are set before onCreateView
        // reads them.
        inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        intentActivityResultLauncher = getInboxActivityResultLauncher()
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, meaning when
            // the fragment's view is destroyed rather than when it is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CustomLocalyticsInbox(customLocalyticsInboxViewModel, thumbnailService, stringToDateConverter) {
                    launchInboxDetailScreen(it)
                }
            }
        }
    }
}
