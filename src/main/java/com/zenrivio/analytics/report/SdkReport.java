package com.zenrivio.analytics.report;

import android.text.TextUtils;

import com.zenrivio.stp.annotation.FindBugsSuppressWarnings;
import com.zenrivio.stp.report.Report;
import com.zenrivio.stp.report.StrictReport;

/**
 * SDK internal report.
 */
public final class SdkReport extends StrictReport {
	/**
	 * The field for an action.
	 */
	public static final String FIELD_ACTION = "hit_action";

	/**
	 * The field for a category.
	 */
	public static final String FIELD_CATEGORY = "hit_category_0";

	/**
	 * The field for a category of index 1.
	 */
	public static final String FIELD_CATEGORY_1 = "hit_category_1";

	/**
	 * The field for a component version.
	 */
	public static final String FIELD_COMPONENT_VERSION = "Component.Version";

	/**
	 * The field for a creation timestamp when the report was created.
	 */
	public static final String FIELD_HIT_CREATION_TIME = "hit_creation_time";

	/**
	 * The field for a desired flag.
	 */
	public static final String FIELD_DESIRED = "desired";

	/**
	 * The field for an event.
	 */
	public static final String FIELD_EVENT = "event";

	/**
	 * The field for a feature.
	 */
	public static final String FIELD_FEATURE = "hit_feature";

	/**
	 * The field for an interactive flag.
	 */
	public static final String FIELD_INTERACTIVE = "hit_engagement_interactive";

	/**
	 * The field for a label.
	 */
	public static final String FIELD_LABEL = "hit_label_0";

	/**
	 * The field for a label with index 1.
	 */
	public static final String FIELD_LABEL_1 = "hit_label_1";

	/**
	 * The field for a label with index 2.
	 */
	public static final String FIELD_LABEL_2 = "hit_label_2";

	/**
	 * The field for a label with index 3.
	 */
	public static final String FIELD_LABEL_3 = "hit_label_3";
	
	/**
	 * The field for a label with index 4.
	 */
	public static final String FIELD_LABEL_4 = "hit_label_4";

	/**
	 * The field for a label with index 5.
	 */
	public static final String FIELD_LABEL_5 = "hit_label_5";	
	

	/**
	 * The field for a screen.
	 */
	public static final String FIELD_SCREEN = "hit_screen";

	/**
	 * The field for a trigger.
	 */
	public static final String FIELD_TRIGGER = "hit_trigger";

	/**
	 * The field for a type.
	 */
	public static final String FIELD_TYPE = "hit_type";

	/**
	 * The field for the name of the API that the report is about.
	 */
	public static final String FIELD_API_NAME = "hit_api_name";

	/**
	 * The field for an event name.
	 */
	public static final String FIELD_EVENT_ID = "hit_event_id";

	/**
	 * The field for a screen type.
	 */
	public static final String FIELD_SCREEN_TYPE = "hit_screen_type";

	/**
	 * The field for the UI the report comes from.
	 */
	public static final String FIELD_UI = "hit_ui";

	/**
	 * The field for a result.
	 */
	public static final String FIELD_RESULT = "hit_result";

	/**
	 * The field for a user-initiated flag.
	 */
	public static final String FIELD_USER_INITIATED = "userInitiated";

	/**
	 * The field for a value.
	 */
	public static final String FIELD_VALUE = "value";

	/**
	 * The field for the name of component.
	 */
	public static final String FIELD_COMPONENT_NAME = "product_component_name";

	/**
	 * The field for a network type.
	 */
	public static final String FIELD_NETWORK_TYPE = "Device_NetworkType";

	/**
	 * The field for Malware Type
	 */
	public static final String FIELD_MALWARE_TYPE = "Product_Detection_MalwareType";

	/**
	 * The field for Malware Name
	 */
	public static final String FIELD_MALWARE_NAME = "Product_Detection_MalwareName";

	/**
	 * The field for Update Version
	 */
	public static final String FIELD_UPDATE_VERSION = "Product_UpdateVersion";

	/**
	 * The field for DAT Version
	 */
	public static final String FIELD_DAT_VERSION = "Product_Scan_DATVersion";

	/**
	 * The field for MCSEngine Version.
	 */
	public static final String FIELD_ENGINE_VERSION = "Product_Scan_MCSEngineVersion";

	/**
	 * The field for product package.
	 */
	public static final String FIELD_PRODUCT_PACKAGE = "Product_Package";

	/**
	 * The field for application name.
	 */
	public static final String FIELD_APP_NAME = "Product_ThirdPartyApp_AppName";

	/**
	 * The field for application package name.
	 */
	public static final String FIELD_APP_PKG = "Product_ThirdPartyApp_AppPackage";

	/**
	 * The field for application version.
	 */
	public static final String FIELD_APP_VER = "Product_ThirdPartyApp_AppVersion";

	/**
	 * The field for License Type.
	 */
	public static final String FIELD_LICENSE_TYPE = "Product_License";

	/**
	 * The field for Alert State.
	 */
	public static final String FIELD_PRODUCT_ALERT_STATE = "Product_AlertState";
	
	/**
	 * The field for subs_plan.
	 */
	public static final String FIELD_SUBS_PLAN = "subs_plan";

	// User related
	public static final String FIELD_USER_REF_ID = "user_ref_id";

	// The field for product_subscription_plan.
	public static final String FIELD_PRODUCT_SUBSCRIPTION_PLAN = "product_subscription_plan";

	// The field for product_environment.
	public static final String FIELD_PRODUCT_ENVIRONMENT = "product_environment";

	// Sub related
	public static final String FIELD_PLAN_CLIENT_CODE = "plan_client_code";
	/**
	 * Field keys are the names under which values are stored in the report, so renaming a
	 * constant's value changes the data that is sent, not just the code.
	 */
	public static final String FIELD_PRODUCT_DATA_SOURCE = "product_data_source";
	public static final String FIELD_PRODUCT_INSTALLATION_DATE = "product_installation_date";
	//Product Version
	public static final String FIELD_PRODUCT_VERSION = "product_version";
	//Product APP ID
	public static final String FIELD_PRODUCT_APP_ID = "product_app_id";
	//Publisher ID
	public static final String FIELD_PUBLISHER_ID = "product_publisher_id";
	//Package ID
	public static final String FIELD_PRODUCT_PACKAGE_ID = "product_package_id";
	//Subscription status
	public static final String FIELD_PRODUCT_SUBSCRIPTION_STATUS = "product_subscription_status";
	//Affiliate ID
	public static final String FIELD_PRODUCT_AFFILIATE = "product_affiliate_id";
	//Product Affiliate code
	public static final String FIELD_PRODUCT_AFFILIATE_CLIENT_CODE = "product_affiliate_client_code";
	//Channel client code
	public static final String FIELD_PRODUCT_CHANNEL_CLIENT_CODE = "product_channel_client_code";
	//Publisher ID Version
	public static final String FIELD_PRODUCT_PUBLISHER_ID_VERSION = "product_publisher_id_version";
	// Sub Reference
	public static final String FIELD_SUB_REF_ID = "sub_ref_id";

	/**
	 * Not set by any Builder method shown; callers supply it through add.
	 */
	public static final String FIELD_TIME = "time";  // timestamp
	public static final String FIELD_USER_SUB_CREATION_MODULE = "user_sub_creation_module";

	/**
	 * The report name for campaigns.
	 */
	public static final String REPORT_CAMPAIGN = "campaign";

	/**
	 * The report name for events.
	 */
	public static final String REPORT_EVENT = "event";

	/**
	 * The report name for screen views.
	 */
	public static final String REPORT_SCREEN = "screen";

	/**
	 * The report name for timings.
	 */
	public static final String REPORT_TIMING = "timing";

	/**
	 * Report Type definition:
	 * <ul>
	 * <li>SCREEN -- report for screen view</li>
	 * <li>EVENT -- report for event</li>
	 * <li>TIMING -- report for timing</li>
	 * <li>CAMPAIGN -- report for campaigns</li>
	 * </ul>
	 */
	public enum TYPE {
		/**
		 * Report for screen view
		 */
		SCREEN(0, REPORT_SCREEN),
		/**
		 * Report for event.
		 */
		EVENT(1, REPORT_EVENT),
		/**
		 * Report for timing.
		 */
		TIMING(2, REPORT_TIMING),
		/**
		 * Report for campaigns.
		 */
		CAMPAIGN(3, REPORT_CAMPAIGN),
		/**
		 * Each constant carries a numeric id and one of the REPORT_ names; check and the Builder
		 * compare only the name, never the id.
		 */
		;

		/**
		 * The integer value: 0 - screen, 1 - event, 2 - timing, 3 - campaign.
		 */
		private final int mId;

		/**
		 * The string value: "screen", "event", "timing", and "campaign".
		 */
		private final String mName;

		// The constructor.
		private TYPE(final int id, final String name) {
			this.mId = id;
			this.mName = name;
		}

		/**
		 * Gets the name of a TYPE.
		 *
		 * @param t
		 *            Given a TYPE enum member.
		 *
		 * @return the string name of the given TYPE.
		 */
		public static String nameOf(final TYPE t) {
			// Gives the same string the Builder passes as the report name, so check matches
			// reports built from this TYPE.
			return t.mName;
		}

		/**
		 * Checks if the report has a type.
		 *
		 * @param report
		 *            Given a report.
		 *
		 * @return true if the report has the type.
		 */
		public final boolean check(final Report report) {
			// A null report, or one with a null or empty name, never matches any TYPE.
			if (report == null)
				return false;
			final String name = report.getName();
			// The comparison is exact and case-sensitive against the REPORT_ name.
			return TextUtils.isEmpty(name) ? false : mName.equals(name);
		}
	}

	/**
	 * Reports start not forced; the flag changes only through setForced and shows in toString.
	 */
	private boolean mForced = false;

	/**
	 * Constructor.
	 *
	 * @param name
	 *            Given a report name.
	 */
	public SdkReport(final String name) {
		super(name);
	}

	public final boolean isForced() {
		return mForced;
	}

	public final void setForced(boolean forced) {
		this.mForced = forced;
	}

	@Override
	public final String toString() {
		return new StringBuilder("SdkReport { ")
				.append("super = ").append(super.toString())
				.append(", ")
				.append("mForced = ").append(mForced)
				.append(" }").toString();
	}

	/**
	 * The Builder class.
	 */
	public static class Builder {
		/**
		 * The report to build.
		 */
		private final SdkReport mReport;

		/**
		 * Constructor.
		 */
		public Builder(final TYPE type) {
			// The report name comes from the TYPE, so TYPE.check on the built report returns true
			// for the same TYPE.
			mReport = new SdkReport(TYPE.nameOf(type));
		}

		/**
		 * Adds a Key-Value pair.
		 *
		 * @param key
		 *            Given a key.
		 * @param value
		 *            Given a value.
		 *
		 * @return the builder itself.
		 */
		public Builder add(final String key, final String value) {
			// Puts any key through putField, including keys without a FIELD_ constant; what a
			// repeated key or a null value does is left to putField.
			mReport.putField(key, value);
			return this;
		}

		/**
		 * Returns the built report.
		 *
		 * @return the built report.
		 */
		@FindBugsSuppressWarnings("EI_EXPOSE_REP")
		public SdkReport build() {
			// Returns the same instance every time, so fields added after build also appear in a
			// report already handed out.
			return mReport;
		}

		/**
		 * Sets an action.
		 *
		 * @param action
		 *            Given an action value.
		 *
		 * @return the builder itself.
		 */
		public Builder setAction(final String action) {
			mReport.putField(SdkReport.FIELD_ACTION, action);
			return this;
		}

		/**
		 * Adds a category.
		 *
		 * @param category
		 *            Given a category value.
		 *
		 * @return the builder itself.
		 */
		public Builder setCategory(final String category) {
			mReport.putField(SdkReport.FIELD_CATEGORY, category);
			return this;
		}

		/**
		 * Adds category_1.
		 *
		 * @param category
		 *            Given a category value.
		 *
		 * @return the builder itself.
		 */
		public Builder setCategory1(final String category) {
			mReport.putField(SdkReport.FIELD_CATEGORY_1, category);
			return this;
		}
		
		/**
		 * Adds creation time of hit.
		 *
		 * @param category
		 *            Given a creation time value.
		 *
		 * @return the builder itself.
		 */
		public Builder setCreationTime(final String category) {
			// Despite the parameter name, this value is stored under FIELD_HIT_CREATION_TIME as a
			// string.
			mReport.putField(SdkReport.FIELD_HIT_CREATION_TIME, category);
			return this;
		}

		/**
		 * Adds a desired boolean value.
		 *
		 * @param desired
		 *            Given a boolean value.
		 *
		 * @return the builder itself.
		 */
		public Builder setDesired(final boolean desired) {
			// Booleans are stored as the text "true" or "false", as from String.valueOf.
			mReport.putField(SdkReport.FIELD_DESIRED, String.valueOf(desired));
			return this;
		}

		/**
		 * Adds an event.
		 *
		 * @param event
		 *            Given an event value.
		 *
		 * @return the builder itself.
		 */
		public Builder setEvent(final String event) {
			mReport.putField(SdkReport.FIELD_EVENT, event);
			return this;
		}

		/**
		 * Adds an feature.
		 *
		 * @param feature
		 *            Given a feature value.
		 *
		 * @return the builder itself.
		 */
		public Builder setFeature(final String feature) {
			mReport.putField(SdkReport.FIELD_FEATURE, feature);
			return this;
		}

		/**
		 * Adds an interactive boolean value.
		 *
		 * @param interactive
		 *            Given an interactive value.
		 *
		 * @return the builder itself.
		 */
		public Builder setInteractive(final boolean interactive) {
			// Stored as the text "true" or "false", the same form setDesired uses.
			mReport.putField(SdkReport.FIELD_INTERACTIVE, String.valueOf(interactive));
			return this;
		}

		/**
		 * Adds a label.
		 *
		 * @param label
		 *            Given a label value.
		 *
		 * @return the builder itself.
		 */
		public Builder setLabel(final String label) {
			mReport.putField(SdkReport.FIELD_LABEL, label);
			return this;
		}

		/**
		 * Adds a label 1.
		 *
		 * @param label
		 *            Given a label value.
		 *
		 * @return the builder itself.
		 */
		public Builder setLabel1(final String label) {
			mReport.putField(SdkReport.FIELD_LABEL_1, label);
			return this;
		}

		/**
		 * Adds a label 2.
		 *
		 * @param label
		 *            Given a label value.
		 *
		 * @return the builder itself.
		 */
		public Builder setLabel2(final String label) {
			mReport.putField(SdkReport.FIELD_LABEL_2, label);
			return this;
		}

		/**
		 * Adds a label 3.
		 *
		 * @param label
		 *            Given a label value.
		 *
		 * @return the builder itself.
		 */
		public Builder setLabel3(final String label) {
			mReport.putField(SdkReport.FIELD_LABEL_3, label);
			return this;
		}

		/**
		 * Adds a label 4.
		 *
		 * @param label
		 *            Given a label value.
		 *
		 * @return the builder itself.
		 */
		public Builder setLabel4(final String label) {
			mReport.putField(SdkReport.FIELD_LABEL_4, label);
			return this;
		}

		/**
		 * Adds a label 5.
		 *
		 * @param label
		 *            Given a label value.
		 *
		 * @return the builder itself.
		 */
		public Builder setLabel5(final String label) {
			mReport.putField(SdkReport.FIELD_LABEL_5, label);
			return this;
		}


		/**
		 * Adds a screen.
		 *
		 * @param screen
		 *            Given a screen value.
		 *
		 * @return the builder itself.
		 */
		public Builder setScreen(final String screen) {
			mReport.putField(SdkReport.FIELD_SCREEN, screen);
			return this;
		}

		/**
		 * Adds a trigger.
		 *
		 * @param trigger
		 *            Given a trigger value.
		 *
		 * @return the builder itself.
		 */
		public Builder setTrigger(final String trigger) {
			mReport.putField(SdkReport.FIELD_TRIGGER, trigger);
			return this;
		}

		/**
		 * Adds a type.
		 *
		 * @param type
		 *            Given a type value.
		 *
		 * @return the builder itself.
		 */
		public Builder setType(final String type) {
			mReport.putField(SdkReport.FIELD_TYPE, type);
			return this;
		}

		/**
		 * Adds a userInitiated boolean value.
		 *
		 * @param userInitiated
		 *            Given a boolean value.
		 *
		 * @return the builder itself.
		 */
		public Builder setUserInitiated(final boolean userInitiated) {
			// Stored as "true" or "false" under the key userInitiated, whose casing differs from
			// the hit_ fields.
			mReport.putField(SdkReport.FIELD_USER_INITIATED, String.valueOf(userInitiated));
			return this;
		}

		/**
		 * Sets the API name.
		 */
		public Builder setApiName(final String apiName) {
			mReport.putField(SdkReport.FIELD_API_NAME, apiName);
			return this;
		}

		/**
		 * Sets the event name.
		 */
		public Builder setEventName(final String eventName) {
			mReport.putField(SdkReport.FIELD_EVENT_ID, eventName);
			return this;
		}

		/**
		 * Sets the feature name (the same field as {@link #setFeature}).
		 */
		public Builder setFeatureName(final String featureName) {
			mReport.putField(SdkReport.FIELD_FEATURE, featureName);
			return this;
		}

		/**
		 * Sets the screen type.
		 */
		public Builder setScreenType(final String screenType) {
			mReport.putField(SdkReport.FIELD_SCREEN_TYPE, screenType);
			return this;
		}

		/**
		 * Sets the UI name.
		 */
		public Builder setUi(final String ui) {
			mReport.putField(SdkReport.FIELD_UI, ui);
			return this;
		}

		/**
		 * Sets the result.
		 */
		public Builder setResult(final String result) {
			mReport.putField(SdkReport.FIELD_RESULT, result);
			return this;
		}

		/**
		 * Adds a value.
		 *
		 * @param value
		 *            Given a value.
		 *
		 * @return the builder itself.
		 */
		public Builder setValue(final String value) {
			mReport.putField(SdkReport.FIELD_VALUE, value);
			return this;
		}
	}
}
