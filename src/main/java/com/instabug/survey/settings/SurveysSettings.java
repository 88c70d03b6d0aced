/*
 * Static facade over two stores: per-session values and callbacks go to the PerSessionSettings
 * singleton, which getInstance creates on first use, so those calls never see a null instance.
 * Persisted values go to PersistableSettings, whose instance may be null, so each persisted
 * accessor checks it first and then returns null, -1L or false, or does nothing. After
 * PerSessionSettings.release(), the next call gets a fresh instance with default values:
 * auto-showing on, the welcome screen off, and no callbacks.
 */
package com.instabug.survey.settings;

import androidx.annotation.Nullable;

import com.instabug.library.core.InstabugCore;
import com.instabug.survey.callbacks.OnDismissCallback;
import com.instabug.survey.callbacks.OnFinishCallback;
import com.instabug.survey.callbacks.OnShowCallback;

import java.util.concurrent.TimeUnit;

/**
 * Serves as an adapter/facade between surveys components and other components
 * in order to contain all surveys classes in one package
 *
 * Per-session values are delegated to {@link PerSessionSettings},
 * persisted values to {@link PersistableSettings}
 */
public abstract class SurveysSettings {

    /**
     * Seven days expressed in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    public static final long DEFAULT_COUNTRY_RESOLVER_INTERVAL = TimeUnit.DAYS.toMillis(7);

    public static void enableCustomization(){
        PerSessionSettings.getInstance().enableCustomization();
    }

    @Nullable
    public static String getCountryInfo() {
        // Calls getInstance() twice, once for the check and once for the read; the null result
        // covers the case where persisted settings are not available yet.
        if (PersistableSettings.getInstance() == null)
            return null;

        return PersistableSettings.getInstance().getCountryCode();
    }

    public static long getCountyInfoLastFetch() {
        // -1L is the value returned when there is no persisted store to read a timestamp from.
        if (PersistableSettings.getInstance() == null)
            return -1L;

        return PersistableSettings.getInstance().getCountryCodeLastFetch();
    }

    public static long getFirstSeen() {
        return InstabugCore.getFirstSeen();
    }

    public static long getLastFetchedAt() {
        if (PersistableSettings.getInstance() == null)
            return -1L;

        return PersistableSettings.getInstance().getLastFetchedAt();
    }

    @Nullable
    public static String getLastFetchedLocaleCode() {
        // The guard tests PersistableSettings, but the value is read from PerSessionSettings, so
        // this returns null whenever the persisted store is unavailable, even if a locale code was
        // stored this session.
        if (PersistableSettings.getInstance() == null)
            return null;

        return PerSessionSettings.getInstance().getLastFetchedLocaleCode();
    }

    @Nullable
    public static OnDismissCallback getOnDismissCallback() {
        return PerSessionSettings.getInstance().getOnDismissCallback();
    }

    @Nullable
    public static OnFinishCallback getOnFinishCallback() {
        return PerSessionSettings.getInstance().getOnFinishCallback();
    }

    @Nullable
    public static OnShowCallback getOnShowCallback() {
        return PerSessionSettings.getInstance().getOnShowCallback();
    }

    public static int getSurveysReshowSessionCount() {
        // A fixed value; it is not read from either store and cannot be changed at runtime.
        return 4;
    }

    public static boolean hasBeenMigrated() {
        if (PersistableSettings.getInstance() == null)
            return false;

        return PersistableSettings.getInstance().hasBeenMigrated();
    }

    public static boolean isAppLive() {
        // Both conditions must hold. Example: with setIsAppLive(true) but
        // setIsAppStoreRatingEnabled(false), the per-session check yields false because an
        // explicit rating flag overrides the live flag. With both true, the result is still false
        // until setIsLiveAppRequestedTrue() has run; nothing shown resets that flag within a
        // session.
        return PerSessionSettings.getInstance().isAppLive() && PerSessionSettings.getInstance().isLiveAppRequested();
    }

    @Nullable
    public static Boolean isAppStoreRatingEnabled() {
        return PerSessionSettings.getInstance().isAppStoreRatingEnabled();
    }

    public static boolean isCustomizationEnabled(){
        // The local flag alone is not enough: the feature must also be reported available by
        // InstabugCore under that key.
        return PerSessionSettings.getInstance().isCustomizationEnabled() && InstabugCore.isFeatureAvailable("VZ_MESSAGES_CUSTOM_APPRATING_UI");
    }

    public static boolean isSurveysAutoShowing() {
        return PerSessionSettings.getInstance().isSurveysAutoShowing();
    }

    public static void markSurveysFilesMigrated() {
        if (PersistableSettings.getInstance() == null)
            return;

        PersistableSettings.getInstance().markSurveysFilesMigrated();
    }

    public static void setCountryInfo(String code) {
        if (PersistableSettings.getInstance() == null)
            return;

        PersistableSettings.getInstance().setCountryCode(code);
    }

    public static void setCountryInfoLastFetch(long time) {
        if (PersistableSettings.getInstance() == null)
            return;

        PersistableSettings.getInstance().setCountryCodeLastFetch(time);
    }

    public static void setIsAppLive(boolean isLiveApp) {
        PerSessionSettings.getInstance().setIsAppLive(isLiveApp);
    }

    public static void setIsAppStoreRatingEnabled(boolean isEnabled) {
        PerSessionSettings.getInstance().setIsAppStoreRatingEnabled(isEnabled);
    }

    public static void setIsLiveAppRequestedTrue() {
        PerSessionSettings.getInstance().setIsLiveAppRequestedTrue();
    }

    public static void setLastFetchedAt(long time) {
        if (PersistableSettings.getInstance() == null)
            return;

        PersistableSettings.getInstance().setLastFetchedAt(time);
    }

    public static void setLastFetchedLocaleCode(String locale) {
        // When the persisted store is unavailable, the locale is dropped silently, even though it
        // would be kept only in per-session memory.
        if (PersistableSettings.getInstance() == null)
            return;

        PerSessionSettings.getInstance().setLastFetchedLocaleCode(locale);
    }

    public static void setOnDismissCallback(OnDismissCallback onDismissCallback) {
        PerSessionSettings.getInstance().setOnDismissCallback(onDismissCallback);
    }

    public static void setOnFinishCallback(OnFinishCallback onFinishCallback) {
        PerSessionSettings.getInstance().setOnFinishCallback(onFinishCallback);
    }

    public static void setOnShowCallback(OnShowCallback onShowCallback) {
        PerSessionSettings.getInstance().setOnShowCallback(onShowCallback);
    }

    public static void setShouldShowSurveysWelcomeScreen(boolean shouldShowSurveysWelcomeScreen) {
        PerSessionSettings.getInstance().setShouldShowSurveysWelcomeScreen(shouldShowSurveysWelcomeScreen);
    }

    public static void setSurveysAutoShowing(boolean isSurveysAutoShowing) {
        PerSessionSettings.getInstance().setSurveysAutoShowing(isSurveysAutoShowing);
    }

    /**
     * Wraps a primitive boolean, so the result is never null, unlike isAppStoreRatingEnabled.
     */
    public static Boolean shouldShowSurveysWelcomeScreen() {
        return PerSessionSettings.getInstance().shouldShowWelcomeScreen();
    }
}
