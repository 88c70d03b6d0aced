// Stand-in for the Localytics analytics SDK (com.localytics.androidx, not on Maven Central).
// Written from the app's calls: it keeps the tagged events and screens in memory and logs them,
// and hands push notifications to the registered messaging listener. Nothing leaves the device.
package com.localytics.androidx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Localytics {

    private static final String TAG = "Localytics";
    private static Context appContext;
    private static MessagingListenerV2Adapter messagingListener;
    private static final List<String> taggedScreens = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> taggedEvents = Collections.synchronizedList(new ArrayList<>());
    private static boolean pushRegistered;

    private Localytics() {
    }

    /** Starts the SDK for the application. */
    public static void autoIntegrate(Context context) {
        appContext = context.getApplicationContext();
        Log.d(TAG, "autoIntegrate");
    }

    public static void setMessagingListener(MessagingListenerV2Adapter listener) {
        messagingListener = listener;
    }

    public static MessagingListenerV2Adapter getMessagingListener() {
        return messagingListener;
    }

    /** Registers the device for push messages. */
    public static void registerPush() {
        pushRegistered = true;
        Log.d(TAG, "registerPush");
    }

    public static boolean isPushRegistered() {
        return pushRegistered;
    }

    /** Reads campaign data from a launch intent, if any. */
    public static void onNewIntent(Activity activity, Intent intent) {
        // Only the intent's action is logged; no campaign data is read from the intent.
        Log.d(TAG, "onNewIntent " + (intent != null ? intent.getAction() : null));
    }

    public static void tagScreen(String screen) {
        taggedScreens.add(screen);
        Log.d(TAG, "tagScreen " + screen);
    }

    public static void tagEvent(String event, Map<String, String> attributes) {
        taggedEvents.add(event);
        Log.d(TAG, "tagEvent " + event + " " + attributes);
    }

    public static List<String> getTaggedScreens() {
        return new ArrayList<>(taggedScreens);
    }

    public static List<String> getTaggedEvents() {
        return new ArrayList<>(taggedEvents);
    }

    // ---- profiles, customer, options (kept in memory) ----

    public enum ProfileScope {
        APPLICATION, ORGANIZATION
    }

    private static final Map<String, Object> options = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<String, Object> profileAttributes = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Map<Integer, String> customDimensions = new java.util.concurrent.ConcurrentHashMap<>();
    private static final List<InboxCampaign> inboxCampaigns = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static volatile String customerId;
    private static volatile boolean loggingEnabled;
    private static volatile boolean optedOut;
    private static volatile boolean uploadPaused;
    private static volatile String localAuthenticationToken;

    public static void setOptions(Map<String, Object> newOptions) {
        if (newOptions != null) {
            for (Map.Entry<String, Object> entry : newOptions.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    options.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Stored but never read in this stub, so the Log.d calls run whether or not logging is
     * enabled, unlike Localytics, where this switches the SDK's own logging.
     */
    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    /**
     * Only upload() checks this flag here; tagEvent, tagScreen and the push tags keep recording
     * while opted out, unlike Localytics, which stops collecting data for an opted-out user.
     */
    public static void setOptedOut(boolean isOptedOut) {
        optedOut = isOptedOut;
    }

    public static boolean isOptedOut() {
        return optedOut;
    }

    public static void pauseDataUploading(boolean pause) {
        uploadPaused = pause;
        Log.d(TAG, "pauseDataUploading " + pause);
    }

    public static void upload() {
        Log.d(TAG, uploadPaused || optedOut ? "upload skipped" : "upload");
    }

    public static void onActivityResume(Activity activity) {
        Log.d(TAG, "onActivityResume " + (activity != null ? activity.getClass().getSimpleName() : null));
    }

    public static void setCustomerId(String id) {
        customerId = id;
    }

    public static String getCustomerId() {
        return customerId;
    }

    /**
     * A per-install token; made on first use.
     */
    public static String getLocalAuthenticationToken() {
        if (localAuthenticationToken == null) {
            localAuthenticationToken = java.util.UUID.randomUUID().toString();
        }
        return localAuthenticationToken;
    }

    /**
     * Stored only: nothing in this stub reads the dimensions back or adds them to tagged events,
     * as Localytics does with the events that follow.
     */
    public static void setCustomDimension(int dimension, String value) {
        if (value == null) {
            customDimensions.remove(dimension);
        } else {
            customDimensions.put(dimension, value);
        }
    }

    public static void setProfileAttribute(String attribute, String value, ProfileScope scope) {
        profileAttributes.put(scope + ":" + attribute, value);
    }

    public static void setProfileAttribute(String attribute, long value, ProfileScope scope) {
        profileAttributes.put(scope + ":" + attribute, value);
    }

    public static void incrementProfileAttribute(String attribute, long value, ProfileScope scope) {
        profileAttributes.merge(scope + ":" + attribute, value,
                (old, add) -> (old instanceof Long ? (Long) old : 0L) + (Long) add);
    }

    public static void decrementProfileAttribute(String attribute, long value, ProfileScope scope) {
        incrementProfileAttribute(attribute, -value, scope);
    }

    public static Object getProfileAttribute(String attribute, ProfileScope scope) {
        return profileAttributes.get(scope + ":" + attribute);
    }

    // ---- inbox ----

    /**
     * Adds a campaign to the local inbox (what a server sync would deliver).
     */
    public static void addInboxCampaign(InboxCampaign campaign) {
        if (campaign != null) {
            inboxCampaigns.add(campaign);
        }
    }

    static void removeInboxCampaign(InboxCampaign campaign) {
        inboxCampaigns.remove(campaign);
    }

    public static List<InboxCampaign> getInboxCampaigns() {
        return new ArrayList<>(inboxCampaigns);
    }

    /**
     * Campaigns that are not deleted, in inbox order.
     */
    public static List<InboxCampaign> getDisplayableInboxCampaigns() {
        List<InboxCampaign> result = new ArrayList<>();
        for (InboxCampaign campaign : inboxCampaigns) {
            if (!campaign.isDeleted()) {
                result.add(campaign);
            }
        }
        return result;
    }

    /**
     * The listener is called at once on the caller's thread with the in-memory campaigns, whereas
     * Localytics refreshes the inbox from its servers before calling back.
     */
    public static void refreshInboxCampaigns(InboxRefreshListener listener) {
        if (listener != null) {
            listener.localyticsRefreshedInboxCampaigns(getDisplayableInboxCampaigns());
        }
    }

    public static long getInboxCampaignsUnreadCount() {
        long count = 0;
        for (InboxCampaign campaign : inboxCampaigns) {
            if (!campaign.isDeleted() && !campaign.isRead()) {
                count++;
            }
        }
        return count;
    }

    private static InboxCampaign findInboxCampaign(long campaignId) {
        for (InboxCampaign campaign : inboxCampaigns) {
            if (campaign.getCampaignId() == campaignId) {
                return campaign;
            }
        }
        return null;
    }

    public static void setInboxCampaignRead(long campaignId, boolean read) {
        InboxCampaign campaign = findInboxCampaign(campaignId);
        if (campaign != null) {
            campaign.setRead(read);
        }
    }

    public static void deleteInboxCampaign(long campaignId) {
        InboxCampaign campaign = findInboxCampaign(campaignId);
        if (campaign != null) {
            campaign.delete();
        }
    }

    public static void inboxListItemTapped(InboxCampaign campaign) {
        if (campaign != null) {
            campaign.setClicked(true);
            campaign.setRead(true);
            Log.d(TAG, "inboxListItemTapped " + campaign.getCampaignId());
        }
    }

    public static void tagInboxImpression(InboxCampaign campaign, String action) {
        if (campaign != null) {
            taggedEvents.add("Inbox impression " + campaign.getCampaignId() + " " + action);
            Log.d(TAG, "tagInboxImpression " + campaign.getCampaignId() + " " + action);
        }
    }

    // ---- push ----

    private static volatile String pushRegistrationId;
    private static final List<String> pushEvents = Collections.synchronizedList(new ArrayList<>());

    public static void setPushRegistrationId(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public static String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public static void tagPushReceivedEvent(android.os.Bundle bundle) {
        pushEvents.add("received");
        Log.d(TAG, "tagPushReceivedEvent " + (bundle != null ? bundle.keySet() : null));
    }

    public static void handlePushNotificationOpened(Intent intent) {
        pushEvents.add("opened");
        Log.d(TAG, "handlePushNotificationOpened " + (intent != null ? intent.getAction() : null));
    }

    public static void tagPushNotificationDismissed(Intent intent) {
        pushEvents.add("dismissed");
        Log.d(TAG, "tagPushNotificationDismissed " + (intent != null ? intent.getAction() : null));
    }

    public static List<String> getPushEvents() {
        return new ArrayList<>(pushEvents);
    }
}
