/*
 * Tracks which backup types (media, messages, contacts) have started and turns each start into at
 * most one backup-completed analytics event. sendBackupStartedEventIfNeeded sets a per-type flag.
 * sendBackupCompletedEventIfNeeded or sendBackupCancelledEvent later tags the event with a Status
 * and a Backup Type and clears that flag, so a type reports once per start. These three flags are
 * the state all methods share, and a start must come before the completion or cancellation call or
 * nothing is tagged. When the network is blocked or the event is muted for background state, every
 * flag is cleared and nothing is sent.
 */
package com.bridato.syncdrive.android.model.analytics;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.analytics.api.AnalyticsConstants;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.network.NetworkManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class AnalyticsBackup implements Constants, AnalyticsConstants {

    /**
     * Values for backupFlag; SYNC_DATA selects the media flag, not a separate data type.
     */
    public static final int SYNC_DATA = 0;
    public static final int SYNC_MESSAGES = 1;
    public static final int SYNC_CONTACTS = 2;

    protected final AnalyticsService analytics;
    private final NabUtil nabUtil;
    private final NetworkManager networkManager;
    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * Set by sendBackupStartedEventIfNeeded and cleared once the matching event is tagged or
     * suppressed; these are plain fields with no synchronization.
     */
    boolean backupContacts;
    boolean backupMedia;
    boolean backupMessages;

    @Inject
    public AnalyticsBackup(
            AnalyticsService analytics,
            NabUtil nabUtil,
            NetworkManager networkManager,
            Provider<FeatureManager> featureManagerProvider
    ) {
        this.analytics = analytics;
        this.nabUtil = nabUtil;
        this.networkManager = networkManager;
        this.featureManagerProvider = featureManagerProvider;
    }

    public boolean isBackupMedia() {
        return backupMedia;
    }

    /**
     * Tags a cancelled backup-completed event for every backup type that was started.
     *
     * @param mediaMap    event params for media
     * @param contactsMap event params for contacts
     * @param messagesMap event params for messages
     */
    public void sendBackupCancelledEvent(@NonNull Map<String, String> mediaMap,
            @NonNull Map<String, String> contactsMap,
            @NonNull Map<String, String> messagesMap
    ) {
        SharedPreferences pref = nabUtil.getNabPreferences();
        boolean isCancelledNeeded = pref.getBoolean("BACKUP_CANCELLED_NEEDED", false);
        // When contacts or media were started and the stored BACKUP_CANCELLED_NEEDED value is
        // false or missing, the key is removed from the NAB preferences; a messages-only start
        // never reaches this.
        if ((backupContacts || backupMedia) && !isCancelledNeeded) {
            SharedPreferences.Editor editor = nabUtil.getNabPreferences().edit();
            editor.remove("BACKUP_CANCELLED_NEEDED");
            editor.apply();
        }

        // Checks contacts, then media, then messages, stopping at the first started type whose map
        // is muted, so one muted map suppresses the cancelled events for all types.
        boolean muteBackupCompleteEvent = false;
        if (backupContacts) {
            muteBackupCompleteEvent = shouldMuteBackupCompleteEvent(contactsMap);
        }
        if (backupMedia && !muteBackupCompleteEvent) {
            muteBackupCompleteEvent = shouldMuteBackupCompleteEvent(mediaMap);
        }
        if (backupMessages && !muteBackupCompleteEvent) {
            muteBackupCompleteEvent = shouldMuteBackupCompleteEvent(messagesMap);
        }
        // A blocked network or a mute clears every flag without tagging, so a later completion
        // call for the same run also sends nothing.
        if (networkManager.isNetworkBlocked() || muteBackupCompleteEvent) {
            backupContacts = false;
            backupMedia = false;
            backupMessages = false;
            return;
        }
        // Events are tagged only when back_user is true; otherwise the flags stay set and a later
        // completion call can still report those types.
        boolean isUserBackupReq = pref.getBoolean("back_user", false);
        if (isUserBackupReq) {
            if (backupContacts) {
                // The caller's maps are changed in place; each started type yields one
                // EVENT_BACKUP_COMPLETED with Status Cancelled and then has its flag cleared.
                contactsMap.put("Status", "Cancelled");
                contactsMap.put("Backup Type", "Contacts");
                analytics.tagEvent(AnalyticsEventConstants.EVENT_BACKUP_COMPLETED, contactsMap);
                backupContacts = false;
            }
            if (backupMedia) {
                mediaMap.put("Status", "Cancelled");
                mediaMap.put("Backup Type", "Media");
                analytics.tagEvent(AnalyticsEventConstants.EVENT_BACKUP_COMPLETED, mediaMap);
                backupMedia = false;
            }
            if (backupMessages) {
                messagesMap.put("Status", "Cancelled");
                messagesMap.put("Backup Type", "Messages");
                analytics.tagEvent(AnalyticsEventConstants.EVENT_BACKUP_COMPLETED, messagesMap);
                backupMessages = false;
            }
        }
    }

    /**
     * Tags a backup-completed event for the given backup type if it was started.
     *
     * @param status     result message
     * @param backupFlag backup type
     * @param map        event params
     */
    public void sendBackupCompletedEventIfNeeded(@NonNull String status, int backupFlag, @NonNull Map<String, String> map) {
        // Don't try to send any of these events if the network is blocked or the event is muted
        if (networkManager.isNetworkBlocked() || shouldMuteBackupCompleteEvent(map)) {
            // clear the flags so we don't send to analytics
            backupContacts = false;
            backupMedia = false;
            backupMessages = false;
            return;
        }
        // Status is written before the switch, so an unrecognized backupFlag still adds it to the
        // map but tags nothing and leaves all flags as they were.
        map.put("Status", status);
        // Only the type named by backupFlag is checked; e.g. SYNC_MESSAGES with backupMessages
        // true tags Backup Type Messages and clears only that flag, and a second call for the same
        // type then sends nothing.
        switch (backupFlag) {
            case SYNC_DATA:
                if (backupMedia) {
                    map.put("Backup Type", "Media");
                    analytics.tagEvent(AnalyticsEventConstants.EVENT_BACKUP_COMPLETED, map);
                    backupMedia = false;
                }
                break;
            case SYNC_MESSAGES:
                if (backupMessages) {
                    map.put("Backup Type", "Messages");
                    analytics.tagEvent(AnalyticsEventConstants.EVENT_BACKUP_COMPLETED, map);
                    backupMessages = false;
                }
                break;
            case SYNC_CONTACTS:
                if (backupContacts) {
                    map.put("Backup Type", "Contacts");
                    analytics.tagEvent(AnalyticsEventConstants.EVENT_BACKUP_COMPLETED, map);
                    backupContacts = false;
                }
                break;
        }
    }

    /**
     * Marks the given backup type as started.
     *
     * @param backupFlag backup type
     */
    public void sendBackupStartedEventIfNeeded(int backupFlag) {
        // Unknown values are ignored; starting the same type again just keeps its flag true, so
        // still only one event follows.
        switch (backupFlag) {
            case SYNC_DATA:
                backupMedia = true;
                break;
            case SYNC_MESSAGES:
                backupMessages = true;
                break;
            case SYNC_CONTACTS:
                backupContacts = true;
                break;
        }
    }

    /**
     * Muted only when the background-tagging feature is off and the map's State is exactly
     * Background; e.g. State Background with the feature on, or State Foreground with it off, both
     * return false. The FeatureManager is fetched from the provider on every call, so the current
     * setting applies.
     */
    public boolean shouldMuteBackupCompleteEvent(@NonNull Map<String, String> map) {
        return !featureManagerProvider.get().isTagEventBackupCompleteBackgroundEnabled() && "Background".equals(map.get("State"));
    }
}
