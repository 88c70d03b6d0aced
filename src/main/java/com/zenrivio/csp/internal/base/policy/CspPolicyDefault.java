/*
 * Builds the fallback policy used when no stored policy is available, and answers fixed per-app
 * questions from hard-coded app id lists. getDefaultPolicy wraps the settings from
 * getProductionPolicy in a policy tagged version "1.0" and id "DEFAULT_PROD", and isDefaultPolicy
 * recognises a policy by that same id. The app id checks need no setup: isCspCoreApp fills its
 * lookup map on first use and reuses it on later calls.
 */
package com.zenrivio.csp.internal.base.policy;

import com.zenrivio.csp.internal.base.logging.Tracer;
import com.zenrivio.csp.internal.constants.CspFeature;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CspPolicyDefault {
	private static final String TAG = CspPolicyDefault.class.getSimpleName();
	/**
	 * Filled only by isCspCoreApp, with each key equal to its value and both lowercased; only key
	 * membership is ever read.
	 */
	private HashMap<String, String> cspApps;

	/**
	 * The result does not depend on appid; each call builds a new policy object and a new settings
	 * object, so callers may change the result without affecting later calls.
	 */
	public CspPolicySerializer getDefaultPolicy(String appid) {
		CspPolicySerializer defaultPolicy = new CspPolicySerializer();
		defaultPolicy.setPolicyVersion("1.0");
		defaultPolicy.setPolicyId("DEFAULT_PROD");
		CspPolicyConfigSerializer configSettings = getProductionPolicy();
		defaultPolicy.setGeneralSettings(configSettings);
		return defaultPolicy;
	}

	/**
	 * Interval values are in seconds, as the 86400 marked as 24 hours shows.
	 */
	public CspPolicyConfigSerializer getProductionPolicy() {
		CspPolicyConfigSerializer config = new CspPolicyConfigSerializer();
		config.setPolicyExpiry(9000);
		config.setPolicyRefershInterval(1800);
		config.setCustompolicyRefershInterval(3600);
		config.setAnalyticsServerFlag(1);
		config.setReporteventFlume(3);

		config.setbEnabledEventDataCollection(true);
		config.setbEnabledLogEvent(false);
		config.setbEnabledExceptionEvent(true);
		config.setbEnabledInstruEvent(false);
		config.setbEnabledGenAppEvent(true);
		config.setbEnabledWarningEvent(false);
		config.setbEnabledTrackingEvent(false);


		config.setLogEventUploadInterval(7200);
		config.setExceptionEventUploadInterval(0);
		config.setInstruEventUploadInterval(7200);
		config.setWarningEventUploadInterval(1400);
		config.setGenAppEventUploadInterval(14400);
		config.setTrackingEventUploadInterval(300);
		config.setEnrollmentDataUploadInterval(300);
		config.setMaxNonceCount(10);
		config.setContextEnrollDataChangeDelay(300);
		config.setEnrollmentSyncInterval(300);
		config.setContextDataCollectionInterval(86400); // 24 Hours.

		config.setRetryServerCount(2);
		config.setServerDownTTL(300);

		// A single comma-separated list of parameter names; the extended list below is set to
		// empty text.
		config.setFtParameters("locale,dev_type,os,os_major_ver,os_minor_ver,os_build_num," +
							   "package_id,hw_id,sw_id,oem_manufacturer,oem_model,utcdiff_seconds,timezone,is_tablet");

		config.setFtParametersExtended("");

		// Multi Device support specific parameters.
		config.setTtlDeepSecurity(30);
		config.setTtlDeviceList(30);
		config.setTtlUnprotectedDeviceList(30);
		config.setTtlUpdateDevice(86400);
		config.setTtlDiscoverDevice(30);
		config.setDeviceDiscoveryUploadInterval(86400);
		config.setFirstDeviceUploadttl(900);
		config.setMaxDevicesInUpload(50);
		config.setDeviceHistoryAgeInDays(5);
		config.setMaxDevicesSeenInLastNdays(100);
		config.setMaxDeviceAgeFilterInDays(30);

		config.setMaxDevicesToUploadForCrowdedNetwork(5);
		config.setMaxNetworkCount(5);
		config.setNetworkHeuristics("30,5,1");


		//Exponential Retry specific parameters.
		config.setGenericCacheTaskInterval(1800);
		config.setExponentialRetryStats("300,600,1200,7200");
		config.setEnabledExponentialRetry(false);
		config.setExponentialRetryReportEnabled(true);
		config.setPendingSinceInterval(4);

		//Randomization.
		config.setRandomizationRange("0,4");
		config.setRandomizationFeatureEnabled(false);
		config.setRandomizationReportEnabled(true);

		config.setMessageAckTaskInterval(86400L);
		config.setMessageFlushInterval(86400L);
		// Converts 15 minutes to seconds, which stores 900.
		config.setChannelTaskInterval(TimeUnit.SECONDS.convert(15L, TimeUnit.MINUTES));

		//Size restrictions for report event.
		config.setbEnabledSizeRestriction(true);
		config.setReportRejectedEvent(true);
		config.setMaxBatchUploadSize(1048576);
		config.setMaxPerEventSize(1048576);

		//Logdata restrictions for report event.
		config.setLogDataEnabled(false);
		config.setLogByteCount(1000);

		config.setFunctionCallAggregation(true);
		// Entries are name|value pairs joined by commas, with "default" as one of the names.
		config.setComponentsToFlag("default|2");
		config.setEventTypestothreshold("binary|0,named|0,error|5,default|2");

		//Telemetry specific parameters
		config.setTelemetryUploadInterval(86400); //24 hrs
		config.setTelemetrySyncInterval(1800);

		//Scheduler settings
		config.setSchedulerMinOS("21");
		config.setSchedulerOverrideDeadlineSeconds("600");
		config.setSchedulerNetworkType("-1");
		config.setSchedulerRequiresCharging("false");	//boolean
		config.setSchedulerRequiresBatteryNotLow("false");
		config.setSchedulerPeriodicLatencySecs(1800L);
		config.setSchedulerPeriodicDeadlineSecs(3600L);

		config.setKarmaEnabled(false);

		config.setLifecycleUploadMinTime(3600L); // Default 1 Hour
		config.setLifeCycleUploadEnabled(true);
		config.setMessagingChannelValidatorInterval(86400L); //Default: 24 hours

		// Serializes every field set above and loads the text back into the same object; the
		// key-value items below are added only after this round trip.
		config.loadJSON(config.toJSON());

		config.setKeyvalueItem("re_event_enabled", "0");
		config.setKeyvalueItem("re_event_upload_interval", "7200");
		config.setKeyvalueItem("re_arefilters_blacklist", "0");
		config.setKeyvalueItem("re_modules_filter", "");
		config.setKeyvalueItem("re_regex_filter", "");
		config.setKeyvalueItem("re_upload_url", "");
		config.setKeyvalueItem("re_enable_raw", "0");
		config.setKeyvalueItem("re_enable_jsontoraw", "0");
		config.setKeyvalueItem("re_raw_columnnames", "");

		return config;
	}

	public boolean isAppIdDerivedFromMDC(String appId) {

		// appId must not be null, because equals is called on it; any id outside this list returns
		// true.
		String[] appToBeIgnored = { "eb8e0511-f15f-4b76-93c5-d7363ef0851d", "0d7b72ad-68c7-4e73-91e2-866d2faf8828" };
		for (int i = 0; i < appToBeIgnored.length; i++) {
			if (appId.equals(appToBeIgnored[i]) == true) {
				Tracer.i(TAG, "Don't fallback to mdc for appid: " + appId);
				return false;
			}
		}
		return true;
	}

	public boolean isCspCoreApp(String appId) {
		// The map is rebuilt whenever it is null or empty. Ids are stored in lowercase and appId
		// is lowercased before the lookup, so the match ignores case: "Mdc" and "MDC" both match
		// the "mdc" entry.
		if (cspApps == null || cspApps.size() == 0) {
			cspApps = new HashMap<String, String>();
			cspApps.put("e4924ad0-c513-11e3-be43-ef8523d0c858".toLowerCase(),
					"e4924ad0-c513-11e3-be43-ef8523d0c858".toLowerCase());
			cspApps.put("MDC".toLowerCase(),
					"MDC".toLowerCase());
			cspApps.put("d2a94b5c-2ddd-4917-b9ab-c4c01fcc4a43".toLowerCase(),
					"d2a94b5c-2ddd-4917-b9ab-c4c01fcc4a43".toLowerCase());
		}
		if (cspApps.containsKey(appId.toLowerCase()) == true) {
			return true;
		}
		return false;
	}
	
	public boolean isDefaultPolicy(CspPolicySerializer policy){
		// Returns false for a null policy or a null id; the comparison ignores case, so an id of
		// "default_prod" also counts as the default policy.
		return (policy != null && policy.getPolicyId() !=null && policy.getPolicyId().equalsIgnoreCase("DEFAULT_PROD"));
	}
	
	public boolean isFeatureEnabled(String appId, CspFeature feature) {
		// Any feature other than offline enrollment returns false without logging. For offline
		// enrollment, only the two listed ids return true, matched without regard to case; a null
		// appId returns false, because equalsIgnoreCase is called on the literal.
		if (feature.getFeature() == CspFeature.OFFLINE_ENROLLMENT.getFeature()) {
			if("b2ad1115-45c9-11e4-8a01-005056b7244f".equalsIgnoreCase(appId)) {
				return true;
			} else if("f989723c-3e01-4328-8424-740383c26c11".equalsIgnoreCase(appId)) {
				return true;
			}
			Tracer.i(TAG, "Offline enrollment is not enabled for appid " + appId);
		}
		return false;
	}
}
