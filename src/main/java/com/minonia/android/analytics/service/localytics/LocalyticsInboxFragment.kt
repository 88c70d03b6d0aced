/*
 * Renders the inbox list with Compose inside a ComposeView. The list lives in a Compose mutable
 * state, and loadCampaigns overwrites it with Localytics' current displayable campaigns; each
 * write recomposes the view. Reloads happen on view creation, after a swipe-delete, and after
 * tapping a campaign without a creative. Tapping a campaign with a creative opens
 * LocalyticsInboxDetailActivity with deletion enabled.
 */
package com.minonia.android.analytics.service.localytics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.service.localytics.appInbox.EmptyInboxView
import com.minonia.android.analytics.service.localytics.appInbox.SwipeAbleCard
import com.minonia.android.common.injection.InjectionWrapper
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import javax.inject.Inject

/**
 * The plain inbox list: the displayable campaigns straight from Localytics, reloaded when the
 * detail screen returns. Campaigns without a creative are handed to Localytics on tap.
 */
class LocalyticsInboxFragment : Fragment() {

    @Inject
    lateinit var thumbnailService: ThumbnailService

    @Inject
    lateinit var stringToDateConverter: StringToDateConverter

    /**
     * setContent reads .value, so assigning a new list triggers recomposition.
     */
    private val campaigns = mutableStateOf<List<InboxCampaign>>(emptyList())

    /**
     * Stays null until onCreateView registers it, and openCampaign's ?. skips the launch while it
     * is null.
     */
    private var detailLauncher: ActivityResultLauncher<Intent>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting in onAttach fills both services before onCreateView passes them to the rows.
        InjectionWrapper.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The callback ignores the result code, so any return from the detail screen reloads the
        // list, whether or not a deletion happened.
        detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadCampaigns()
        }
        loadCampaigns()
        return ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view rather than to the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Reading the state here subscribes this content to later list changes.
                val list = campaigns.value
                if (list.isNotEmpty()) {
                    LazyColumn {
                        // Rows are keyed by campaign id, so each row's remembered swipe state
                        // stays with its campaign when a deletion shifts the list.
                        items(list.size, key = { list[it].campaignId }) { index ->
                            val campaign = list[index]
                            SwipeAbleCard(
                                campaign,
                                thumbnailService,
                                stringToDateConverter,
                                {
                                    // Deleting and then reloading replaces the list, so the
                                    // dismissed row drops out of the composition.
                                    campaign.delete()
                                    loadCampaigns()
                                },
                                { openCampaign(campaign) }
                            )
                            HorizontalDivider()
                        }
                    }
                } else {
                    // Appears whenever Localytics returns no displayable campaigns.
                    EmptyInboxView(
                        stringResource(id = R.string.analytics_service_no_inbox_message_title),
                        stringResource(id = R.string.analytics_service_no_inbox_messages)
                    )
                }
            }
        }
    }

    internal fun loadCampaigns() {
        // Reads Localytics synchronously on the caller's thread. It is called from onCreateView,
        // the activity-result callback and the row callbacks.
        campaigns.value = Localytics.getDisplayableInboxCampaigns()
    }

    internal fun openCampaign(campaign: InboxCampaign) {
        // With a creative, the campaign opens in the detail screen. Without one, Localytics
        // handles the tap, and the reload picks up any change that makes.
        if (campaign.hasCreative()) {
            // The flag is set on the instance that is parceled next; the detail screen then stores
            // the read state in Localytics.
            campaign.isRead = true
            val bundle = Bundle().apply {
                putParcelable(LocalyticsInboxDetailActivity.EXTRA_CAMPAIGN, campaign)
                // This list always lets the detail screen show its delete button.
                putBoolean(LocalyticsInboxDetailActivity.EXTRA_DELETE, true)
            }
            val intent = Intent(context, LocalyticsInboxDetailActivity::class.java).apply {
                putExtra(LocalyticsInboxDetailActivity.EXTRA_BUNDLE, bundle)
            }
            // Nothing launches if onCreateView never ran, because the launcher is still null then.
            detailLauncher?.launch(intent)
        } else {
            Localytics.inboxListItemTapped(campaign)
            loadCampaigns()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LocalyticsInboxFragment = LocalyticsInboxFragment()
    }
}
