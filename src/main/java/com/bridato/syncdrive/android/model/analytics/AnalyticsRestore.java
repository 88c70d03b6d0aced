/*
 * Reports the end of a restore to analytics, either as completed or as cancelled, gated by
 * restoreEventSent. Both send methods do nothing unless that flag is true. After tagging, each
 * clears contentTypesList and resets the flag, so a restore yields at most one completion-style
 * event until the flag is set again. contentTypesList holds content type names that are joined
 * into the event's Backup Type value.
 */
package com.bridato.syncdrive.android.model.analytics;

import androidx.collection.ArrayMap;

import com.minonia.android.analytics.api.AnalyticsConstants;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.analytics.api.filter.AnalyticsScreenConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsRestore implements AnalyticsConstants {

    public static final String TOTAL_FILES = "Total Files";
    public static final String FAILED_FILES = "Failed Files";
    public static final String RESTORE_SUCCEEDED = "Succeeded";
    public static final String RESTORE_FAILED = "Failed";

    private static final String RESTORE_COMPLETED = "Restore Complete";
    protected static final String RESTORE_CANCELLED = "Restore Cancelled";
    static final String RESTORE_FLOW_STEP_NUMBER = "Step";

    protected final AnalyticsService analytics;
    boolean restoreEventSent;
    protected ArrayList<String> contentTypesList = new ArrayList<>();

    @Inject
    public AnalyticsRestore(AnalyticsService analytics) {
        this.analytics = analytics;
    }

    /**
     * Tags the flow-step event with Step set to Restore Complete; sendRestoreCompletedEvent calls
     * it before the completion event.
     */
    private void tagFlowStepComplete() {
        Map<String, String> map = new ArrayMap<>(2);
        map.put(RESTORE_FLOW_STEP_NUMBER, RESTORE_COMPLETED);
        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_FLOW_STEP, map);
    }

    /*
     * The content types of restored asset is formatted as comma-separated string.
     */
    public StringBuilder formContentTypeString() {
        // The first entry is preceded by a space and later ones by space-comma-space; e.g.
        // [Photos, Music] yields " Photos , Music", and an empty list yields an empty string.
        StringBuilder backupTypeBuilder = new StringBuilder();
        for (String contentType : contentTypesList) {
            if (backupTypeBuilder.length() == 0) {
                backupTypeBuilder.append(" ").append(contentType);
            } else {
                backupTypeBuilder.append(" , ").append(contentType);
            }
        }
        return backupTypeBuilder;
    }

    /**
     * Tags a cancelled restore event
     *
     * @param filesCount    Total number of files
     * @param eventArgument No of files failed for restore
     */
    public void sendRestoreCancelledEventIfNeededForMedia(int filesCount, int eventArgument) {
        if (!restoreEventSent) {
            return;
        }
        Map<String, String> map = new HashMap<>(2);
        map.put("Status", RESTORE_CANCELLED);
        // The counts become decimal strings; filesCount goes under Total Files and eventArgument
        // under Failed Files.
        map.put(FAILED_FILES, eventArgument + "");
        map.put(TOTAL_FILES, filesCount + "");
        map.put("Backup Type", formContentTypeString().toString());

        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_COMPLETE, map);
        contentTypesList.clear();
        restoreEventSent = false;
    }

    /**
     * Tags a completed restore event
     *
     * @param map event params
     */
    public void sendRestoreCompletedEvent(Map<String, String> map) {
        if (!restoreEventSent) {
            return;
        }
        tagFlowStepComplete();
        // Writes into the caller's map, then tags the completion event and the restore-complete
        // screen; any Status value comes only from what the caller already put in the map.
        map.put("Backup Type", formContentTypeString().toString());
        analytics.tagEvent(AnalyticsEventConstants.EVENT_RESTORE_COMPLETE, map);
        analytics.tagScreen(AnalyticsScreenConstants.SCREEN_RESTORE_COMPLETE);
        contentTypesList.clear();
        restoreEventSent = false;
    }

}
