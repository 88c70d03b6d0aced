package com.instabug.survey.settings;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.instabug.survey.callbacks.OnDismissCallback;
import com.instabug.survey.callbacks.OnFinishCallback;
import com.instabug.survey.callbacks.OnShowCallback;

/**
 * This is a class holding all surveys per-session values
 * by persisting them in field instances
 * to keep them in safe on configuration changes
 * keeping in mind that values should get reset when app is killed
 * <p>
 * Per-session setters of SurveysSettings class will delegate to this class
 * As it sounds, everything found here is per session
 * which in other words means that all of its info will reset when the app is killed
 */

public class PerSessionSettings {

    /**
     * Held only in memory, so every value here starts over when the process dies; release() drops
     * it and the next getInstance() builds a fresh copy with defaults.
     */
    private static PerSessionSettings perSessionSettings;

    /**
     * Surveys show automatically unless a caller turns this off.
     */
    private boolean isSurveysAutoShowing = true;
    private boolean shouldShowSurveysWelcomeScreen = false;
    private boolean isLiveApp = false;
    private boolean isCustomizationEnabled = false;

    private boolean isLiveAppRequested = false;

    /**
     * Null means never set; isAppLive() then falls back to isLiveApp. Once set, it cannot go back
     * to null within this instance.
     */
    @Nullable
    private Boolean isAppStoreRatingEnabled = null;
    @Nullable
    private String lastFetchedLocaleCode;

    @Nullable
    private OnDismissCallback onDismissCallback;

    @Nullable
    private OnShowCallback onShowCallback;

    @Nullable
    private OnFinishCallback onFinishCallback;

    /**
     * Written nowhere in this class.
     */
    private StringBuilder methodsLog = new StringBuilder();


    private PerSessionSettings() {

    }

    /**
     * Creates the instance lazily, so it never returns null; synchronized with init() and
     * release() so two threads cannot build two instances.
     */
    public synchronized static PerSessionSettings getInstance() {
        if (perSessionSettings == null)
            init();

        return perSessionSettings;
    }

    // Initialization shouldn't be triggered anywhere out of this class
    // but under special circumstances such as UI tests to restart & resume the SDK
    @VisibleForTesting
    public synchronized static void init() {
        // A no-op when an instance already exists, so calling it twice keeps the current values.
        if (perSessionSettings == null) {
            perSessionSettings = new PerSessionSettings();
        }
    }

    @SuppressLint("ERADICATE_FIELD_NOT_NULLABLE")
    public synchronized static void release() {
        // Later getInstance() calls rebuild the object with every field back at its default.
        perSessionSettings = null;
    }

    public void enableCustomization() {
        isCustomizationEnabled = true;
    }

    @Nullable
    public String getLastFetchedLocaleCode() {
        return lastFetchedLocaleCode;
    }

    @Nullable
    public OnDismissCallback getOnDismissCallback() {
        return onDismissCallback;
    }

    @Nullable
    public OnFinishCallback getOnFinishCallback() {
        return onFinishCallback;
    }

    @Nullable
    public OnShowCallback getOnShowCallback() {
        return onShowCallback;
    }

    /**
     * With neither setter called this gives false, because isLiveApp starts false.
     */
    public boolean isAppLive() {
        // An explicitly set app store rating value takes precedence over the live-app flag
        if (isAppStoreRatingEnabled != null)
            return isAppStoreRatingEnabled;
        else
            return isLiveApp;
    }

    @Nullable
    public Boolean isAppStoreRatingEnabled() {
        return isAppStoreRatingEnabled;
    }

    public boolean isCustomizationEnabled() {
        return isCustomizationEnabled;
    }

    public boolean isLiveAppRequested() {
        return isLiveAppRequested;
    }

    public boolean isSurveysAutoShowing() {
        return isSurveysAutoShowing;
    }

    public void setIsAppLive(boolean isLiveApp) {
        this.isLiveApp = isLiveApp;
    }

    public void setIsAppStoreRatingEnabled(boolean isEnabled) {
        isAppStoreRatingEnabled = isEnabled;
    }

    /**
     * One-way: nothing here clears it short of release().
     */
    public void setIsLiveAppRequestedTrue() {
        this.isLiveAppRequested = true;
    }

    public void setLastFetchedLocaleCode(@Nullable String lastFetchedLocaleCode) {
        this.lastFetchedLocaleCode = lastFetchedLocaleCode;
    }

    public void setOnDismissCallback(@Nullable OnDismissCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    public void setOnFinishCallback(@Nullable OnFinishCallback onFinishCallback) {
        this.onFinishCallback = onFinishCallback;
    }

    public void setOnShowCallback(@Nullable OnShowCallback onShowCallback) {
        this.onShowCallback = onShowCallback;
    }

    public void setShouldShowSurveysWelcomeScreen(boolean shouldShowSurveysWelcomeScreen) {
        this.shouldShowSurveysWelcomeScreen = shouldShowSurveysWelcomeScreen;
    }

    public void setSurveysAutoShowing(boolean isSurveysAutoShowing) {
        this.isSurveysAutoShowing = isSurveysAutoShowing;
    }

    public boolean shouldShowWelcomeScreen() {
        return shouldShowSurveysWelcomeScreen;
    }

}
