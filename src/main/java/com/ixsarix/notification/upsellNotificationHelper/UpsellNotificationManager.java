package com.ixsarix.notification.upsellNotificationHelper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.Gson;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.utils.AlarmUtils;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.QuaveVexIntents;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Schedules upsell notifications in stages. All state lives as strings in one private preferences
 * file, so it survives process death and reboot. Alarms then drive showUpsellNotification and
 * hideUpsellNotification.
 */
public class UpsellNotificationManager {

    public static final int ACTION_TIME_CHANGED = 0;
    public static final int ACTION_TIMEZONE_CHANGED = 1;

    private static final String PREFERENCES_UPSELL_STAGES = "pref_upsell_notification";
    private static final String TAG = "UpsellNotificationManager";

    private static final int SHOW_NOTIFICATION_REQ_UNIQUE = 101;
    private static final int HIDE_NOTIFICATION_REQ_UNIQUE = 102;

    private static final String KEY_UPSELL_BAR_SHOW_FLAG = "upsell_bar_show_flag";
    private static final String KEY_UPSELL_CURRENT_STAGE = "upsell_current_stage";
    private static final String KEY_FIRST_STAGE_FLAG = "upsell_first_stage_temp";
    private static final String KEY_ACTION_CONSUMED_FLAG = "notification_action_consumed_flag";
    private static final String KEY_PREVIOUS_START_TIME = "upsell_prev_start_time";
    private static final String KEY_PREVIOUS_END_TIME = "upsell_prev_end_time";

    private static final String KEY_CURRENT_UPSELL_MSG = "displayed_upsell_message";
    private static final String KEY_CURRENT_INSTANCE_COUNT = "upsell_current_count";
    private static final String KEY_CURRENT_END_TIME = "upsell_end_time";
    private static final String KEY_CURRENT_START_TIME = "upsell_start_time";
    private static final String KEY_CURRENT_PASSIVE_DAYS = "upsell_passive_days";
    private static final String KEY_CURRENT_HIDE_TIME = "current_notification_hide_time";
    private static final String KEY_NEXT_SHOW_TIME = "next_notification_show_time";
    private static final String KEY_CURRENT_DAYS_INTERVAL = "upsell_days_interval";
    private static final String KEY_MAX_INSTANCE_COUNT = "upsell_max_count";

    private static final String KEY_ALL_STAGES_OVER_FLAG = "upsell_over_flag";

    private static final int SCHEDULE_NEXT_NOTIFICATION = 0;
    private static final int SCHEDULE_FIRST_NOTIFICATION = 1;

    /**
     * 86,400,000 fits in an int. Each use multiplies by a long day count, so the product is
     * computed in long.
     */
    private static final int DAY_MILLI_SECONDS = 24 * 60 * 60 * 1000;
    private static final int NOTHING_TO_SCHEDULE = -1;

    public static final String KEY_MESSAGE_COUNTER = "msgCounter";

    private LinkedList<UpsellNotificationObserver> mObservers = new LinkedList<UpsellNotificationObserver>();
    private Context mContext;
    private static volatile UpsellNotificationManager mInstance;
    private long notificationShowTimeDelay = 0;
    private long notificationHideTimeDelay = 0;
    private int mAction;

    private UpsellNotificationManager() {
    }

    /**
     * Calculate show notification and hide notification time difference w.r.t. current date/time
     * 
     * @param startTime
     *            Time interval start time
     * @param endTime
     *            Time interval end time
     * @param currentTime
     *            current time
     */
    private void calculateTimeDelay(String startTime, String endTime, long currentTime) {
        // Both delays are reset first, so a parse failure below leaves them at zero. Callers then
        // schedule relative to the current time.
        notificationShowTimeDelay = 0;
        notificationHideTimeDelay = 0;
        try {
            String currentTimeStr = DateFormatter.getDateTimeString(mContext, currentTime);
            // Keeps only the part after the first space, so the leading space is kept. This relies
            // on DateFormatter producing "date time". With no space, indexOf is -1 and substring
            // throws, which the generic catch logs.
            currentTimeStr = currentTimeStr.substring(currentTimeStr.indexOf(' '));
            // sanity check
            if (startTime.indexOf(':') < 0) {
                // A bare hour such as "9" becomes "9:00", so the HH:mm parse accepts it.
                startTime += ":00";
            }
            if (endTime.indexOf(':') < 0) {
                endTime += ":00";
            }
            if (Logger.isLoggable(TAG, Log.DEBUG)) {
                Logger.d(TAG, "startTime = " + startTime + ", endTime = " + endTime + ", current time = " + currentTimeStr);
            }
            // All three values parse onto the same epoch day, so only time-of-day differences
            // matter. Example: current 08:00, start 09:00 gives a delay of 3,600,000 ms.
            SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("HH:mm");
            Date startTimeDate = simpleDateFormatter.parse(startTime);
            Date endTimeDate = simpleDateFormatter.parse(endTime);
            Date currentTimeDate = simpleDateFormatter.parse(currentTimeStr);
            if (currentTimeDate.before(startTimeDate)) {
                notificationShowTimeDelay = startTimeDate.getTime() - currentTimeDate.getTime();
            } else if (currentTimeDate.after(endTimeDate)) {
                // After the window closes, the delay is measured to tomorrow's start. Example:
                // start 09:00, current 22:00 gives 86,400,000 - 46,800,000 = 39,600,000 ms (11 h).
                notificationShowTimeDelay = (DAY_MILLI_SECONDS - (currentTimeDate.getTime() - startTimeDate.getTime()));
            } else {
                // check for ACTION_TIME_CHANGED
                if (mAction == ACTION_TIME_CHANGED) {
                    // Inside the window this is negative or zero, which pulls the next show back
                    // to today's start time. On the first-schedule path (ACTION_TIMEZONE_CHANGED)
                    // the delay stays zero instead.
                    notificationShowTimeDelay = (startTimeDate.getTime() - currentTimeDate.getTime());
                }
            }
            // Becomes negative when the current time is after the end time, so the hide alarm then
            // lands in the past.
            notificationHideTimeDelay = (endTimeDate.getTime() - currentTimeDate.getTime());
        } catch (ParseException e) {
            Logger.e(TAG, "can't parse date/time", e);
        } catch (Exception e) {
            Logger.e(TAG, "date/time format exception", e);
        }
    }

    /**
     * Get singleton instance of UpsellManager class
     * 
     * @param context
     * @return instance of UpsellManager
     */
    public static UpsellNotificationManager getInstance(Context context) {
        // Double-checked locking; mInstance is volatile so the published object is fully
        // constructed.
        if (mInstance == null) {
            synchronized (UpsellNotificationManager.class) {
                if(mInstance == null) {
                    mInstance = new UpsellNotificationManager();
                }
            }
        }
        if (mInstance.mContext == null) {
            // Uses the application context so the singleton does not hold an Activity. Only the
            // first caller's context is kept.
            mInstance.mContext = context.getApplicationContext();
        }
        return mInstance;
    }

    /**
     * Get a preference value from a preference file
     * 
     * @param key
     *            preference key
     * @param value
     *            default value, if key does not exists in preference file
     * @return String value in file
     */
    private String getStringPolicy(String key, String value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(PREFERENCES_UPSELL_STAGES, Context.MODE_PRIVATE);
        // Stored values are always strings, so every typed getter goes through here. A key stored
        // with another type would make getString throw.
        if (sharedPref.contains(key))
            return sharedPref.getString(key, value);
        else
            return value;
    }

    /**
     * Returns null if both the configured and the default JSON fail to parse. Gson also returns
     * null for empty JSON input.
     */
    private UpsellNotificationStageHolder getUpsellNotificationStages() {
        UpsellNotificationStageHolder holder = null;
        String upsellStageJson = ConfigManager.getInstance(mContext).getUpsellStagesJson();
        Gson gson = new Gson();
        try {
            holder = gson.fromJson(upsellStageJson, UpsellNotificationStageHolder.class);
        } catch (Exception e) {
            // fall back to the default stages
            Logger.e(TAG, "could not parse json for upsell notification stages, storing default values");
            String defaultUpsellJson = ConfigManager.getInstance(mContext).getDefaultUpsellStagesJson();

            try {
                holder = gson.fromJson(defaultUpsellJson, UpsellNotificationStageHolder.class);
            } catch(Exception ex) {
                if(Logger.isLoggable(TAG, Log.ERROR)) {
                    Logger.e(TAG, "could not parse default values for upsell notification stages " + ex);
                }
            }
        }
        return holder;
    }

    /**
     * Check if next notification reschedule is required
     * 
     * @return true, when reschedule required false, otherwise
     */
    private boolean needReschedule() {
        long currentTimeMillis = System.currentTimeMillis();
        long nextDayMillis = getLongPolicy(KEY_NEXT_SHOW_TIME, currentTimeMillis);
        // Count 0 means the stage's first show is pending, so the passive-day gap applies.
        // Otherwise the per-instance interval applies.
        long resetPeriod = (0 == getLongPolicy(KEY_CURRENT_INSTANCE_COUNT, -1)) ? getLongPolicy(KEY_CURRENT_PASSIVE_DAYS, 0)
                : getLongPolicy(KEY_CURRENT_DAYS_INTERVAL, 0);
        // Reschedules only if the clock has moved back to before the previous scheduling time.
        // That time is the stored next show minus the period. Example: next show at day 10 with a
        // 3-day interval means now must be at or before day 7.
        if (currentTimeMillis <= (nextDayMillis - (resetPeriod * DAY_MILLI_SECONDS))) {
            return true;
        }
        Logger.d(TAG, "rescheduling not required");
        return false;
    }

    /**
     * Save configuration state of current scheduling stage
     * 
     * @param currentStage
     */
    private void saveCurrentStageState(int currentStage) {
        // Dereferenced without a null check, so unparseable stage JSON throws here.
        UpsellNotificationStageHolder notificationStages = getUpsellNotificationStages();
        int maxUpsellStages = notificationStages.getNumberOfStages();
        if (Logger.isLoggable(TAG, Log.DEBUG))
            Logger.d(TAG, "no of upsell stages = " + maxUpsellStages + ", currentStage = " + currentStage);
        if (currentStage < maxUpsellStages) {
            UpsellNotificationStage stage = notificationStages.getUpsellStages().get(currentStage);
            long passiveDays = stage.getPassiveDays();
            long daysInterval = stage.getDaysInterval();
            long stageDays = stage.getStageDays();
            long maxInstanceCount = 0;
            try {
                // Integer division truncates. Example: 10 stage days at a 3-day interval gives 3
                // instances. With zero interval the max is 0, so the second schedule() call
                // advances to the next stage.
                maxInstanceCount = stageDays / daysInterval;
            } catch (ArithmeticException ae) {
                // may happen when divide by zero happens
            }
            String startTime = stage.getStartTime();
            String endTime = stage.getEndTime();
            setLongolicy(KEY_CURRENT_PASSIVE_DAYS, passiveDays);
            setLongolicy(KEY_CURRENT_DAYS_INTERVAL, daysInterval);
            setLongolicy(KEY_MAX_INSTANCE_COUNT, maxInstanceCount);
            setStringPolicy(KEY_CURRENT_START_TIME, startTime);
            setStringPolicy(KEY_CURRENT_END_TIME, endTime);
            // resetting instance count for new stage
            setLongolicy(KEY_CURRENT_INSTANCE_COUNT, -1);
            int result = schedule();
            // A negative passivedays value in a stage ends the whole sequence, not just that
            // stage.
            if (NOTHING_TO_SCHEDULE == result) {
                schedulingDone();
            }
        } else {
            schedulingDone();
        }
    }

    /**
     * Save next message to be displayed in the upsell notification
     */
    private void saveCurrentUpsellMessage() {
        // The index follows the instance count within the current stage, so each stage restarts
        // from the first message.
        int msgIndex = (int) getLongPolicy(KEY_CURRENT_INSTANCE_COUNT, 0);
        String[] upsellMsgs;
        if (ConfigManager.getInstance(mContext).isConfigTrue(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT)) {
            upsellMsgs = mContext.getResources().getStringArray(R.array.ws_upsell_notification_messages_free_unlimited);
        } else {
            upsellMsgs = mContext.getResources().getStringArray(R.array.ws_upsell_notification_messages);
        }
        int numUpsellMessages = upsellMsgs.length;
        if (msgIndex >= numUpsellMessages) {
            // Wraps around the message array. An empty array divides by zero here, and only when
            // the index is not already below the length.
            msgIndex = msgIndex % numUpsellMessages;
        }
        String upsellMsg = upsellMsgs[msgIndex];
        setStringPolicy(KEY_CURRENT_UPSELL_MSG, upsellMsg);
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "upsell message = " + upsellMsg + ", from index = " + msgIndex);
        }
    }

    /**
     * schedule next upsell notification
     * 
     * @return SCHEDULE_NEXT_NOTIFICATION when a notification is scheduled or the next stage is started. NOTHING_TO_SCHEDULE
     *         when the current stage has negative passive days and nothing is left to be scheduled
     */
    private int schedule() {
        long passiveDays = getLongPolicy(KEY_CURRENT_PASSIVE_DAYS, 0);
        long daysInterval = getLongPolicy(KEY_CURRENT_DAYS_INTERVAL, 0);
        long maxUpsellCount = getLongPolicy(KEY_MAX_INSTANCE_COUNT, 0);
        // The count is persisted before any branch, so a return of NOTHING_TO_SCHEDULE still
        // leaves it at 0.
        long currentInstanceCount = getLongPolicy(KEY_CURRENT_INSTANCE_COUNT, -1) + 1;

        setLongolicy(KEY_CURRENT_INSTANCE_COUNT, currentInstanceCount); // maintain current instance of notification
        String startTime = getStringPolicy(KEY_CURRENT_START_TIME, "09:00");
        String endTime = getStringPolicy(KEY_CURRENT_END_TIME, "21:00");
        long currentTimeMillis = System.currentTimeMillis();

        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "passiveDays = " + passiveDays + ", daysInterval = " + daysInterval + ", startTime = " + startTime
                    + ", endTime = " + endTime + ", maxUpsellCount = " + maxUpsellCount + ", currentInstanceCount = "
                    + currentInstanceCount);
        }
        long nextDayMillis;
        if (0 == currentInstanceCount) {
            // first notification of the stage
            if (passiveDays < 0) {
                return NOTHING_TO_SCHEDULE;
            }
            int currentStage = getIntegerPolicy(KEY_UPSELL_CURRENT_STAGE, 0);
            if (currentStage > 0) {
                String prevEndTime = getStringPolicy(KEY_PREVIOUS_END_TIME, endTime);
                // A later stage's first show waits for the previous stage's end time, so the last
                // notification of that stage is not cut short.
                calculateTimeDelay(startTime, prevEndTime, currentTimeMillis);
            } else {
                calculateTimeDelay(startTime, endTime, currentTimeMillis);
            }
            nextDayMillis = currentTimeMillis + (passiveDays * DAY_MILLI_SECONDS) + notificationShowTimeDelay;
        } else if (currentInstanceCount >= maxUpsellCount) {
            // all done, subscribe to next stage
            setStringPolicy(KEY_PREVIOUS_START_TIME, startTime);
            setStringPolicy(KEY_PREVIOUS_END_TIME, endTime);
            int currentStage = getIntegerPolicy(KEY_UPSELL_CURRENT_STAGE, 0) + 1;
            setIntegerPolicy(KEY_UPSELL_CURRENT_STAGE, currentStage);
            // Recurses into schedule() for the new stage. Stages with max count 0 are skipped in a
            // chain until a stage schedules or the stages run out.
            saveCurrentStageState(currentStage);
            return SCHEDULE_NEXT_NOTIFICATION;
        } else {
            calculateTimeDelay(startTime, endTime, currentTimeMillis);
            nextDayMillis = currentTimeMillis + (daysInterval * DAY_MILLI_SECONDS) + notificationShowTimeDelay;
        }
        long currentNotificationHideMillis = (currentTimeMillis + notificationHideTimeDelay);

        // The hide alarm is only set when a notification is actually being shown, which happens on
        // the alarm-driven path.
        if (mAction == ACTION_TIME_CHANGED) {
            scheduleHideNotification(currentNotificationHideMillis);
            setLongolicy(KEY_CURRENT_HIDE_TIME, currentNotificationHideMillis);
        }
        scheduleShowNotification(nextDayMillis);
        setLongolicy(KEY_NEXT_SHOW_TIME, nextDayMillis);
        return SCHEDULE_NEXT_NOTIFICATION;
    }

    /**
     * Schedule current upsell notification hide, at given date/time
     * 
     * @param dateTime
     */
    private void scheduleHideNotification(long dateTime) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "hide current upsell notification date/time = " + DateFormatter.getFormattedDateTime(mContext, dateTime));
        }
        Intent hideNotificationIntent = QuaveVexIntents.HIDE_UPSELL_NOTIFICATION.createIntent(mContext);
        // A fixed request code with FLAG_UPDATE_CURRENT means each new hide alarm replaces the
        // previous one instead of adding another.
        PendingIntent hideNotificationpPendingIntent = PendingIntent.getBroadcast(mContext, HIDE_NOTIFICATION_REQ_UNIQUE,
                hideNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        scheduleNotification(hideNotificationpPendingIntent, dateTime);
    }

    /**
     * Schedule an upsell notification alarm
     * 
     * @param pendingIntent
     * @param millisFromBoot
     *            wall clock time in milliseconds
     */
    private void scheduleNotification(PendingIntent pendingIntent, long millisFromBoot) {
        // Despite the parameter name, the time is wall-clock milliseconds, as used with
        // RTC_WAKEUP.
        AlarmManager mAlarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        AlarmUtils.set(mAlarmMgr, AlarmManager.RTC_WAKEUP, millisFromBoot, pendingIntent);
    }

    /**
     * Schedule next upsell notification show, at given date/time
     * 
     * @param dateTime
     */
    private void scheduleShowNotification(long dateTime) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "show next upsell notification date/time = " + DateFormatter.getFormattedDateTime(mContext, dateTime));
        }
        // When the config is off, nothing is scheduled. The caller still stores
        // KEY_NEXT_SHOW_TIME.
        if (ConfigManager.getInstance(mContext).isConfigTrue(ConfigManager.Configuration.SHOW_UPSELL_NOTIFICATION)) {
            Intent showNotificationIntent = QuaveVexIntents.SHOW_UPSELL_NOTIFICATION.createIntent(mContext);
            PendingIntent showNotificationPendingIntent = PendingIntent.getBroadcast(mContext, SHOW_NOTIFICATION_REQ_UNIQUE,
                    showNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            scheduleNotification(showNotificationPendingIntent, dateTime);
        }
    }

    /**
     * Set a key value pair in a preference file
     * 
     * @param key
     *            name of the preference
     * @param value
     *            preference value
     */
    private void setStringPolicy(String key, String value) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(PREFERENCES_UPSELL_STAGES, Context.MODE_PRIVATE);
        Editor knoxPrefEditor = sharedPref.edit();
        knoxPrefEditor.putString(key, value);
        // commit() writes synchronously, so a read right after sees the value.
        knoxPrefEditor.commit();
    }
    
    public void addNotificationObserver(UpsellNotificationObserver observer) {
        synchronized (mObservers) {
            if (!mObservers.contains(observer)) {
                mObservers.add(observer);
            }
        }
    }

    /**
     * Get boolean value for a given preference key from a preference file
     * 
     * @param key
     *            name of the preference
     * @param value
     *            default value, if preference does not exists
     * @return boolean value for the given preference key When preference exists in preference file, returns preference value
     *         Otherwise, returns 'value' parameter passed to the method
     */
    public boolean getBooleanPolicy(String key, boolean value) {
        String strVal = getStringPolicy(key, value ? "true" : "false");
        // Any stored text other than "true", ignoring case, reads as false.
        return (strVal.equalsIgnoreCase("true") ? true : false);
    }

    /**
     * Get integer value for a given preference key from a preference file
     * 
     * @param key
     *            name of the preference
     * @param value
     *            default value, if preference does not exists
     * @return integer value for the given preference key When preference exists in preference file, returns preference value
     *         Otherwise, returns 'value' parameter passed to the method
     */
    public int getIntegerPolicy(String key, int value) {
        String strVal = getStringPolicy(key, String.valueOf(value));
        try {
            // A stored non-numeric value falls back to the passed default.
            value = Integer.valueOf(strVal);
        } catch (Exception ex) {
            // returns default value
            if (Logger.isLoggable(TAG, Log.ERROR)) {
                Logger.e(TAG, "error in parsing int pref value " + key, ex);
            }
        }
        return value;
    }
    
    /**
     * Get long value for a given preference key from a preference file
     * 
     * @param key
     *            name of the preference
     * @param value
     *            default value, if preference does not exists
     * @return long value for the given preference key When preference exists in preference file, returns preference value Otherwise,
     *         returns 'value' parameter passed to the method
     */
    public long getLongPolicy(String key, long value) {
        String strVal = getStringPolicy(key, String.valueOf(value));
        try {
            value = Long.valueOf(strVal);
        } catch (Exception ex) {
            // return default value
            if (Logger.isLoggable(TAG, Log.ERROR)) {
                Logger.e(TAG, "error in parsing long pref value " + key, ex);
            }
        }
        return value;
    }
    
    /**
     * Get the upsell message to be displayed on the upsell notification
     * 
     * @return String upsell message to be displayed on the upsell notification
     */
    public String getNotificationText() {
        return getStringPolicy(KEY_CURRENT_UPSELL_MSG, mContext.getString(R.string.ws_acenter_warning_expiry_main));
    }
    
    /** 
     * Hide currently displayed upsell notification 
     */
    public void hideUpsellNotification() {
        Logger.d(TAG, "hide upsell notification");
        setBooleanPolicy(KEY_UPSELL_BAR_SHOW_FLAG, false);
        setBooleanPolicy(KEY_ACTION_CONSUMED_FLAG, true);
        UpsellNotificationObserver[] observers = null;
        // Observers are copied under the lock and then called outside it, so a callback may add or
        // remove observers without deadlocking.
        synchronized (mObservers) {
            observers = new UpsellNotificationObserver[mObservers.size()];
            mObservers.toArray(observers);
        }
        for (UpsellNotificationObserver observer : observers) {
            observer.onNotificationHidden();
        }
    }
    
    /** 
     * Get flag indicating whether user has already consumed notification action (tapping the notification or 
     * no action for maximum amount of time) or not
     * @return true  If user has already performed some action on the upsell notification (tapping or notification timeout)
     *         false Otherwise 
     */
    public boolean isActionConsumed() {
        // Defaults to true, so before any show the action counts as consumed.
        boolean actionConsumed = getBooleanPolicy(KEY_ACTION_CONSUMED_FLAG, true);
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "user has already consumed notification action? " + actionConsumed);
        }
        return actionConsumed;
    }

    /**
     * Get flag indicating whether upsell bar should be shown on launch or not
     * 
     * @return true if upsell bar should always be shown n launch, false otherwise
     */
    public boolean isUpsellBarShowing() {
        boolean isShowing = getBooleanPolicy(KEY_UPSELL_BAR_SHOW_FLAG, false);
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.d(TAG, "should show upsell bar? " + isShowing);
        }
        return isShowing;
    }

    public void removeNotificationObserver(UpsellNotificationObserver observer) {
        synchronized (mObservers) {
            mObservers.remove(observer);
        }
    }

    /**
     * Reschedule upsell notification based on passed parameter
     * 
     * @param action
     *            ACTION_TIME_CHANGED called, when time has been changed by user ACTION_TIMEZONE_CHANGED called, when timezone has
     *            been changed by user
     */
    public void rescheduleUpsellNotification(int action) {
        boolean allStagesFinished = getBooleanPolicy(KEY_ALL_STAGES_OVER_FLAG, false);
        if (allStagesFinished) {
            // no need to reschedule
            return;
        }
        if (action == ACTION_TIMEZONE_CHANGED || needReschedule()) {
            // decrement instance count before reschedule, as it will be incremented again
            long instanceCount = getLongPolicy(KEY_CURRENT_INSTANCE_COUNT, 0) - 1;
            setLongolicy(KEY_CURRENT_INSTANCE_COUNT, instanceCount);
            Logger.d(TAG, "rescheduling notifications");
            schedule();
        }
    }
    
    /**
     * Reschedule hide and show upsell notification after boot
     */
    public void rescheduleUpsellNotificationAfterBoot() {
        long currentTime = System.currentTimeMillis();
        // check if should reschedule hide and show                 
        boolean allStagesOver = getBooleanPolicy(KEY_ALL_STAGES_OVER_FLAG, false);
        if (allStagesOver) {
            boolean isActionConsumed = isActionConsumed();
            if (!isActionConsumed) {
                // With no stored hide time it defaults to now, so the hide alarm fires right away.
                long currentNotificationHideTime = getLongPolicy(KEY_CURRENT_HIDE_TIME, currentTime);
                scheduleHideNotification(currentNotificationHideTime);
                Logger.d(TAG, "rescheduled hide notification after boot");
            }
        } else {
            // Alarms do not survive reboot, so both alarms are re-armed from the stored times.
            // Past times fire immediately.
            long currentHideTime = getLongPolicy(KEY_CURRENT_HIDE_TIME, currentTime);
            long nextShowTime = getLongPolicy(KEY_NEXT_SHOW_TIME, currentTime);
            scheduleHideNotification(currentHideTime);
            scheduleShowNotification(nextShowTime);
            Logger.d(TAG, "rescheduled notifications after boot");
        }
    }
    
    /**
     * Reset upsell manager configuration
     */
    public void resetUpsellManager() {
        // Clearing also resets the first-stage flag, so scheduleFirstUpsellNotification will start
        // again from stage 0.
        SharedPreferences sharedPref = mContext.getSharedPreferences(PREFERENCES_UPSELL_STAGES, Context.MODE_PRIVATE);
        Editor knoxPrefEditor = sharedPref.edit();
        knoxPrefEditor.clear();
        knoxPrefEditor.commit();
    }
    
    /**
     * Schedule the first upsell notification
     */
    public void scheduleFirstUpsellNotification() {
        // Runs once: the flag defaults to true and is cleared before scheduling.
        if (getBooleanPolicy(KEY_FIRST_STAGE_FLAG, true)) {
            // Marks the first schedule, so calculateTimeDelay does not pull the first show back
            // into an open window, and no hide alarm is set.
            mAction = ACTION_TIMEZONE_CHANGED;
            setBooleanPolicy(KEY_FIRST_STAGE_FLAG, false);
            setIntegerPolicy(KEY_UPSELL_CURRENT_STAGE, 0);
            saveCurrentStageState(0);
        }
    }
    
    /**
     * Schedule next upsell notification
     */
    public void scheduleNextUpsellNotification() {
        mAction = ACTION_TIME_CHANGED;
        try {
            // Short blocking pause on the calling thread before reading state. An interrupt just
            // skips the rest of the wait.
            Thread.sleep(500);
        } catch (InterruptedException ie) {
        }
        boolean allStagesFinished = getBooleanPolicy(KEY_ALL_STAGES_OVER_FLAG, false);
        // reschedule is required
        if (!allStagesFinished) {
            int returnCode = schedule();
            if (NOTHING_TO_SCHEDULE == returnCode) {
                // all stages done
                schedulingDone();
            }
        }
    }
    
    /**
     * Perform all actions related to all upsell stages finished
     */
    public void schedulingDone() {
        Logger.d(TAG, "no stages left");
        // reschedule hide of last instance of upsell notification
        String startTime = getStringPolicy(KEY_CURRENT_START_TIME, "09:00");
        // The start comes from the current stage but the end from the previous one. That is the
        // end saved when the last stage finished.
        String endTime = getStringPolicy(KEY_PREVIOUS_END_TIME, "21:00");
        long currentTime = System.currentTimeMillis();
        calculateTimeDelay(startTime, endTime, currentTime);
        long hideTimeMillis = currentTime + notificationHideTimeDelay;
        scheduleHideNotification(hideTimeMillis);
        setLongolicy(KEY_CURRENT_HIDE_TIME, hideTimeMillis);
        // mark current stage as last stage
        setBooleanPolicy(KEY_ALL_STAGES_OVER_FLAG, true);
    }
    
    /**
     * Set the action consumed flag
     * @param actionConsumed     flag indicating whether user has already consumed the action for
     *                           upsell notification or not
     */
    public void setActionConsumed(boolean actionConsumed) {
        setBooleanPolicy(KEY_ACTION_CONSUMED_FLAG, actionConsumed);
        UpsellNotificationObserver[] observers = null;
        synchronized (mObservers) {
            observers = new UpsellNotificationObserver[mObservers.size()];
            mObservers.toArray(observers);
        }
        for (UpsellNotificationObserver observer : observers) {
            observer.onNotificationHidden();
        }
    }

    /**
     * Set a boolean key to the specified value in a preference file
     * 
     * @param key
     *            name of the preference
     * @param value
     *            preference value
     */
    public void setBooleanPolicy(String key, boolean value) {
        setStringPolicy(key, value ? "true" : "false");
    }

    /**
     * Set a integer key to the specified value in a preference file
     * 
     * @param key
     *            name of the preference
     * @param value
     *            preference value
     */
    public void setIntegerPolicy(String key, int value) {
        setStringPolicy(key, String.valueOf(value));
    }
    
    /**
     * Set a long key to the specified value in a preference file
     * 
     * @param key
     *            name of the preference
     * @param value
     *            preference value
     */
    public void setLongolicy(String key, long value) {
        setStringPolicy(key, String.valueOf(value));
    }
    
    /**
     * Set flag indicating whether upsell bar should be shown on launch or not
     * @param showFlag     Set true if upsell bar should always be shown on launch, false otherwise
     */
    public void setUpsellBarShowing(boolean showFlag) {
        setBooleanPolicy(KEY_UPSELL_BAR_SHOW_FLAG, showFlag);
    }
    
    /** 
     * Show upsell notification and increment its message counter
     */
    public void showUpsellNotification() {
        Logger.d(TAG, "show upsell notification");
        saveCurrentUpsellMessage();
        UpsellNotificationObserver[] observers = null;
        synchronized(mObservers) {
            observers = new UpsellNotificationObserver[mObservers.size()];
            mObservers.toArray(observers);
        }
        for(UpsellNotificationObserver observer: observers) {
            observer.onNotificationShown();
        }
        setBooleanPolicy(KEY_UPSELL_BAR_SHOW_FLAG, true);
        setBooleanPolicy(KEY_ACTION_CONSUMED_FLAG, false);
        // update message counter for notification stats
        int numOfUpsellMsgsShown = getIntegerPolicy(KEY_MESSAGE_COUNTER, -1) + 1;
        setIntegerPolicy(KEY_MESSAGE_COUNTER, numOfUpsellMsgsShown);
    }
}
