/*
 * Holds the mutable state of one app launch measurement: launch-kind flags, the cached launch
 * model, timing values and a map of per-stage details keyed by AppLaunchStage. Construction
 * records the APP_CREATION stage start at once, so the stored start reflects when this object was
 * created. Other code writes flags and stage entries through the setters and the live map, then
 * reads them back to compute the end-stage duration and choose the screen name to report.
 */
package com.instabug.apm.lifecycle;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.instabug.apm.cache.model.AppLaunchCacheModel;
import com.instabug.apm.model.AppLaunchStage;
import com.instabug.apm.model.AppLaunchStageDetails;

import java.util.HashMap;
import java.util.Map;

public class AppLaunchDataRepository {

    /**
     * isFirstColdLaunch and isHotAppLaunch start true and are cleared by callers; launchFinished
     * starts false.
     */
    private boolean isFirstColdLaunch = true;

    private boolean isHotAppLaunch = true;

    private boolean launchFinished = false;

    private boolean isEndAppLaunchCalledEarly;

    // If the app was in the background before the app launch
    private boolean appWasInBG = false;

    @Nullable
    private AppLaunchCacheModel appLaunchCacheModel;

    @Nullable
    private String lastCapturedAppLaunchType = null;

    private long activityResumeStartTimeStampMicro;

    private long appLaunchEndMicro;

    /**
     * Returned directly by getAppLaunchStages, so callers add and update stages in this same map.
     */
    private final Map<AppLaunchStage, AppLaunchStageDetails> appLaunchStages = new HashMap<>();

    @SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
    public AppLaunchDataRepository() {
        AppLaunchStageDetails creationDetails = new AppLaunchStageDetails();
        // Two clocks are kept: wall time in microseconds, e.g. 1,700 ms becomes 1,700,000 µs, and
        // nanoTime divided by 1000 as a monotonic microsecond value for durations.
        creationDetails.setStageStartTimeStampMicro(System.currentTimeMillis() * 1000); // Initialize with current time in microseconds
        creationDetails.setStageStartTimeMicro(System.nanoTime() / 1000);
        appLaunchStages.put(AppLaunchStage.APP_CREATION, creationDetails);
    }

    public long getActivityResumeStartTimeStampMicro() {
        return activityResumeStartTimeStampMicro;
    }

    @Nullable
    public AppLaunchCacheModel getAppLaunchCacheModel() {
        return appLaunchCacheModel;
    }

    public Map<AppLaunchStage, AppLaunchStageDetails> getAppLaunchStages() {
        return appLaunchStages;
    }

    public long getEndAppLaunchStageDuration() {
        AppLaunchStageDetails stageDetails = appLaunchStages.get(AppLaunchStage.ACTIVITY_START);
        // Without an ACTIVITY_START entry 0 is subtracted, so the result is appLaunchEndMicro
        // itself. With an end of 5,000 µs and ACTIVITY_START ending at 3,200 µs the duration is
        // 1,800 µs; both values must come from the same clock.
        long activityStartEndTime = stageDetails != null ? stageDetails.getStageEndTimeMicro() : 0;
        return (appLaunchEndMicro - activityStartEndTime);
    }

    @Nullable
    public String getLastCapturedAppLaunchType() {
        return lastCapturedAppLaunchType;
    }

    @Nullable
    public String getScreenName(@Nullable String appLaunchType) {
        String createdActivityScreenName = null;
        String resumedActivityScreenName = null;

        // Get screen name from ACTIVITY_CREATION stage
        AppLaunchStageDetails activityCreatedStage = appLaunchStages.get(AppLaunchStage.ACTIVITY_CREATION);
        if (activityCreatedStage != null) {
            createdActivityScreenName = activityCreatedStage.getStageScreenName();
        }

        // Get screen name from ACTIVITY_START stage
        AppLaunchStageDetails activityResumedStage = appLaunchStages.get(AppLaunchStage.ACTIVITY_START);
        if (activityResumedStage != null) {
            resumedActivityScreenName = activityResumedStage.getStageScreenName();
        }

        // If the launch type is unknown, then return the ACTIVITY_START screenName.
        if (appLaunchType == null) {
            return resumedActivityScreenName;
        }

        // If the launch is not "cold", then return the ACTIVITY_START screenName.
        if (!appLaunchType.equals("cold")) {
            return resumedActivityScreenName;
        }

        // If all the previous conditions are not met, then the only way is that the app launch is
        // "cold". We should now determine if we need to return the activityCreatedScreenName, if any.
        if (createdActivityScreenName != null && !createdActivityScreenName.equals(resumedActivityScreenName)) {
            return createdActivityScreenName;
        }

        return resumedActivityScreenName;
    }

    public boolean isAppWasInBG() {
        return appWasInBG;
    }

    public boolean isEndAppLaunchCalledEarly() {
        return isEndAppLaunchCalledEarly;
    }

    public boolean isFirstColdLaunch() {
        return isFirstColdLaunch;
    }

    public boolean isHotAppLaunch() {
        return isHotAppLaunch;
    }

    public boolean isLaunchFinished() {
        return launchFinished;
    }

    public void setActivityResumeStartTimeStampMicro(long activityResumeTimeStampMicro) {
        this.activityResumeStartTimeStampMicro = activityResumeTimeStampMicro;
    }

    public void setAppLaunchCacheModel(@Nullable AppLaunchCacheModel appLaunchCacheModel) {
        this.appLaunchCacheModel = appLaunchCacheModel;
    }

    public void setAppLaunchEndMicro(long appLaunchEndMicro) {
        this.appLaunchEndMicro = appLaunchEndMicro;
    }

    public void setAppWasInBG(boolean appWasInBG) {
        this.appWasInBG = appWasInBG;
    }

    public void setEndAppLaunchCalledEarly(boolean endAppLaunchCalledEarly) {
        isEndAppLaunchCalledEarly = endAppLaunchCalledEarly;
    }

    public void setFirstColdLaunch(boolean firstColdLaunch) {
        isFirstColdLaunch = firstColdLaunch;
    }

    public void setHotAppLaunch(boolean hotAppLaunch) {
        isHotAppLaunch = hotAppLaunch;
    }

    public void setLastCapturedAppLaunchType(@Nullable String lastCapturedAppLaunchType) {
        this.lastCapturedAppLaunchType = lastCapturedAppLaunchType;
    }

    public void setLaunchFinished(boolean launchFinished) {
        this.launchFinished = launchFinished;
    }
}
