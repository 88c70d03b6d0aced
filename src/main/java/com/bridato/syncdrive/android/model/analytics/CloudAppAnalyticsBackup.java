/*
 * Adds to the backup analytics a tag for a tap on the home-screen backup icon. The event reports
 * the Page as the home screen string and a Button State chosen from the backup state code and two
 * booleans. The inherited flag tracking is unchanged, and the Context is used only to resolve the
 * screen string.
 */
package com.bridato.syncdrive.android.model.analytics;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.analytics.api.filter.AnalyticsScreenConstants;
import com.minonia.android.network.NetworkManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class CloudAppAnalyticsBackup extends AnalyticsBackup {

    private final Context context;

    @Inject
    public CloudAppAnalyticsBackup(
            Context context,
            AnalyticsService analytics,
            NabUtil nabUtil,
            NetworkManager networkManager,
            Provider<FeatureManager> featureManagerProvider
    ) {
        super(analytics, nabUtil, networkManager, featureManagerProvider);
        this.context = context;
    }

    /**
     * Puts label under the key passed in as value.
     */
    private void addMapValue(Map<String, String> event, String value, String label) {
        event.put(value, label);
    }

    /**
     * Backup states
     */
    public void tagBackupEvent(int backUpState, boolean isPending, boolean isFailed) {
        Map<String, String> event = new ArrayMap<>();
        // getString treats SCREEN_HOME as a string resource id, so it must name a resource that
        // exists in this Context or the call throws.
        event.put("Page", context.getString(AnalyticsScreenConstants.SCREEN_HOME));

        // Code 0 and any unlisted code give Waiting, and 1 gives In Progress; code 2 gives
        // Complete unless isPending is true, e.g. tagBackupEvent(2, true, false) sends Button
        // State Waiting.
        switch (backUpState) {
        case 0:
            addMapValue(event, "Button State", "Waiting");
            break;
        case 1:
            addMapValue(event, "Button State", "In Progress");
            break;
        case 2:
            if (!isPending) {
                addMapValue(event, "Button State", "Complete");
            } else {
                addMapValue(event, "Button State", "Waiting");
            }
            break;
        case 3:
            if (!isFailed) {
                addMapValue(event, "Button State", "Failed");
            } else {
                addMapValue(event, "Button State", "Waiting");
            }
            break;
        default:
            addMapValue(event, "Button State", "Waiting");
            break;
        }

        analytics.tagEvent(AnalyticsEventConstants.EVENT_HOME_SCREEN_BACKUP_ICON_CLICKED, event);
    }
}
