/*
 * Ties the app-privacy feature to the license state and the device locale. initialize registers
 * this object as a license and locale observer and then calls onLicenseChanged at once.
 * onLicenseChanged compares the licensed flag with featureEnabled and acts only when it changes.
 * On enable it pushes cloud servers, scan options, locale and region into PrivacyManager, runs a
 * one-time migration of legacy settings and starts a scan; on disable it cancels the new-app
 * notification and deactivates PrivacyManager. The locale callback reads featureEnabled to decide
 * whether to reapply the locale.
 */
package com.zenrivio.ap.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import com.zenrivio.android.attributes.AttributeGroup;
import com.zenrivio.android.attributes.AttributeStore;
import com.zenrivio.android.component.Component;
import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.BackgroundTask;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.AppPrivacy.config.ApScanStateStore;
import com.zenrivio.AppPrivacy.config.PrivacyInterval;
import com.zenrivio.AppPrivacy.manager.PrivacyManager;
import com.zenrivio.ap.init.ApInitializer;
import com.zenrivio.ap.managers.ApManager;
import com.zenrivio.ap.managers.ApScanManager;
import com.zenrivio.ap.managers.AppPrivacySettings;
import com.zenrivio.ap.resources.R;
import com.zenrivio.cloudscan.mc20.ReputationConfig;
import com.zenrivio.license.LicenseListener;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.notificationtray.NotificationModel;
import com.zenrivio.schedule.StrictRandomTime;
import com.zenrivio.share.manager.ShareManager;
import com.zenrivio.utils.LocaleChangedManager;
import com.zenrivio.utils.LocaleChangedObserver;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StorageSettings;
import com.ixsarix.utils.CommonPhoneUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class APComponent implements Component, LicenseListener, LocaleChangedObserver {
    private final Context appContext;
    /**
     * Last license result seen; starting at false means the first onLicenseChanged with the
     * feature licensed counts as a change and applies all settings.
     */
    private boolean featureEnabled = false;

    public APComponent(Context appContext, AttributeSet attrs) {
        super();
        // Keeps the application-wide context, so the component never holds on to whatever narrower
        // context it was built with.
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * PrivacyManager is marked active before ApManager is initialized and the settings are pushed;
     * every value is read again on each call, so a later enable reapplies current attribute
     * values.
     */
    private void applyAllSettings() {
        PrivacyManager pm = PrivacyManager.getInstance(appContext);
        pm.setActive(true);
        ApManager.getInstance(appContext).initialize();
        configureCloudServer();
        configureActionServer();
        applyEnhanceScanSetting();
        applyLocale();
        applyPhoneRegion();
        applyActionReportSetting();
    }

    /**
     * Action reporting defaults to enabled when the attribute is absent from the
     * "com.zenrivio.cloudscan" group.
     */
    private void applyActionReportSetting() {
        // When the context or its resources are missing, nothing is pushed and PrivacyManager
        // keeps whatever action-report state it already had.
        if (appContext != null && appContext.getResources() != null) {
            AttributeStore store = new AttributeStore(appContext);
            AttributeGroup group = store.getGroup("com.zenrivio.cloudscan");
            boolean enabled = group.getBoolean("enableActionReport", true);
            if (enabled) {
                PrivacyManager.getInstance(appContext).enableActionReport();
            } else {
                PrivacyManager.getInstance(appContext).disableActionReport();
            }
        }
    }

    /**
     * Enhanced scan defaults to enabled when the attribute is absent from the
     * "com.zenrivio.cloudscan" group.
     */
    private void applyEnhanceScanSetting() {
        if (appContext != null && appContext.getResources() != null) {
            AttributeStore store = new AttributeStore(appContext);
            AttributeGroup group = store.getGroup("com.zenrivio.cloudscan");
            boolean enhance = group.getBoolean("enhanceScanAPI", true);
            if (enhance) {
                PrivacyManager.getInstance(appContext).enableEnhanceScan();
            } else {
                PrivacyManager.getInstance(appContext).disableEnhanceScan();
            }
        }
    }

    /**
     * Reads serverUrl and serverKey from the cloudscan attribute group, falling back to the
     * built-in values, and hands both to PrivacyManager as one entry.
     */
    private void configureCloudServer() {
        AttributeStore store = new AttributeStore(appContext);
        AttributeGroup ag = store.getGroup("com.zenrivio.cloudscan");
        // default server
        String url = ag.getString("serverUrl", "https://appcloud.vendor.example/aa");
        String key = ag.getString("serverKey", "YOUR_SERVER_KEY");

        ReputationConfig.ServerConfigEntry entry = new ReputationConfig.ServerConfigEntry();
        entry.url = url;
        entry.key = key;

        PrivacyManager.getInstance(appContext).setServerConfig(entry);
    }

    /**
     * Same pattern as the cloud server, but with the separate actionServerUrl and actionServerKey
     * attributes, stored through setActionServerConfig.
     */
    private void configureActionServer() {
        AttributeStore store = new AttributeStore(appContext);
        AttributeGroup ag = store.getGroup("com.zenrivio.cloudscan");
        // default server
        String url = ag.getString("actionServerUrl", "https://appcloud.vendor.example/ac");
        String key = ag.getString("actionServerKey", "YOUR_ACTION_SERVER_KEY");

        ReputationConfig.ServerConfigEntry entry = new ReputationConfig.ServerConfigEntry();
        entry.url = url;
        entry.key = key;

        PrivacyManager.getInstance(appContext).setActionServerConfig(entry);
    }

    private void applyPhoneRegion() {
        String affId = CommonPhoneUtils.getAffId(appContext);
        PrivacyManager.getInstance(appContext).setAffId(affId);
    }

    /**
     * Uses the device default unless FORCE_LANG_AND_BRANDING is on and the app locale has the form
     * language-country.
     */
    private void applyLocale() {
        ConfigManager cfg = ConfigManager.getInstance(appContext);

        Locale locale = Locale.getDefault();

        boolean forceLocale = cfg
                .isConfigTrue(ConfigManager.Configuration.FORCE_LANG_AND_BRANDING);
        if (forceLocale) {
            String value = cfg.getAppLocale();
            if (value != null) {
                int pos = value.indexOf('-');
                // The split is at the first dash: "fr-CA" gives pos 2, language "fr" and country
                // "CA". "-CA" (pos 0), "fr-" (dash last) and "fr" (no dash) are rejected and keep
                // the device default. "fr-CA-x" gives country "CA-x".
                if (pos != -1 && pos != 0 && pos < value.length() - 1) {
                    String localeLang = value.substring(0, pos);
                    String localeCountry = value.substring(pos + 1);
                    if (localeLang.length() != 0) {
                        locale = new Locale(localeLang, localeCountry);
                    }
                }
            }
        }

        PrivacyManager.getInstance(appContext).setLocale(locale);
    }

    /**
     * Migrates settings of legacy versions once.
     */
    private void migrateLegacySettings() {
        // The whole migration is skipped once PrivacyManager reports itself initialized; the
        // reminder is read before the preferences, and the migrated flag is set only after both
        // steps return.
        PrivacyManager pm = PrivacyManager.getInstance(appContext);
        if (pm == null) {
            return;
        }

        if (pm.isInitialized()) {
            return;
        }

        readLegacyReminder();
        migrateLegacyPreferences();

        pm.setMigrated(true);
    }

    /**
     * Reads showReminder value from privacydb and save it.
     * After reading the value, delete the privacydb.
     */
    private void readLegacyReminder() {
        // Stays true when the table has no matching row, when its value column is null, or when
        // reading fails.
        boolean showReminder = true;
        SQLiteDatabase db = null;
        Cursor c = null;
        File dbFile = appContext.getDatabasePath("privacydb");
        // With no legacy database this returns before the finally block, so the stored reminder
        // setting is left as it is.
        if (dbFile == null || !dbFile.exists()) {
            return;
        }

        try {
            db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,
                    SQLiteDatabase.OPEN_READONLY);
            // Only the first matching row is used, and its second column (index 1) holds the value
            // text; any text other than "true", ignoring case, parses to false.
            c = db.query("aasetting", null, "settingname = ?",
                    new String[] {
                        "showSettingsReminder"
                    }, null, null, null);

            String value = null;
            if (c.moveToFirst()) {
                if (!c.isNull(1)) {
                    value = c.getString(1);
                }
            }

            if (value != null) {
                showReminder = Boolean.parseBoolean(value);
            }

            if (Logger.isLoggable("APComponent", 3)) {
                Logger.debug("APComponent", "showReminder = " + showReminder);
            }
        } catch (Exception e) {
            Logger.error("APComponent", "", e);
        } finally {
            if (c != null) {
                c.close();
            }

            if (db != null) {
                db.close();
            }

            // Runs on success and on failure: the legacy database is removed and the reminder is
            // saved either way, so a broken database is not read again.
            appContext.deleteDatabase("privacydb");

            AppPrivacySettings mgr = AppPrivacySettings.getInstance(appContext);
            if (mgr != null) {
                mgr.setShowReminder(showReminder);
            }
        }
    }

    /**
     * Migrates legacy preferences from old version.
     */
    private void migrateLegacyPreferences() {
        ApScanStateStore ss = ApScanStateStore.getInstance(appContext);
        if (ss == null) {
            return;
        }

        // This step has its own migrated flag in the scan state store, separate from the
        // PrivacyManager check in migrateLegacySettings.
        if (ss.isMigrated()) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        boolean oas = prefs.getBoolean("aa_settings_realtimescan", true);
        if (Logger.isLoggable("APComponent", 3)) {
            Logger.debug("APComponent", "oas = " + oas);
        }

        // The legacy interval is a number of hours stored as text, defaulting to "24".
        String ossStr = prefs.getString("aa_settings_urldata_interval", "24");
        if (Logger.isLoggable("APComponent", 3)) {
            Logger.debug("APComponent", "ossStr = " + ossStr);
        }

        // Text that does not parse is logged and leaves the daily default of 24.
        int interval = 24;
        try {
            interval = Integer.parseInt(ossStr);
        } catch (Exception e) {
            Logger.error("APComponent", "", e);
        }

        int weekDay = pickRandomWeekDay();
        int startTime = pickRandomStartTime();
        
        // 1: daily scan, 2: weekly scan
        int pi;
        // "0" and "24" map to daily, "168" (24 * 7) to weekly, and any other value, such as "12",
        // falls back to daily.
        switch (interval) {
            case 0:
            case 24:
                pi = 1;
                break;
            case 24 * 7:
                pi = 2;
                break;
            default:
                pi = 1;
                break;
        }

        PrivacyInterval ossConfig = new PrivacyInterval(pi, weekDay, startTime);

        if (Logger.isLoggable("APComponent", 3)) {
            Logger.debug("APComponent", "ossConfig = " + ossConfig);
        }

        ss.setRealtimeEnabled(oas);
        ss.setPrivacyInterval(ossConfig);

        // Removing the legacy keys means a later run reads only defaults; commit writes
        // synchronously before the method returns.
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("aa_settings_urldata_interval");
        editor.remove("aa_settings_realtimescan");
        editor.commit();
    }

    /**
     * Picks random week day In Week scan. The day should be between Sunday(1) and Saturday(7).
     */
    private int pickRandomWeekDay() {
        // 1 + nextInt(7) yields 1 to 7, which lines up with Calendar's SUNDAY (1) through SATURDAY
        // (7).
        Random r = new Random(Calendar.getInstance().getTimeInMillis());
        int day = (1 + r.nextInt(7));
        if (Logger.isLoggable("APComponent", 3)) {
            Logger.debug("APComponent", "Random week day = " + day);
        }
        return day;
    }

    /**
     * Picks random time for scheduling scan. The value represents time in second.
     */
    private int pickRandomStartTime() {
        // Returns seconds: the start hour from resources plus a random offset inside the
        // configured range.
        Resources res = appContext.getResources();
        Random r = new Random(Calendar.getInstance().getTimeInMillis());
        int rr = res.getInteger(R.integer.ap_oss_random_range);
        int sh = res.getInteger(R.integer.ap_oss_start_hour);
        // For example, with a start hour of 1 and a range of 4, rh falls in 0 to 14398 and st
        // lands between 3600 and 17998. The range resource must be at least 1, because nextInt
        // needs a positive bound.
        int rh = r.nextInt(rr * 60 * 60 - 1);
        int st = sh * 60 * 60 + rh;

        if (Logger.isLoggable("APComponent", 3)) {
            Logger.debug("APComponent", "start hour = " + sh);
            Logger.debug("APComponent", "randomTime = " + st);
        }
        AttributeGroup attr = new AttributeStore(appContext).getGroup("com.zenrivio.ap");
        // The strict-random attribute is off by default. When it is set, StrictRandomTime moves the
        // start time off the round five minutes.
        if (attr != null) { // Apply strict random time if enabled.
            final boolean strictRandomTime = attr.getBoolean( "strictRandomTime", false);
            if (strictRandomTime) {
                st = StrictRandomTime.avoidTriggerOnJust30Minutes(st);
            }
        }
        return st;
    }

    /** {@inheritDoc} */
    @Override
    public void onLocaleChanged() {
        // Work is handed to the background executor. A scan starts whether or not the feature is
        // licensed, while the locale is pushed again only when the feature is enabled.
        BackgroundExecutor.submit(new BackgroundTask("AP", "locale_change") {
            @Override
            public void run() {
                ApScanManager.getInstance(appContext).startScan();
                if (featureEnabled) {
                    applyLocale();
                }
            }
        });
    }

    /** {@inheritDoc} */
    @Override
    public void onLowMemory() {
    }

    /** {@inheritDoc} */
    @Override
    public void reset() {
        // remove user data
        Logger.debug("APComponent", "clearUserData()");
        // Clears ApManager user data and the component's config storage but leaves featureEnabled
        // and the PrivacyManager active state unchanged.
        ApManager.getInstance(appContext).clearUserData();
        ApConfigStorage.clear(appContext);
    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return "ap";
    }

    /** {@inheritDoc} */
    @Override
    public void initialize() {
        // Observers are registered before the first onLicenseChanged call, so license or locale
        // changes after that point also reach this component; ApInitializer runs only after the
        // initial license handling.
        LicenseManagerDelegate licenseManager = new LicenseManagerDelegate(appContext);
        licenseManager.registerLicenseObserver(this);
        LocaleChangedManager.getInstance(appContext).addObserver(this);

        onLicenseChanged();

        ApInitializer.initialize(appContext);
    }

    /** {@inheritDoc} */
    @Override
    public void onLicenseChanged() {
        ApManager am = ApManager.getInstance(appContext);
        // The stored license state is pushed to ApManager on every call, even when the feature
        // flag has not changed.
        am.setLicenseState(StorageSettings.getInstance(appContext).getLicenseState());

        Logger.debug("APComponent", "onLicenseChanged");
        LicenseManagerDelegate licenseManager = new LicenseManagerDelegate(appContext);
        boolean sub = licenseManager.isFeatureEnabled(appContext.getString(R.string.feature_aa));
        // Only a real transition acts, so repeated callbacks with the same result do nothing here.
        // The share threshold below, default 5, is still set on every call.
        if (sub != featureEnabled) {
            featureEnabled = sub;
            if (featureEnabled) {
                applyAllSettings();

                migrateLegacySettings();

                ApScanManager.getInstance(appContext).startScan();
            } else {
                // The disable path cancels the new-app notification, using its id from resources,
                // and deactivates PrivacyManager; settings pushed earlier are not cleared.
                NotificationModel notificationModel = NotificationModel.getInstance(appContext);
                int NOTIFY_ID = appContext.getResources().getInteger(R.integer.ap_ntf_new_app_id);
                notificationModel.cancel(NOTIFY_ID);

                PrivacyManager.getInstance(appContext).setActive(false);
            }
        }

        // Share threshold.
        ShareManager.getInstance(appContext).setShareThreshold("ap_share",
                ApConfigStorage.getInt(appContext, "ap_share_threshold", 5));
    }

}
