/*
 * Tracks cloud storage usage against 80, 90 and 95 percent thresholds and a 100 percent full
 * state, keeping the last reached level in the "ch_prefs" shared preferences.
 * getAndStoreStorageMeter asks UsageHelper for current usage, and a one-shot observer passes it to
 * checkForStorageLevels. That method first clears or flags stored records when usage dropped or
 * the plan grew. decideAndHandleNotification then picks a threshold, either through the
 * provisioning ladder or the next-level step, and displayNotification records it as
 * previous_percentage and previous_plan for the next run to compare against.
 * triggerStorageFullNotification works from stored totals instead and sets storage_full_percentage
 * to 100, which makes checkForStorageLevels return early until removeFromPreferences clears it.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.Constants;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.model.observers.UsageObserver;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import kotlin.Unit;

@Singleton
public class StorageUpgradeNotificationUtil implements Constants {

    public static final String LOG_TAG = "StorageUpgradeNotificationUtil";
    private final Context mContext;
    private final Log mLog;
    private final UsageHelper usageHelper;
    private final PreferencesEndPoint preferencesEndPoint;
    private final ApiConfigManager apiConfigManager;
    protected final NotificationManager notificationManager;
    protected final Provider<FeatureManager> featureManagerProvider;

    @Inject
    public StorageUpgradeNotificationUtil(Context context, Log log, UsageHelper usageHelper,
                                          PreferencesEndPoint preferencesEndPoint, ApiConfigManager apiConfigManager,
                                          NotificationManager notificationManager, Provider<FeatureManager> featureManagerProvider) {
        this.mContext = context;
        this.mLog = log;
        this.usageHelper = usageHelper;
        this.preferencesEndPoint = preferencesEndPoint;
        this.apiConfigManager = apiConfigManager;
        this.notificationManager = notificationManager;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Records the highest threshold the percentage has reached, checked from the top: 97 records
     * 95, 92 records 90, 85 records 80, and anything below 80 records nothing.
     */
    private void checkDuringProvisioningAndAlarm(long usageAllSpace, long percentage, SharedPreferences.Editor prefEdit){
        if ( 95L <= percentage) {
            displayNotification(95L, usageAllSpace, prefEdit);
        }
        else if (90L <= percentage){
            displayNotification(90L, usageAllSpace, prefEdit);
        }
        else if (80L <= percentage){
            displayNotification(80L, usageAllSpace, prefEdit);
        }
    }

    /**
     * Returns null typed as Unit, which satisfies the Kotlin error callback passed to updateUsage.
     */
    private Unit onUsageError(ModelException e) {
        return logUsageError(e);
    }

    private Unit logUsageError(ModelException e) {
        mLog.e(LOG_TAG, "usage exception:", e);
        return null;
    }

    /**
     * previous_plan holds the total allowed space, so a later plan change can be detected. apply
     * updates memory at once and writes to disk asynchronously.
     */
    private void storeStorageValuesInSharedPreference(
            long percentage, long usageAllSpace, SharedPreferences.Editor prefEditor) {
        prefEditor.putLong("previous_plan", usageAllSpace);
        prefEditor.putLong("previous_percentage", percentage);
        prefEditor.apply();
    }

    /**
     * Shows the notification for the next threshold above the previously reached one;
     * i.e. 90 or 95%.
     * */
    private void whenStorageReachesNextLevel(long usageAllSpace, long percentage,
                                             SharedPreferences.Editor prefEditor, long previousPercentage) {

        // 95 is the top tracked threshold, so nothing further is recorded after it.
        if (95L == previousPercentage) {
            return;
        }
        long newPercentageToCheck;
        // Example: a previous level of 80 with a current 93 targets 90, while a current 96 goes
        // straight to 95.
        if (80L == previousPercentage) {
            if (95L > percentage) {
                newPercentageToCheck = 90L;
            } else {
                newPercentageToCheck = 95L;
            }
        }
        else if (90L == previousPercentage) {
            newPercentageToCheck = 95L;
        }
        else {
            // Any other previous value becomes its own target. A 0 is then filtered out below, and
            // 100 only matches once the percentage reaches 100.
            newPercentageToCheck = previousPercentage;
        }
        // Example: a previous level of 90 with a current 92 targets 95 and records nothing; a
        // current 95 records 95.
        boolean percentageOfStorageUsedCheck = 0L != newPercentageToCheck && percentage >= newPercentageToCheck;
        if (percentageOfStorageUsedCheck) {
            displayNotification(newPercentageToCheck, usageAllSpace, prefEditor);
        }

    }

    public void checkForStorageLevels(Usage usage, boolean isPeriodicJob) {
        // Once the full state is recorded, threshold tracking stops until removeFromPreferences
        // clears that key.
        long mPreviousStorageFullPercentage = getPreference().getLong("storage_full_percentage", 0);
        if ( 100L == mPreviousStorageFullPercentage) {
            return;
        }
        // The notification with this id is cancelled on every check that passes the full-state
        // guard.
        notificationManager.cancel(6563584);
        final long usageAllSpace = usage.getTotalAllowed();
        final long usedSpace = usage.getUsed();
        final long percentage = Util.getStoragePercentage(usedSpace, usageAllSpace);
        mLog.d(LOG_TAG, "usage.allSpace: %d, usage.usedSpace: %d, used percentage: %d",
                usageAllSpace, usedSpace, percentage);
        // Runs for every percentage, including those below 80, so a drop or a plan change is
        // recorded even when no threshold is reached.
        checkIfStorageLevelDroppedFromPreviouslyReachedThreshold(usageAllSpace, percentage);
        boolean percentageOfStorageUsedCheck = 80L <= percentage;
        if (percentageOfStorageUsedCheck) {
            decideAndHandleNotification(usageAllSpace, percentage, isPeriodicJob);
        }

    }

    /**
     * Function used when the current percentage storage has dropped from a threshold value that
     * has been already reached.
     */
    public void checkIfStorageLevelDroppedFromPreviouslyReachedThreshold(long usageAllSpace, long currentPercentage) {
        SharedPreferences preference = getPreference();
        long previousPlan = preference.getLong("previous_plan", 0);
        long previousPercentage = preference.getLong("previous_percentage", 0);
        // Example: the same plan with usage at 70 resets the record, and a previous plan of 100
        // with a current total of 200 resets it regardless of usage. A previous plan of 0 means
        // nothing is stored, so the second test skips it.
        boolean equalPlansWithCurrentPercentageLessThanEighty = previousPlan == usageAllSpace && 80L > currentPercentage;
        boolean plansInitialisedAndPreviousPlanLessThanCurrentStorage = 0L != previousPlan && previousPlan < usageAllSpace;
        if(equalPlansWithCurrentPercentageLessThanEighty || plansInitialisedAndPreviousPlanLessThanCurrentStorage){
            notificationManager.cancel(6563584);
            SharedPreferences.Editor prefEditor = preference.edit();
            prefEditor.remove("previous_percentage");
            prefEditor.remove("previous_plan");
            prefEditor.remove("percentage_reduced");
            prefEditor.apply();
        }
        else if (currentPercentage < previousPercentage && 80L < currentPercentage) {
            notificationManager.cancel(6563584);
            SharedPreferences.Editor prefEditor = preference.edit();
            prefEditor.putBoolean("percentage_reduced", true);
            prefEditor.apply();
        }
        else if ( preference.getBoolean("percentage_reduced", false) &&
                0L != previousPercentage && currentPercentage >= previousPercentage){
            SharedPreferences.Editor prefEditor = preference.edit();
            prefEditor.putBoolean("percentage_reduced", false);
            prefEditor.apply();
            displayNotification(previousPercentage, usageAllSpace, prefEditor);
        }
    }

    public void decideAndHandleNotification(
            long usageAllSpace, long percentage, boolean isPeriodicJob) {
        SharedPreferences preference = getPreference();
        SharedPreferences.Editor prefEditor = preference.edit();
        long previousPlan = preference.getLong("previous_plan", 0);
        long previousPercentage = preference.getLong("previous_percentage", 0);
        // Both stored values are 0 only when nothing has been recorded yet, or after the drop
        // check removed them.
        boolean isInitialStorageCheck = 0L == previousPlan && 0L == previousPercentage;
        if (isInitialStorageCheck) {
            checkDuringProvisioningAndAlarm(usageAllSpace, percentage, prefEditor);
            return;
        }
        // A periodic run with usage at or above the previous level runs the whole ladder again.
        // Example: previous 90 and current 91 records 90 again.
        if (isPeriodicJob && percentage >= previousPercentage) {
            checkDuringProvisioningAndAlarm(usageAllSpace, percentage, prefEditor);
            return;
        }
        // Reached on a non-periodic run, or on a periodic run where usage fell below the previous
        // level.
        whenStorageReachesNextLevel(usageAllSpace, percentage, prefEditor, previousPercentage);
    }

    /**
     * Only persists the level and the plan. Every threshold path ends here, so these two keys are
     * the record the next run compares against.
     */
    public void displayNotification(
            long percentage, long usageAllSpace, SharedPreferences.Editor prefEditor) {
        storeStorageValuesInSharedPreference(percentage, usageAllSpace, prefEditor);
    }

    public void displayNotificationForStorageFull(
            long usageAllSpace, SharedPreferences.Editor prefEditor) {
        // Staged on the same editor, so the full flag and the 100 percent level are written by one
        // apply.
        prefEditor.putLong("storage_full_percentage", 100L);
        displayNotification(100L, usageAllSpace, prefEditor);
    }

    public void getAndStoreStorageMeter(final boolean isPeriodicJob) {
        // The observer removes itself after the first update, so each call reacts to at most one
        // usage result.
        UsageObserver observer = new UsageObserver() {

            @Override
            public void updated(@NonNull Usage usage, long usedSpace, long availableSpace) {
                checkForStorageLevels(usage, isPeriodicJob);
                usage.unregister(this);
            }
        };

        // Usage is only requested when contacts-only deactivation is off and the premium
        // notification feature is on.
        if (!apiConfigManager.isDvAccountDeactivatedForContactsOnly() && featureManagerProvider.get().isPremiumStorageNotificationsEnabled()) {
            // This always returns false here, so this check never blocks the request.
            if (!isContactOnlyUserButMediaUpgradeNotAllowed()) {
                // Usage errors are only logged, and no preference changes.
                usageHelper.updateUsage(observer, it -> onUsageError((ModelException) it));
            }
        }
    }

    public SharedPreferences getPreference() {
        return mContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
    }

    public boolean isContactOnlyUserButMediaUpgradeNotAllowed() {
        return false;
    }

    /**
     * Clears the previous level, the plan and the full flag, and leaves percentage_reduced as it
     * is.
     */
    public void removeFromPreferences(SharedPreferences.Editor prefEditor) {
        prefEditor.remove("previous_percentage");
        prefEditor.remove("previous_plan");
        prefEditor.remove("storage_full_percentage");
        prefEditor.apply();
    }

    public void triggerStorageFullNotification(boolean isPeriodicJob) {
        if (!featureManagerProvider.get().isPremiumStorageNotificationsEnabled()) {
            return;
        }
        SharedPreferences preference = getPreference();
        SharedPreferences.Editor prefEditor = preference.edit();

        // Totals come from stored preferences rather than a fresh usage fetch.
        long usageAllSpace = preferencesEndPoint.getLongPreference("onlineStorageAll", 0L);
        long usedSpace = preferencesEndPoint.getLongPreference("onlineStorageUsed", 0L);
        // Rounds to the nearest whole percent, e.g. 9.96 used of 10 gives 100. With a stored total
        // of 0, the double division gives NaN or Infinity, which Math.round turns into 0 or
        // Long.MAX_VALUE.
        final long percentage = Math.round((usedSpace * 100.0) / usageAllSpace);

        // A periodic run that finds usage below the previous level drops all stored state,
        // including the full flag, instead of reposting.
        if(isPeriodicJob){
            long mPreviousStoragePercentage = preference.getLong("previous_percentage", 0);
            if (percentage < mPreviousStoragePercentage) {
                removeFromPreferences(prefEditor);
                return;
            }
        }
        else{
            // A non-periodic run does nothing when the full state is already recorded.
            long mPreviousStorageFullPercentage = preference.getLong("storage_full_percentage", 0);
            if (100L == mPreviousStorageFullPercentage) {
                return;
            }
        }
        notificationManager.cancel(6563584);
        displayNotificationForStorageFull(usageAllSpace, prefEditor);
    }
}
