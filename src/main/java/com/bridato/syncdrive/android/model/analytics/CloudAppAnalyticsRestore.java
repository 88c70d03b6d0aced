/*
 * Reports restore analytics through the injected AnalyticsService: screen views, flow steps,
 * per-content-type results, and a final restore-complete event with Status, Failed Files and Total
 * Files attributes. State inherited from AnalyticsRestore ties these calls together.
 * sendRestoreStartedEvent raises restoreEventSent, and tagRestoreContentType collects each
 * distinct content type into contentTypesList. sendRestoreCancelledEventIfNeeded reports a
 * cancellation only after a start, then clears both. As a singleton, that state is shared by every
 * caller for the life of the component.
 */
package com.bridato.syncdrive.android.model.analytics;

import androidx.collection.ArrayMap;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.analytics.api.filter.AnalyticsScreenConstants;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CloudAppAnalyticsRestore extends AnalyticsRestore {
    private static final String BACKUP_TYPE = "Backup Type";
    private static final String CONTENTTYPE = "Content Type";
    static final String RESTORE_BUTTON_CLICKED = "Content Restore Button Click";
    static final String RESTORE_LIST_ITEM_CLICKED = "Content Restore List Item Click";
    static final String RESTORE_MESSAGES_SELECTED_TIME_RANGE = "Time Range";
    static final String RESTORE_RESTORED = "Items Restored";

    @Inject
    public CloudAppAnalyticsRestore(AnalyticsService analytics) {
        super(analytics);
    }

    /**
     * Tags a restore-complete event with status Failed and zero counts. Unlike the cancel path, it
     * neither checks nor resets restoreEventSent and adds no Backup Type attribute.
     */
    public void sendResrtoreCompleteFailed(){
        Map<String, String> valueMap = new HashMap<>(2);
        valueMap.put("Status", "Failed");
        valueMap.put("Failed Files", "0");
        valueMap.put("Total Files", "0");

        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_COMPLETE, valueMap);
    }

    public void sendRestoreCancelledEventIfNeeded() {
        // Without a prior sendRestoreStartedEvent nothing is sent, so a second cancel after the
        // first report is dropped as well.
        if (!restoreEventSent) {
            return;
        }
        Map<String, String> valueMap = new HashMap<>(2);
        valueMap.put("Status", "Restore Cancelled");
        valueMap.put("Failed Files", "0");
        valueMap.put("Total Files", "0");
        // Backup Type carries the content types gathered by tagRestoreContentType since the last
        // reset; the string's format comes from the inherited formContentTypeString.
        valueMap.put(BACKUP_TYPE, formContentTypeString().toString());
        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_COMPLETE, valueMap);
        // Clearing the list and the flag means the next restore starts with no content types and
        // must call sendRestoreStartedEvent again before a cancel is reported.
        contentTypesList.clear();
        restoreEventSent = false;
    }

    /**
     * Only marks that a restore began; no event is sent here, and a repeated call leaves the flag
     * true.
     */
    public void sendRestoreStartedEvent() {
        if (!restoreEventSent) {
            restoreEventSent = true;
        }
    }

    public void tagFlowStepRestoreButtonClicked() {
        Map<String, String> values = new ArrayMap<>(2);
        values.put("Step", RESTORE_BUTTON_CLICKED);
        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_FLOW_STEP, values);
    }

    public void tagFlowStepRestoreListItemClicked() {
        Map<String, String> values = new ArrayMap<>(2);
        values.put("Step", RESTORE_LIST_ITEM_CLICKED);
        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_FLOW_STEP, values);
    }

    public void tagMessagesRestoreTimeRangesDialogOpen() {
        analytics.tagScreen(AnalyticsScreenConstants.SCREEN_RESTORE_MESSAGES_TIME_RANGE);
    }

    public void tagRestoreContentType(String contentType, int restored, String timeRange) {
        Map<String, String> values = new ArrayMap<>();
        values.put(CONTENTTYPE, contentType);
        // Each content type is recorded once, so tagging Photos twice still leaves a single Photos
        // entry for the later Backup Type value.
        if (!contentTypesList.contains(contentType)) {
            contentTypesList.add(contentType);
        }
        // The count is sent as text, so restored 12 becomes the attribute value "12".
        values.put(RESTORE_RESTORED, String.valueOf(restored));
        values.put(RESTORE_MESSAGES_SELECTED_TIME_RANGE,  timeRange);
        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_CONTENT_TYPE, values);
    }

    public void tagRestoreSucceeddedNoValuesCaptured() {
        Map<String, String> valueMap = new ArrayMap<>();
        valueMap.put("Status", "Succeeded");
        valueMap.put("Failed Files", "0");
        valueMap.put("Total Files", "0");

        // Hands the map to the inherited sendRestoreCompletedEvent instead of tagging it directly
        // as the failed and cancelled paths do.
        sendRestoreCompletedEvent(valueMap);
    }

    public void tagScreenRestoreMediaView() {
        analytics.tagScreen(AnalyticsScreenConstants.SCREEN_RESTORE_MEDIA_VIEW);
    }

    public void tagScreenRestoreOptions() {
        analytics.tagScreen(AnalyticsScreenConstants.SCREEN_RESTORE_OPTIONS);
    }

    public void tagScreenRestoreScanningMedia() {
        analytics.tagScreen(AnalyticsScreenConstants.SCREEN_RESTORE_SCANNING_MEDIA);
    }
}
