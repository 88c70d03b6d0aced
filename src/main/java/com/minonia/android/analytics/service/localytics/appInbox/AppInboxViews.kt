/*
 * Compose views for the inbox list. SwipeAbleCard wraps a campaign row in a SwipeToDismissBox
 * whose state confirms only end-to-start swipes and runs the caller's delete callback while
 * confirming. The row reads the campaign's read flag, thumbnail URI, name, summary and received
 * date directly, and loads the thumbnail through Glide into an embedded ImageView. EmptyInboxView
 * is a centered title over a message, and both views share the same padding and font-size
 * constants.
 */
package com.minonia.android.analytics.service.localytics.appInbox

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.localytics.androidx.InboxCampaign
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService
import java.text.DateFormat
import java.util.Date

/**
 * One inbox row: unread dot, thumbnail, name, summary and received date. Swiping it from the end
 * towards the start deletes it; tapping it opens it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun SwipeAbleCard(
    campaign: InboxCampaign,
    thumbnailService: ThumbnailService,
    stringToDateConverter: StringToDateConverter,
    onDelete: () -> Unit,
    onClick: () -> Unit
) {
    // confirmValueChange decides whether a swipe may settle on its target. onDelete runs inside
    // that check, so the deletion starts when the swipe is accepted. The state is remembered for
    // the row, so it lasts across recompositions of the same keyed item.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                onDelete()
                true
            } else {
                false
            }
        }
    )
    // Turning off start-to-end dismissal blocks that gesture outright, which matches
    // confirmValueChange accepting only EndToStart.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Red)
                    .padding(horizontal = HorizontalPadding),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The red box with the icon aligned to the end is revealed as the row slides
                // toward the start. A null contentDescription makes accessibility services skip
                // the icon.
                Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
            }
        }
    ) {
        // The row paints the surface color so the red background shows only where the row has
        // moved away. clickable comes before padding, so the padded area also responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
                .clickable { onClick() }
                .padding(horizontal = HorizontalPadding, vertical = RowPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The dot marks unread campaigns; read ones keep the space so rows stay aligned.
            Box(
                modifier = Modifier
                    .padding(end = BoxPadding)
                    .size(BoxSize)
                    .clip(CircleShape)
                    .background(if (campaign.isRead) Color.Transparent else MaterialTheme.colorScheme.primary)
            )
            // With no thumbnail URI, no image view is added and the text column takes the space.
            // Glide loads in the update block, which runs once the view exists and again on later
            // recompositions, and the request is tied to the ImageView.
            campaign.thumbnailUri?.let { uri ->
                AndroidView(
                    factory = { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                    update = { imageView -> Glide.with(imageView).load(uri).into(imageView) },
                    modifier = Modifier
                        .padding(end = Padding)
                        .size(ImageWidth)
                )
            }
            // weight(1f) gives the column whatever width the dot, thumbnail and date leave, so
            // long text ellipsizes instead of pushing the date off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Padding)
            ) {
                // A null name shows as empty text. Unread campaigns appear in bold, matching the
                // dot.
                Text(
                    text = campaign.name.orEmpty(),
                    fontSize = FontTitleSize,
                    fontWeight = if (campaign.isRead) FontWeight.Normal else FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Omitted when null, and otherwise cut to two lines with an ellipsis.
                campaign.summary?.let {
                    Text(text = it, fontSize = FontSubTitleSize, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
            // A receivedDate of 0 or less counts as unset, and no date is shown. Otherwise Date
            // reads the value as epoch milliseconds, and it is formatted in the default locale's
            // short date style.
            if (campaign.receivedDate > 0) {
                Text(
                    text = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(campaign.receivedDate)),
                    modifier = Modifier.padding(start = Padding)
                )
            }
        }
    }
}

/**
 * Shown in place of the list while the inbox is empty.
 */
@Composable
internal fun EmptyInboxView(title: String, message: String) {
    // Fills all available space and centers the text both vertically and horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(HorizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, fontSize = FontTitleSize, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        // The message sits RowPadding below the bold title.
        Text(
            text = message,
            fontSize = FontSubTitleSize,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = RowPadding)
        )
    }
}
