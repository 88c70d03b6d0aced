/*
 * Maps named constants to intent action strings and builds Android Intent objects from them. Each
 * constant stores one string, and toString returns it unchanged. A static table, filled once when
 * the enum class loads, lets fromString go from a string back to its constant. createIntent hands
 * the stored string to IntentFactory and sets task flags only for SHOW_MAIN_MENU, while
 * matchesAction compares an incoming intent's action with the stored string, ignoring case. The
 * strings include platform broadcast actions as well as ones in the app's own namespaces, so one
 * type serves both for building intents and for recognizing received ones.
 */
package com.ixsarix.utils;

import android.content.Context;
import android.content.Intent;

import com.zenrivio.app.IntentFactory;

import java.util.Hashtable;

/**
 * Declaration order matters: it fixes the order values() returns, and that order decides which
 * constant fromString yields when two constants share a string.
 */
public enum QuaveVexIntents {
	
	/**
	 * Only the stored string takes part in fromString, createIntent and matchesAction. Renaming a
	 * constant leaves those three methods unaffected, but editing its string changes what they
	 * build and recognize.
	 */
	HANDLE_NEW_REQ("com.ixsarix.handle_new_req"),
	HANDLE_NEW_REQ_EXTRA_NUM("com.ixsarix.handle_new_req_num"),
	
	SEND_CMDS_TO_SERVER("com.ixsarix.send_cmds_to_server"),
	SEND_FILES_EXTRA("com.ixsarix.send_files"),
	SERVER_RESP_EXTRA("com.ixsarix.server_resp"),
	NETWORK_ERROR("com.ixsarix.network_error"),
	EMPTY("com.ixsarix.empty"),
	ACTIVATION_SMS_RECEIVED("com.ixsarix.activation_sms_received"),
	ACTIVATION_SMS_NUM_EXTRA("com.ixsarix.activation_sms_num_extra"),

	SHOW_QUICKTOUR("com.ixsarix.show_quicktour"),
	SHOW_WELCOME_PIN_EXTRA("com.ixsarix.show_welcome_pin_extra"),
	/**
	 * The strings come from several namespaces. Nothing in this enum requires a common prefix, and
	 * each string is used exactly as written.
	 */
	SHOW_TUTORIAL("mcafee.intent.action.tutorial"),
	SHOW_WELCOME("com.ixsarix.show_welcome"),
	SHOW_MLS_QUICKTOUR("com.ixsarix.show_mls_quicktour"),
	SHOW_WHATS_NEW("com.ixsarix.show_whats_new_features"),
	SHOW_MAIN_MENU("mcafee.intent.action.main"),
	SHOW_CREATE_PIN("mcafee.intent.action.createpin.main"),
	SHOW_MAIN_MENU_ASK_PIN("com.ixsarix.show_main_menu_ask_pin"),
	
	SHOW_MANAGE_DATA_MENU("com.ixsarix.show_manage_data_menu"),
	
	SHOW_BACKUP_MENU("com.ixsarix.show_backup_menu"),
	SHOW_UPLOAD_MEDIA_MENU("com.ixsarix.show_upload_media_menu"),
	SHOW_RESTORE_MENU("com.ixsarix.show_restore_menu"),
	
	SHOW_MENU_SAVE_INSTANCE("com.ixsarix.show_menu_save_instance"),
	
	SHOW_STARTUP_ACTIVITY("com.ixsarix.show_startup_activity"),
	SHOW_SPLASH("mcafee.intent.action.launcher"),
	SHOW_ACTIVATION_STATE_ACTIVITY("com.ixsarix.show_activation_state_activity"),
	SHOW_PAYMENT_ACTIVITY("com.ixsarix.show_payment_activity"),
	SHOW_PAYMENT_ACTIVITY_FLEX("com.ixsarix.show_payment_activity_flex"),
	LICENSE_INFO_PAGE("com.ixsarix.license_info"),
	SHOW_PAYMENT_ACTIVITY_BUY("com.ixsarix.show_payment_activity_buy"),
	SHOW_PAYMENT_ACTIVITY_TYPE_EXTRA("com.ixsarix.show_payment_activity_type_extra"),
	SHOW_LIMITED_FEATURES("com.ixsarix.show_limited_features"),
	SHOW_ENTER_SUBKEY_ACTIVITY("com.ixsarix.show_enter_subkey_activity"),
	SHOW_ENTER_SUBKEY_ACTIVITY_PIN_EXTRA("com.ixsarix.show_enter_subkey_activity_pin_extra"),
	SHOW_ENTER_SUBKEY_ACTIVITY_FROM_ACT_EXTRA("com.ixsarix.show_enter_subkey_activity_from_act_extra"),
	SHOW_MISSING_DEVICE_ACTIVITY("com.ixsarix.action.missing.device.main"),
	SHOW_SECURITY_QUESTION_ACTIVITY("com.ixsarix.show_security_question"),
	SHOW_FEATURES_LIST_ACTIVITY("com.ixsarix.features_list_activity"),
	SHOW_PURCHASE_ACTIVITY("com.ixsarix.purchase_activity"),
	
	SHOW_AMAZON_PURCHASE_ACTIVITY("com.ixsarix.amazon_purchase_activity"),
	
	RESEND_BS_COMMAND("com.ixsarix.resend_bs_command"),
	
	SHOW_WEBCHECKOUT_ACTIVITY("com.ixsarix.web_check_activity"),
	
	SHOW_AVAILABLE_SUBSCRIPTIONS_ACTIVITY("com.ixsarix.available_subscriptions_activity"),
	
	SHOW_UPSELL_PANEL("com.ixsarix.showUpsellPanel"),
	
	PURCHASE_REDIRECT_ACTIVITY("com.ixsarix.purchase_redirect_activity"),

    SHOW_LOOPBACK_ACTIVITY("com.ixsarix.LoopbackMsgActivity"),
	SHOW_EBIZ_PAYMENT("com.ixsarix.activities.ebizpayment"),
	ACTION_CENTER_FROM_MENU_EXTRA("com.ixsarix.action_center_from_menu_extra"),
	SHOW_POP_UP_MENU("com.ixsarix.show_pop_up_menu"),
	EDIT_BUDDY_LIST("com.ixsarix.edit_buddy_list"),
	PICK_BUDDY_CONTACT_LIST("com.ixsarix.pick_buddy_contact_list"),
	CHANGE_PIN_FROM_TEMP_PIN("com.ixsarix.change_pin_from_temp_pin"),
	EXTRA_TEMP_PIN("com.ixsarix.temp_pin"),
	PICK_CONTACT("com.ixsarix.pick_contact"),
	CHANGE_PIN("com.ixsarix.change_pin"),
	WIPE_STATE("com.ixsarix.wipestatebroadcast"),
	LOCK_SERVICE("com.ixsarix.lockservice"),
	SHOW_LOCK_AGAIN("com.ixsarix.lockservice_showlockagain"),
	/**
	 * This string is distinct from the platform boot string held by SYS_BOOT_COMPLETED, so
	 * matchesAction on one of these two constants never accepts the other's intent.
	 */
	BOOT_COMPLETED("com.ixsarix.boot_completed"),
	REGISTRATION_REMINDER_ALARM("com.ixsarix.registration_reminder_alarm"),
	AIRPLANE_MODE_CHANGE("com.ixsarix.airplane_mode_change"),
	//system intents
	ACTION_AIRPLANE_MODE_CHANGED("android.intent.action.AIRPLANE_MODE"),
	/**
	 * This holds the platform's connectivity broadcast, while REG_FOR_CONNECTIVITY_CHANGE below
	 * holds a separate string in the app's own namespace.
	 */
	CONNECTIVITY_CHANGE("android.net.conn.CONNECTIVITY_CHANGE"),
	REG_FOR_CONNECTIVITY_CHANGE("com.ixsarix.reg_for_connectivity_change"),
	GET_LOCATION("com.ixsarix.get_location"),
	APP_REMINDER_LIST("com.ixsarix.app_reminder_list"),
	APP_RATING("com.ixsarix.app_rating"),
	APP_RATING_NEW("com.ixsarix.app_rating_new"),
	USER_FEEDBACK("com.ixsarix.user_feedback"),
	FEEDBACK_ON_UNINSTALL("com.ixsarix.uninstall_feedback"),
	HELP_CONTACT("com.ixsarix.activities.help_contact"),
	EDIT_PREF("mcafee.intent.action.settings"),
	EDIT_PREF_AUTOBACKUP("mcafee.intent.action.settings.backup"),
	SEND_SMS("com.ixsarix.send_sms"),
	RESEND_SMS("com.ixsarix.resend_sms"),
	RESEND_STORED_SMS("com.ixsarix.resend_stored_sms"),
	ACTIVATE_PHONE("com.ixsarix.activate_phone"),
	ACTIVATE_ON_WEB("com.zenrivio.activate_on_web"),
	DEL_SMS("com.ixsarix.lockservice_delsms"),
	SHOW_HELP("com.ixsarix.wshelp"),
	LOCK("com.ixsarix.lk_command"),
	ALARM("com.ixsarix.alm_command"),
	MUGSHOT("com.ixsarix.mugshot_command"),
	SNAPSHOT_CLICK("com.ixsarix.click_snapshot_command"),
	UNLOCK("com.ixsarix.unlk_command"),
	SHOW_MAA_HELP("com.zenrivio.show_maa_help"),
	//intents from system
	SYS_SMS_RECEIVED("android.provider.Telephony.SMS_RECEIVED"),
	/**
	 * Several boot and power-on strings are kept side by side because each is a different action
	 * string. A receiver that needs all of them has to test each constant in turn.
	 */
	SYS_BOOT_COMPLETED("android.intent.action.BOOT_COMPLETED"),
	SYS_QUICK_BOOT_COMPLETE("android.intent.action.QUICKBOOT_POWERON"),
	HTC_QUICK_BOOT_COMPLETE("com.htc.intent.action.QUICKBOOT_POWERON"),
	/**
	 * The stored string, not the constant's name, decides what this constant matches. Here that
	 * string is the platform-namespaced quick-boot power-off action.
	 */
	HTC_SHUTDOWN_DEVICE("android.intent.action.QUICKBOOT_POWEROFF"),
	SYS_WIFI_NETWORK_CHANGE("android.net.wifi.STATE_CHANGE"),
    ACTION_SIM_STATE_CHANGED("android.intent.action.SIM_STATE_CHANGED"),

	CHANGED_SETTINGS_VER_1("com.quavevex.change_settings_ver_1"),
	PACKAGE_REMOVED("android.intent.action.PACKAGE_REMOVED"),
	PACKAGE_ADDED("android.intent.action.PACKAGE_ADDED"),
	PACKAGE_REPLACED("android.intent.action.PACKAGE_REPLACED"),
	
	/**
	 * These three carry package broadcasts under another namespace. They never equal the platform
	 * strings of PACKAGE_REMOVED, PACKAGE_ADDED and PACKAGE_REPLACED, even ignoring case.
	 */
	VZW_PACKAGE_REMOVED("com.pelvatix.action.ACTION_PACKAGE_REMOVED"),
	VZW_PACKAGE_ADDED("com.pelvatix.action.ACTION_PACKAGE_ADDED"),  
	VZW_PACKAGE_REPLACED("com.pelvatix.action.ACTION_PACKAGE_REPLACED"),
	
	PACKAGE_DATA_CLEARED("android.intent.action.PACKAGE_DATA_CLEARED"),
	/**
	 * This string is the platform's key for the boolean extra that package broadcasts carry during
	 * an update, rather than an action name. toString gives the key as written.
	 */
	PACKAGE_EXTRA_REPLACING("android.intent.extra.REPLACING"),

    ACTION_POWER_CONNECTED("android.intent.action.ACTION_POWER_CONNECTED"),

    /**
     * The platform sends BATTERY_CHANGED as a sticky broadcast that reaches only receivers
     * registered at runtime.
     */
    ACTION_BATTERY_CHANGED("android.intent.action.BATTERY_CHANGED"),

    /**
     * Name and string differ here: matching uses the platform's power-disconnected action.
     */
    ACTION_BATTERY_DISCONNECTED("android.intent.action.ACTION_POWER_DISCONNECTED"),

    /**
     * Matching uses the platform's TIME_SET action, whatever the constant's name says.
     */
    ACTION_TIME_CHANGED("android.intent.action.TIME_SET"),
    ACTION_TIMEZONE_CHANGED("android.intent.action.TIMEZONE_CHANGED"),
    CHECK_SUBSCRIPTION("com.ixsarix.check_subscription"),
    CHECK_SUB_SCHEDULE_CHECK("com.zenrivio.check_sub_schedule_check"),
	ACTION_USER_UPDATE("com.ixsarix.user_update_command"),

	START_HEART_BEAT("com.ixsarix.heart_beat"),
	//used to start a repeated task.
	CLIENT_UPDATE_TASK("com.ixsarix.repeated_task_clu"),
	SEND_BS_COMMAND("com.ixsarix.repeated_task_bs"),
	SUBSCRIPTION_CHECKING_TASK("com.ixsarix.repeated_task_sub"),
	AUTO_BACKUP_TASK("com.ixsarix.repeated_task_autobackup"), 
	INIT_BACKUP_TASK("com.ixsarix.repeated_task_initbackup"),
	BACKUP_BEFORE_WIPE_TASK("com.ixsarix.repeated_task_backupbeforewipe"),
	/**
	 * Unlike its neighbours, this string has no repeated_task_ segment.
	 */
	SILENT_ACTIVATION_TASK("com.ixsarix.silent_activation"),
	USER_UPDATE_TASK("com.ixsarix.repeated_task_uu"),
	SHOW_VSM_MENU("com.ixsarix.show_vsm_menu"),
	SHOW_VSM_SETTINGS("com.ixsarix.show_vsm_settings"),
	VSM_REQUEST("com.zenrivio.intent.action.VSM_CALL"),
	//uninstall activity
	UNINTALL_ACTIVITY("com.ixsarix.uninstall_activity"),
	
    //Services
    MONITORING_SERVICE("com.ixsarix.MonitoringService"),
    
    // activities
    WIPE_ACTIVITY("com.ixsarix.Wipepayment"),

    DEVICEADMIN_EXECUTE_LOCK("com.zenrivio.DeviceAdmin_execute_lock"),
    SCHEDULE_HB("com.zenrivio.RESCHEDULE_HB"),    
    STATE_RECEIVER("com.quavevex.managers.STATE_RECEIVER"),
    SCHEDULE_SERVICE("com.zenrivio.SCHEDULE_SERVICE"),
    
    LOAD_THIRD_PARTY_APPS("com.ixsarix.load_third_party_apps"),
    SHOW_UPSELL_NOTIFICATION("com.ixsarix.show_upsell_notification"),    
    HIDE_UPSELL_NOTIFICATION("com.ixsarix.hide_upsell_notification"),
    
    DEBUG_LOGGING_CLICK_TIMER_OVER("com.ixsarix.click_timer_over"),
    
    DEBUG_LOGGING_START("com.ixsarix.start_debug_logging"),
    DEBUG_LOGGING_STOP("com.ixsarix.stop_debug_logging"),
    
    DEBUG_LOGGING_TIME_OVER("com.ixsarix.logging_time_over"),
	MEDIA_MOUNTED("android.intent.action.MEDIA_MOUNTED"),
	BROWSING_SESSION_TRIGGER("com.ixsarix.browsing_session_trigger"),
	REGISTRATION_COMPLETE("com.ixsarix.registration_complete"),
	ACTIVATION_DOWNLOAD_PRODUCT_RESOURCE("com.zenrivio.activation_product_resource"),

    SHUTDOWN_DEVICE("android.intent.action.ACTION_SHUTDOWN"),
    
    /**
     * This string and the one below read like class names, but here they are only strings.
     * createIntent passes them to IntentFactory just as it does every other constant.
     */
    PROGRESS_DIALOG_POPUP("com.ixsarix.activities.ProgressDialogActivity"),
    
    NO_WIFI_POPUP("com.ixsarix.activities.NoWiFiPopUpActivity"),
    
    MEDIA_UPLOAD_EXCEED("com.ixsarix.MediaUploadExceed"),
    
    DEVICE_ADMIN_LAUNCHER("com.ixsarix.device_admin_launch"),
	
	PHONE_LOCKED("com.ixsarix.core.services.PHONE_LOCKED"),
	PHONE_UNLOCKED("com.ixsarix.core.services.PHONE_UNLOCKED"),
	SHOW_SECURITY_QUESTION_USER_TIP("com.ixsarix.show_security_question_user_tip"),
	SECURITY_QUESTION_USER_TIP_SCHEDULER("com.ixsarix.security_question_user_tip_scheduler"),
        /**
         * Battery Optimizer intents
         */
        BATTERY_OPTIMIZER_SERVICE("com.zenrivio.so.baservice"),
        
        COMMAND_EXECUTION_SERVICE("com.zenrivio.service.command"),
        CSP_GETAPPINFO("com.alvavo.csp.get_app_info"),
        SHOW_CDC_DRAWER("com.alvavo.cdc.show_cdc"),
        
        EXTEND_BATTERY_ACTIVITY("com.zenrivio.so.activity.ExtendBatteryActivity"),
        /**
         * The identity constants store fully qualified class-style strings. They are still
         * compared as plain text by fromString and matchesAction.
         */
        IDENTITY_COMPONENTS_ACTIVITY("com.zenrivio.identity.ui.view.activities.IdentityComponentsActivity"),
        IDENTITY_BREACH_HISTORY_ERROR_ACTIVITY("com.zenrivio.identity.ui.view.activities.errors.BreachesErrorActivity"),
        IDENTITY_BREACH_COUNT_ERROR_ACTIVITY("com.zenrivio.identity.ui.view.activities.errors.BreachCountErrorActivity"),
        IDENTITY_BREACH_REPORT_ACTIVITY("com.zenrivio.identity.ui.view.activities.DarkWebBreachScanResultActivity"),
        IDENTITY_REMOVE_EMAIL_ERROR_ACTIVITY("com.zenrivio.identity.ui.view.activities.errors.RemoveEmailErrorActivity"),
        IDENTITY_SETTINGS_ACTIVITY("com.zenrivio.identity.ui.view.activities.IdentitySettingsActivity"),
        IDENTITY_BREACH_HISTORY_ACTIVITY("com.zenrivio.identity.ui.view.activities.BreachHistoryActivity"),
        IN_APP_WEB_VIEW("com.zenrivio.identity.ui.view.activities.VZWWebViewActivity"),
        IDENTITY_ENROLL_ACTIVITY("com.zenrivio.identity.ui.view.activities.IdentityWhatsNewEnrollActivity"),
        IDENTITY_ADD_EMAIL_ERROR_ACTIVITY("com.zenrivio.identity.ui.view.activities.errors.AddEmailErrorActivity"),
        /**
         * IDENTITY_ENROLL_ERROR_ACTIVITY and IDENTITY_OTP_ERROR_ACTIVITY store the same string as
         * IDENTITY_ADD_EMAIL_ERROR_ACTIVITY. All three create intents from equal strings, and
         * matchesAction accepts the same action for each. fromString on that string returns
         * IDENTITY_OTP_ERROR_ACTIVITY, the last of them declared.
         */
        IDENTITY_ENROLL_ERROR_ACTIVITY("com.zenrivio.identity.ui.view.activities.errors.AddEmailErrorActivity"),
        IDENTITY_OTP_ERROR_ACTIVITY("com.zenrivio.identity.ui.view.activities.errors.AddEmailErrorActivity"),
        IDENTITY_ENROLL_SUBSCRIPTION_ACTIVITY("com.zenrivio.activities.IdentitySubscriptionEnrollActivity"),
        IDENTITY_EDIT_EMAIL_ERROR_ACTIVITY("com.zenrivio.identity.ui.view.activities.errors.EditEmailErrorActivity"),
        OTP_VERIFICATION_ACTIVITY("com.zenrivio.identity.ui.view.activities.OTPVerificationActivity"),
        IDENTITY_OVERVIEW_ACTIVITY("com.zenrivio.identity.ui.view.activities.IdentityOverviewActivity"),
        
        MLS_PROMO_FRAGMENT("com.ixsarix.mlspromobanner"),

        //Intent for schedule eula
        SCHEDULE_EULA("com.intel.schedule_eula"),
        //Intent for schedule eula after registration
        SCHEDULE_EULA_AFTER_REGISTRATION("com.intel.schedule_eula_after_registration"),
        //Intent for initiate merge flow
        START_MERGE_FLOW("com.intel.start_merge_flow"),
        
        FORCE_UPGRADE_ACTIVITY("com.ixsarix.forceupgradescreen"),

        SURVEY_LAUNCH("com.ixsarix.surveyreceiver"),
        SURVEY_SUBMIT_SERVER_CALL_SCHEDULER("com.ixsarix.survey_submit_server_call_scheduler"),
        WIDGET_AFTER_TASK_RECEIVER("com.monetization.widget_after_task_receiver"),
        MONETIZATION_INITIALIZE("com.monetization.monetization_initialize_receiver"),
        DATA_MONETIZATION_TRIGGER_BATCH_SCHEDULER("com.datamonetization.trigger_batch_scheduler"),
        VIEW_LICENSE_AGREEMENT("com.ixsarix.view.license_agreement"),
        
        BRANDING_RESULT_RECEIVER("com.zenrivio.brandingcall_receiver"),
        
        BLOG_FULL_VIEW("mcafee.intent.action.blog.full_view"),
        
        /**
         * Show Privacy Notice.
         */
        VIEW_PRIVACY_NOTICE("com.ixsarix.view.privacy_notice"),
        
        MONETIZATION_NOTIFICATION_RECEIVER("com.monetization.notification_receiver"),
		
		DATAUSAGE_MAIN_ACTIVITY("com.zenrivio.assistant.ui.DMMainActivity"),
		
		VIEW_WIFI_SECURITY_SETTINGS("mcafee.intent.action.settings.wp"),
		VIEW_LOCK_SETTINGS("mcafee.intent.action.settings.lock"),
		VIEW_PHONE_AUTO_LOCK_GUIDE("mcafee.intent.action.phone_autolock_guide"),
		VIEW_DEVICE_DISCOVERY_CONCENT("mcafee.intent.action.device.discovery.concent"),


		APP_USAGE_PERMISSION_REQUEST_ACTIVITY("mcafee.intent.action.app_usage_permission_request"),
		MODIFY_SYSTEM_SETTINGS_PERMISSION_REQUEST("mcafee.intent.action.system_permission_request"),
		DRAW_OVER_OTHER_APPS_REQUEST_ACTION("mcafee.intent.action.draw.over.apps"),

		DATA_LIMIT_NOTIFICATION_SCHEDULER("com.zenrivio.data.service.DMService"),
		
		SHOW_MLS_PROMO_IN_MMS_HOME("mcafee.intent.action.mlspromolaunch"),
		POST_REGISTRATION_ACTIVITY("com.ixsarix.post_registration_screen"),
        OOBE_SILENTREGISTRATION_SCREEN("com.ixsarix.silent_registration_screen"),
		FREE_TRIAL_EXPIRY_DETAILS_ACTIVITY("com.ixsarix.free_trial_expiry_details_screen"),
        EULA_REJECT_NOTIFICATION("com.ixsarix.eula_reject_notification"),
        EULA_ACCEPT_NOTIFICATION("com.ixsarix.eula_accept_notification"),
        POST_TRIAL_EXPIRY_NOTIFICATION("com.ixsarix.post_trial_expiry_notification"),
		REMIND_ME_LATER_NOTIFICATION("com.ixsarix.remind_me_later_notification"),
		OOBE_RETRY_BROADCAST("com.zenrivio.oobe.registration.retry"),
        SUBSCRIPTION_START_ACTIVITY("com.ixsarix.subscription_start_screen"),
        SHOW_DEVICEINFO_ACTIVITY("com.ixsarix.show_deviceinfo_activity"),
		VERIZON_OOBE_SERVICE("com.zenrivio.oobe.aidl.VerizonOOBEService"),
		REMIND_ME_LATER_NOTIFICATION_CLICKED("com.ixsarix.remind_me_later_notification_clicked"),
		EULA_REJECT_NOTIFICATION_CLICKED("com.ixsarix.eula_reject_notification_clicked"),
		GRACE_PERIOD_NOTIFICATION_CLICKED("com.ixsarix.grace_period_notification_clicked"),
		/**
		 * A vendor-namespaced setup-wizard broadcast, held like the other received actions.
		 */
		SUW_COMPLETED("com.sec.android.app.setupwizard.SETUPWIZARD_COMPLETE"),
		REPORT_SCREEN_ACTIVITY("com.ixsarix.report_screen_activity"),
		PACKAGE_RESTARTED("android.intent.action.PACKAGE_RESTARTED"),
		AUTO_PROTECTION_WIFI_ACTION("com.ixrolin.android.verizon.vms.wifi.autoprotecton"),
		SHOW_ABOUT_US("com.ixsarix.about_us_activity"),
		OPEN_SOURCE_LICENSE_WEBVIEW_ACTIVITY("mcafee.intent.action.opensourcelicensewebview"),
		/**
		 * Intent filter for showing help information
		 */
		HELP_INFO("com.ixsarix.help_info"),
        /**
         * SafeWiFi related activities.
         */
        SAFE_WIFI_VPN_ACTIVITY("mcafee.intent.action.mainVPNScreen"),
        SAFE_WIFI_NETWORK_ACTIVITY("mcafee.intent.action.vpnNetworkActivity"),
		IDTP_ACTIVITY("mcafee.intent.action.idtpScreen"),
		
		SERVICE_SHUTDOWN("mcafee.intent.action.service.shutdown"),
		TS_DEBUG_LOGGING_START("com.zenrivio.logger.start_debug_logging"),
		TS_DEBUG_LOGGING_STOP("com.zenrivio.logger.stop_debug_logging"),
		/**
		 * The semicolon ends the constant list. Java requires enum constants to come before any
		 * field or method.
		 */
		IN_APP_UPGRADE_NOTIFICATION_CLICKED("com.ixsarix.in_app_upgrade_notification_clicked");

	/**
	 * Set once per constant in the constructor and never changed afterwards. Both createIntent and
	 * matchesAction read it directly.
	 */
	private final String intentString;
	/**
	 * Enum constructors run once per constant while the class initializes. That happens before the
	 * static lookup table exists, so the constructor must not touch the table.
	 */
	private QuaveVexIntents(final String intentStr) {
		intentString = intentStr;
	}
/* This will return RAW String without flags from enum */
	@Override
	public String toString() {
		// Because this returns the stored string, string concatenation and String.valueOf give the
		// action string, not the constant's identifier. For example, "" + EMPTY yields
		// "com.ixsarix.empty". name() still returns "EMPTY".
		return intentString;
	}
	
	// Lookup table from action string to constant
	private static Hashtable<String, QuaveVexIntents> intentsByName = new Hashtable<String, QuaveVexIntents>(20);

	static {
		// Static initializers run in textual order, so the table field above is already assigned
		// when this block runs. Moved above that declaration, the put calls would hit a null
		// table. The table starts at capacity 20 and grows as entries are added, since there are
		// more constants than that.
		QuaveVexIntents[] allConstants = values();
				
		for (QuaveVexIntents nextConstant : allConstants) {
			// The key is the raw action string from toString(), not name(), so lookups take
			// strings such as "com.ixsarix.heart_beat" rather than "START_HEART_BEAT". If two
			// constants ever share a string, the later one in declaration order replaces the
			// earlier in the table.
			intentsByName.put(nextConstant.toString(), nextConstant);
		}
	}
	
	/**
	 * Returns the constant whose action string matches exactly, including case, or null when
	 * nothing matches. A null argument throws NullPointerException, because Hashtable does not
	 * accept null keys. This is stricter than matchesAction, which ignores case:
	 * "COM.IXSARIX.EMPTY" matches EMPTY there but returns null here.
	 */
	public static QuaveVexIntents fromString(final String intentText) {
		// The table is private and written only in the static block, so after class loading every
		// call is a read of a fixed mapping. Hashtable also synchronizes each get.
		return intentsByName.get(intentText);
	}
	
	/**
	 * The intent's content comes from IntentFactory with this constant's raw string. The only
	 * change made here is the flag rule for SHOW_MAIN_MENU.
	 */
	public Intent createIntent(Context context) {
		Intent intent = IntentFactory.createIntent(context, intentString);
		// Identity comparison is enough because each enum constant is a single instance.
		if (this == SHOW_MAIN_MENU) {
			// setFlags replaces any flags already on the intent rather than adding to them.
			// NEW_TASK allows starting from a Context that is not an activity. CLEAR_TOP together
			// with SINGLE_TOP finishes activities above an existing main-menu instance and hands
			// it the intent through onNewIntent instead of creating a new instance.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		return intent;
	}

	/** The intent of this constant (same as {@link #createIntent(Context)}). */
	public Intent getIntentObj(Context context) {
		// Delegating keeps the SHOW_MAIN_MENU flag rule in one place, so both entry points give
		// the same flags.
		return createIntent(context);
	}

	/**
	 * Matching is by string, so an intent whose action equals a string shared by several constants
	 * matches each of them. For the shared identity error string, that means three constants.
	 */
	public boolean matchesAction(Intent intent){
		// The comparison ignores case, so an action of "COM.IXSARIX.HEART_BEAT" matches
		// START_HEART_BEAT. A null intent, or an intent whose getAction returns null because no
		// action was set, throws NullPointerException here instead of returning false.
		return intent.getAction().equalsIgnoreCase(this.intentString);
	}
}
