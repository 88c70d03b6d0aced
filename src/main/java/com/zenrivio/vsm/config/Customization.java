/*
 * Declares the abstract source of per-build settings: on/off feature flags and string values, each
 * enum constant carrying its own default. getInstance lazily creates one shared
 * DefaultCustomization, and callers query it through isFeatureEnabled and getString.
 */
package com.zenrivio.vsm.config;

import android.content.Context;

/**
 * This class is used to enabled or disabled a feature or a string according to different customization.
 */
public abstract class Customization {
    /**
     * Shared singleton; it stays null until the first getInstance call and is never reset here.
     */
    protected static Customization instance = null;

    protected Customization(Context context) {
    }

    /**
     * Synchronized so concurrent first calls create only one instance. The context is used only on
     * that first call, and init is not invoked here.
     */
    public synchronized static Customization getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultCustomization(context);
        }
        return instance;
    }

    public abstract void init(final Context context);
    public abstract boolean isFeatureEnabled(final CustomizedFeature feature);
    public abstract String getString(final CustomizedString string);

    /**
     * Each constant carries a fallback value that getDefault exposes to subclasses.
     */
    public enum CustomizedString {
        URL_HELP(""),
        URL_UPGRADE(""),
        URL_CHECK_UPGRADE("http://www.vendor.example"),
        AUTHORITY_STATUS("com.zenrivio.mss.statusprovider"),
        ACTION_PRVOIDER_CHANGED("com.zenrivio.mss.provider.changed"),
        ACTION_STOP_SCAN("mcafee.mss.intent.action.stopscan");

        private final String mDefault;

        CustomizedString(final String def) {
            mDefault = def;
        }

        protected String getDefault() {
            return mDefault;
        }
    }

    /**
     * Each feature pairs an id with a default on/off state. The ids are distinct powers of two, so
     * any set of them can be OR-ed into one int without overlap.
     */
    public enum CustomizedFeature {
        FEATURE_CHECK_EULA(0x01, false),
        FEATURE_SHOW_DLG_FIRST_UPDATE_PROMPT(0x02, false),
        FEATURE_SHOW_MENU_EULA_ON_ABOUT(0x04, false),
        FEATURE_SHOW_MENU_HELP_ON_MAIN(0x08, false),
        FEATURE_SHOW_TRAY_ICON_ALWAYS(0x10, false),
        FEATURE_SHOW_BTN_OAS_STATUS_ON_MAIN(0x20, false),
        FEATURE_SHOW_BTN_BACK_ON_SCANUPDATE(0x40, false),
        FEATURE_SHOW_IMG_CO_BRANDING(0x80, false),
        FEATURE_SUPPORT_CONTENT_PROVIDER(0x200, false),
        FEATURE_SUPPORT_SCHEDULE_UPGRADE(0x400, false),
        FEATURE_SUPPORT_CHECK_UPGRADE(0x800, false),
        FEATURE_SHOW_SUB_TITLE(0x1000, false),
        FEATURE_SUPPORT_MESSAGE_SCAN(0x2000, true),
        FEATURE_SILENTLY_UPDATE_IN_FIRST_RUN(0x4000, false),
        FEATURE_EXIT_IN_REBOOT_IF_EULA_NOT_ACCEPT(0x8000, false),

        FEATURE_SUPPORT_CLOUD_SCAN(0x10000, false),
        FEATURE_SUPPORT_MULTIPLE_DETECTED(0x20000, false),

        FEATURE_DELETE_PACKAGE_AUTOMATICALLY(0x40000, true),
        FEATURE_DELETE_PUP_PACKAGE_AUTOMATICALLY(0x80000, false),

        FEATURE_SUPPORT_QUARANTINE(0x200000, false);

        private final boolean mDefault;
        private final int mId;

        CustomizedFeature(final int id, final boolean def) {
            mId = id;
            mDefault = def;
        }

        protected boolean isDefaultEnabled() {
            return mDefault;
        }

        protected int getId() {
            return mId;
        }
    }

}
