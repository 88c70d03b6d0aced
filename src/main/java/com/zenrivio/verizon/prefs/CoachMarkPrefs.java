/*
 * Keeps the feature-tour and coach-mark flags, plus a few account values, in one private
 * SharedPreferences file that is reached through a single lazily created instance. Callers fetch
 * the instance with getInstance and then use the setters and getters. Every boolean goes through
 * get and put, which read with a default and write with apply. The stored MDN string alone decides
 * isMdnRegistered, and the in-app update notification time is kept as wall-clock milliseconds.
 */
package com.zenrivio.verizon.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stores which coach marks (feature tours) the user has seen or still has pending, and a few
 * values the tours and the security advisor chat depend on (MDN, FCM token, chat state).
 */
public final class CoachMarkPrefs {

    /**
     * Name of the preferences file; values written under an earlier name are not read from here.
     */
    private static final String PREFS_NAME = "coach_mark_prefs";

    /**
     * Each key names one entry in the file; renaming a key leaves its old value unreachable, so
     * reads fall back to their defaults.
     */
    private static final String KEY_VIEW_COACH_MARKS = "view_coach_marks";
    private static final String KEY_VIEW_BASIC_COACH_MARKS = "view_basic_coach_marks";
    private static final String KEY_VIEW_HUB_COACH_MARKS = "view_hub_coach_marks";
    private static final String KEY_VIEW_SECURITY_ADVISOR_COACH_MARKS = "view_security_advisor_coach_marks";
    private static final String KEY_VPN_TOUR_PENDING = "vpn_tour_pending";
    private static final String KEY_IDTP_TOUR_PENDING = "idtp_tour_pending";
    private static final String KEY_SNP_TOUR_PENDING = "snp_tour_pending";
    private static final String KEY_SETTINGS_TOUR_PENDING = "settings_tour_pending";
    private static final String KEY_SECURITY_ADVISOR_TOUR_PENDING = "security_advisor_tour_pending";
    private static final String KEY_VPN_COACH_MARK_SHOWN = "vpn_coach_mark_shown";
    private static final String KEY_IDTP_COACH_MARK_SHOWN = "idtp_coach_mark_shown";
    private static final String KEY_SECURITY_ADVISOR_COACH_MARK_SHOWN = "security_advisor_coach_mark_shown";
    private static final String KEY_SECURITY_HUB_COACH_MARK_SHOWN = "security_hub_coach_mark_shown";
    private static final String KEY_MDN = "mdn";
    private static final String KEY_MDN_NOTICE_SHOWN = "mdn_notice_shown";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_NEW_MESSAGE = "new_message_flag";
    private static final String KEY_SESSION_ACTIVE = "session_active";
    private static final String KEY_IN_APP_UPDATE_NOTIFICATION_TIME = "in_app_update_notification_time";

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check also sees a
     * fully constructed instance.
     */
    private static volatile CoachMarkPrefs sInstance;

    private final SharedPreferences mPrefs;

    private CoachMarkPrefs(Context context) {
        // The application context keeps the long-lived instance from holding on to an Activity;
        // MODE_PRIVATE keeps the file to this app.
        mPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static CoachMarkPrefs getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CoachMarkPrefs.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first one creates the instance.
                if (sInstance == null) {
                    sInstance = new CoachMarkPrefs(context);
                }
            }
        }
        return sInstance;
    }

    private boolean get(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    private void put(String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after a put on this instance sees the new value.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void setViewCoachMarks(boolean value) { put(KEY_VIEW_COACH_MARKS, value); }

    public void setViewBasicCoachMarks(boolean value) { put(KEY_VIEW_BASIC_COACH_MARKS, value); }

    public void setViewHubCoachMarks(boolean value) { put(KEY_VIEW_HUB_COACH_MARKS, value); }

    public void setViewSecurityAdvisorCoachMarks(boolean value) { put(KEY_VIEW_SECURITY_ADVISOR_COACH_MARKS, value); }

    public void setVpnTourPending(boolean value) { put(KEY_VPN_TOUR_PENDING, value); }

    public void setIdtpTourPending(boolean value) { put(KEY_IDTP_TOUR_PENDING, value); }

    public void setSnpTourPending(boolean value) { put(KEY_SNP_TOUR_PENDING, value); }

    public void setSettingsTourPending(boolean value) { put(KEY_SETTINGS_TOUR_PENDING, value); }

    public void setSecurityAdvisorTourPending(boolean value) { put(KEY_SECURITY_ADVISOR_TOUR_PENDING, value); }

    /**
     * With the false default, a coach mark counts as not shown until its setter stores true.
     */
    public boolean getVpnCoachMarkShown() { return get(KEY_VPN_COACH_MARK_SHOWN, false); }
    public void setVpnCoachMarkShown(boolean value) { put(KEY_VPN_COACH_MARK_SHOWN, value); }

    public boolean getIdtpCoachMarkShown() { return get(KEY_IDTP_COACH_MARK_SHOWN, false); }
    public void setIdtpCoachMarkShown(boolean value) { put(KEY_IDTP_COACH_MARK_SHOWN, value); }

    public boolean getSecurityAdvisorCoachMarkShown() { return get(KEY_SECURITY_ADVISOR_COACH_MARK_SHOWN, false); }
    public void setSecurityAdvisorCoachMarkShown(boolean value) { put(KEY_SECURITY_ADVISOR_COACH_MARK_SHOWN, value); }

    public boolean getSecurityHubCoachMarkShown() { return get(KEY_SECURITY_HUB_COACH_MARK_SHOWN, false); }
    public void setSecurityHubCoachMarkShown(boolean value) { put(KEY_SECURITY_HUB_COACH_MARK_SHOWN, value); }

    /**
     * Returns the empty string when nothing is stored, which isMdnRegistered treats as not
     * registered.
     */
    public String getMdn() { return mPrefs.getString(KEY_MDN, ""); }
    /**
     * Passing null to putString removes the key, so getMdn returns the empty default again.
     */
    public void setMdn(String mdn) { mPrefs.edit().putString(KEY_MDN, mdn).apply(); }

    /** The MDN (phone number) counts as registered once one has been stored. */
    public boolean isMdnRegistered() { return !TextUtils.isEmpty(getMdn()); }

    public void setMdnNoticeShown(boolean value) { put(KEY_MDN_NOTICE_SHOWN, value); }

    public void setFcmToken(String token) { mPrefs.edit().putString(KEY_FCM_TOKEN, token).apply(); }

    public void setNewMessageFlag(boolean value) { put(KEY_NEW_MESSAGE, value); }

    public void setSessionActive(boolean value) { put(KEY_SESSION_ACTIVE, value); }

    /** Records when the in-app update notification was last shown. */
    public void onInAppUpdateNotificationShown() {
        // Wall-clock time in milliseconds since the epoch, so changing the device clock shifts it.
        mPrefs.edit().putLong(KEY_IN_APP_UPDATE_NOTIFICATION_TIME, System.currentTimeMillis()).apply();
    }
}
