/*
 * Shows the app inbox from the view model's LiveData list, as a lazy column of swipeable cards
 * with dividers between them, or as an empty-state view when the list is empty. Swiping a card
 * asks the view model to delete that campaign. Clicking a card marks it read and then passes it to
 * onItemClick.
 */
package com.minonia.android.analytics.service.localytics.appInbox

import android.annotation.SuppressLint
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.localytics.androidx.InboxCampaign
import com.minonia.android.analytics.service.localytics.R
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService

@SuppressLint("SuspiciousIndentation")
@Composable
internal fun CustomLocalyticsInbox(
    inboxViewModel: CustomLocalyticsInboxViewModel,
    thumbnailService: ThumbnailService,
    stringToDateConverter: StringToDateConverter,
    onItemClick: (InboxCampaign) -> Unit
) {
    // The list starts empty, so the empty view shows until the LiveData emits its first value.
    val list by inboxViewModel.inboxList.observeAsState(initial = emptyList())
    if (list.isNotEmpty()) {
        LazyColumn() {
            // Each campaign object is its own key, so rows keep their state when items are
            // removed, and duplicate keys are not allowed.
            items(list.size, key = {
                list[it]
            }) { index ->
                val campaign = list[index]
                SwipeAbleCard(
                    campaign,
                    thumbnailService,
                    stringToDateConverter,
                    { inboxViewModel.deleteInboxCampaign(campaign) },
                    {
                        // Mark the campaign as read when it is clicked.
                        campaign.setRead(true)
                        // The read flag is set before this call, so the handler already sees the
                        // campaign as read.
                        onItemClick(campaign)
                    }

                )
                HorizontalDivider()
            }
        }
    } else {
        EmptyInboxView(
            stringResource(id = R.string.analytics_service_no_inbox_message_title),
            stringResource(id = R.string.analytics_service_no_inbox_messages)
        )
    }
}
