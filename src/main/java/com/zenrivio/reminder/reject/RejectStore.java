package com.zenrivio.reminder.reject;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.BWListService;
import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.utils.RefCount;

/**
 * The call filter's reminder setting: whether, after a rejected call, the user is asked to block
 * the number ("CSF_REMINDER_ME" in the "csf.settings" preferences, on unless switched off).
 * Changes are kept until {@link #commit()}.
 */
public class RejectStore {

    static final String PREFS_NAME = "csf.settings";
    static final String KEY_REMINDER = "CSF_REMINDER_ME";

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private SharedPreferences.Editor mEditor;

    public RejectStore(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mPrefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Reminders need calls to reject: they are offered only on a device with telephony. */
    public boolean isReminderAvailable() {
        PackageManager pm = mContext.getPackageManager();
        return pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public boolean isReminderEnabled() {
        return isReminderAvailable() && mPrefs.getBoolean(KEY_REMINDER, true);
    }

    public void setReminderEnabled(boolean enabled) {
        if (mEditor == null) {
            mEditor = mPrefs.edit();
        }
        mEditor.putBoolean(KEY_REMINDER, enabled);
    }

    public boolean commit() {
        if (mEditor == null) {
            return true;
        }
        boolean done = mEditor.commit();
        mEditor = null;
        return done;
    }

    /** A number can be added when it is not empty and not on the call filter's black list yet. */
    public boolean canAddNumber(String number) {
        if (number == null || number.length() == 0) {
            return false;
        }
        RefCount.Ref<FirewallFrame> ref = FirewallFrame.getInstance(mContext);
        if (ref == null) {
            return false;
        }
        try {
            Object list = ref.get().getService2(FirewallFrame.Service.BlackList);
            return list instanceof BWListService && !((BWListService) list).contains(number);
        } finally {
            ref.release();
        }
    }

    /** Adds the number to the call filter's black list, blocking its calls and messages. */
    public void addNumber(String number) {
        RefCount.Ref<FirewallFrame> ref = FirewallFrame.getInstance(mContext);
        if (ref == null) {
            return;
        }
        try {
            Object list = ref.get().getService2(FirewallFrame.Service.BlackList);
            if (list instanceof BWListService) {
                BWItem item = new BWItem();
                item.mNumber = number;
                item.mMask = 255;
                ((BWListService) list).add(item);
            }
        } finally {
            ref.release();
        }
    }
}
