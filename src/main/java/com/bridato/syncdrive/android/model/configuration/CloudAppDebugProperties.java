package com.bridato.syncdrive.android.model.configuration;

/**
 * Debug properties used to toggle specific debug modes without recompiling 
 * the code.
 */
public interface CloudAppDebugProperties {
	
	/**	Log output - either file or logcat */
	String LOG_TO_FILE = "log.to.file";
	/**
	 * Property keys read at runtime. Renaming a key breaks any setting that was stored under the
	 * old name.
	 */
	String LOG_TO_LOGCAT = "log.to.logcat";
	String LOG_INCLUDE_LOG_SOURCE = "log.include.log.source";

    /** If set to true, show the hero detected faces */
    String SHOW_HERO_DETECTED_FACES = "showHeroDetectedFaces";

    /**
     * This debug property is used to enable the fullsync optimisation for very big user deviceRepos
     * */
    String FULLSYNC_BIG_REPO_OPTIMISATION_ENABLED = "fullSyncBigRepoOptimisation";

	/**
	 * Keys for test and tuning values. The code here gives no units or defaults.
	 */
	String ANALYTICS_TEST_KEY = "analytics.test.key";

	String CONTACTS_DELETE_NOTIFICATION_THRESHOLD = "contactsDeleteNotificationThreshold";

	String SPLASH_DEBUG_TIME = "splashDebugTime";

    /**
     * System debug option forcing the need to be the default SMS app
     */
    String FORCE_NEED_TO_BE_DEFAULT_SMS_APP = "force.need.to.be.default.sms.app";

    /**
     * Keys that configure client log delivery.
     */
    String CLIENT_EMAIL_RECIPIENT = "clientLoggingEmailRecipient";
    String CLIENT_LOGGING_TIME_OUT = "clientLoggingTimeOut";

    /**
     * The name says the unit is hours.
     */
    String GOOGLE_SOURCE_DELAY_INTERVAL_HOURS = "googleSourceDelayIntervalHours";
}
