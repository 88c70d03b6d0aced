/*
 * Asks CSP for this application's info and, on success, takes the client ID and service discovery
 * URLs from the first object of the returned JSON array. A changed client ID is stored, sent to
 * the server in a UU command, and may trigger CDC initialize. A failed call or a rejected response
 * clears the stored client ID and schedules another attempt while retries remain and a network is
 * connected. The enrollment analytics report is sent from doAction at most once per process,
 * guarded by a static flag shared by all instances.
 */
package com.alvavo.csp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.alvavo.csp.reportevent.LoggingEvent;
import com.alvavo.csp.services.CSPScheduledJobService;
import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.network.NetworkChecker;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commandService.CommandSender;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.core.CoreAPI;
import com.zenrivio.csp.core.result.GetAppInfoResult;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.settings.PreferenceHelper;
import com.zenrivio.report.Report;
import com.zenrivio.report.ReportClient;
import com.zenrivio.report.ReportTrackerImpl;
import com.zenrivio.report.factory.ReportFactory;
import com.zenrivio.utils.AlarmUtils;
import com.zenrivio.utils.JobUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.DateFormatter;
import com.ixsarix.utils.QuaveVexIntents;
import com.ixsarix.utils.QuaveVexJob;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CSPGetAppInfoTask extends CSPTask<GetAppInfoResult> {

	private static final String TAG = "CSPGetAppInfoTask";

	private PolicyManager mPolicyManager;

	/**
	 * These fragments are spliced into hand-built JSON by setupGetAppInfoTask. The quote before
	 * application_id is supplied there, not here.
	 */
	private final static String GETAPPINFO_APP_ID = "application_id\":\"";

	private final static String GETAPPINFO_OPCODE = "get";

	private final static String GETAPPINFO_DEVICE_ID_CALLBACK = "\"device_id_callback\": \"";

	public CSPGetAppInfoTask(Context context) {
		super(context);
		mPolicyManager = PolicyManager.getInstance(context);
	}

	@Override
	protected GetAppInfoResult doAction(CspApiClient client) {

		ConfigManager mConfigManager = ConfigManager
				.getInstance(getApplicationContext());

		String params = setupGetAppInfoTask(
				mConfigManager.getCspApplicationId(), GETAPPINFO_OPCODE);
		// The result's final outcome arrives later through CSPTask's callback, which then calls
		// onTaskFinished.
		GetAppInfoResult bbr = (GetAppInfoResult) CoreAPI.SERVICES.getAppInfo(client, params);
		// Log only for the first attempt
		if (!mEventReported.getAndSet(true)) {
			eventReport();
		}
		return bbr;
	}

	@Override
	protected void onTaskFinished(final GetAppInfoResult bbr) {
		boolean res = (bbr != null) && (bbr.getStatus().isSuccess());
		if (Logger.isLoggable(TAG, 3)) {
			Logger.debug(TAG, "onTaskFinished() = " + res);
		}

		if (res) {
			String response = bbr.getResponse();
			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "CSP getAppInfo response = " + response);
			}
			// A response that applyAppInfo rejects falls through to the reschedule, exactly like a
			// failed call.
			if (applyAppInfo(response)) {
				return;
			}
		}
		rescheduleGetAppInfoTask();
	}

	/**
	 * Static, so it is shared by every instance and stays set for the life of the process.
	 */
	private static AtomicBoolean mEventReported = new AtomicBoolean(false);
	/**
	 * Sends the lifecycle_csp_enrollment event only when the report client is enabled, adding
	 * fields about activation channel, affiliate, package, license and branding.
	 */
	private void eventReport() {
		Context context = getApplicationContext();

		ReportClient cli = new ReportTrackerImpl(context);

		if (cli.isEnabled()) {
			Report r = ReportFactory.create("event");
			r.putField("event", "lifecycle_csp_enrollment");
			r.putField("category", "Lifecycle");
			r.putField("action", "Enrollment Successful");
			r.putField("feature", "General");
			r.putField("interactive", String.valueOf(false));

			String iid = null;
			BrandingStore brandingstore = (BrandingStore) new StorageManagerDelegate(context)
					.getStorage("branding.referrer");
			String channelFlow = null;

			if (brandingstore != null) {
				iid = brandingstore.getString("iid", "");
				if (!TextUtils.isEmpty(iid)) {
					channelFlow = "Install ID";
					r.putField("Product_Channel_ActivationFlow", channelFlow);
				}
			}

			// Without an install ID the activation flow is taken from config: FORCE_REGISTRATION
			// true gives "Forced Registration", false gives "Frictionless". If ConfigManager is
			// null, no flow field is added.
			if (TextUtils.isEmpty(iid)) {
				ConfigManager configManager = ConfigManager
						.getInstance(context);
				if (configManager != null) {
					if (configManager
							.getBooleanConfig(ConfigManager.Configuration.FORCE_REGISTRATION)) {
						channelFlow = "Forced Registration";
						r.putField("Product_Channel_ActivationFlow", channelFlow);
					} else {
						channelFlow = "Frictionless";
						r.putField("Product_Channel_ActivationFlow", channelFlow);
					}
				}
			}

			String affId = ConfigManager.getInstance(context).getStringConfig(
					ConfigManager.Configuration.AFFID_SKU_PAIR);
			if (!TextUtils.isEmpty(affId)) {
				r.putField("Product_Affiliate", affId);
				Logger.debug("report lifecycle_csp_enrollment", "affid: "
						+ affId);
			} else {
				Logger.debug("report lifecycle_csp_enrollment",
						"Can't get affid.");
			}
			
			String package_id = ConfigManager.getInstance(context)
					.getAffidSkuId();
			if (!TextUtils.isEmpty(package_id)) {
				r.putField("Product_Package", package_id);
			}

			String license = null;
			LicenseManager licenseman = new LicenseManagerDelegate(
					context);
			// Subscription type maps as 2 to "Free", 1 to "Trail", 3 or 4 to "Paid" and 0 to "Not
			// Set". Any other value leaves Product_License out of the report.
			int state = licenseman.getSubscriptionType();
			if (state == 2) {
				license = "Free";
				r.putField("Product_License", license);
			} else if (state == 1) {
				license = "Trail";
				r.putField("Product_License", license);
			} else if (state == 3 || state == 4) {
				license = "Paid";
				r.putField("Product_License", license);
			} else if (state == 0) {
				license = "Not Set";
				r.putField("Product_License", license);
			}

			if (brandingstore != null) {
				String bid = brandingstore.getString("bid", "");
				if (!TextUtils.isEmpty(bid)) {
					r.putField("Product_Channel_Branding",
							bid);
				}
			}
			cli.report(r);
		}
	}

	/**
	 * Returns true once a non-empty client ID is accepted and false otherwise, reporting exception
	 * codes 1009 for empty input, 1010 for an empty client ID and 1012 for unparsable JSON.
	 */
	private boolean applyAppInfo(final String params) {
		if (TextUtils.isEmpty(params)) {
			reportEvent(false,"CSP getAppInfo is returning empty JSON", "1009");
			return false;
		}

		Context context = getApplicationContext();
		try {
			JSONArray jsonArray = new JSONArray(params);
			// An empty array, or a first element that is not an object, throws JSONException and
			// ends up as code 1012.
			JSONObject jsonObject = jsonArray.getJSONObject(0);

			if (Logger.isLoggable(TAG, 3)) {
				Logger.debug(TAG, "applyAppInfo: " + jsonObject);
			}
			
			// getString throws when the key is absent, which is also reported as 1012.
			String newClientId = jsonObject.getString(CSP_CLIENT_ID);
			if (TextUtils.isEmpty(newClientId)) {
				reportEvent(false,"CSP getAppInfo is returning empty client ID" ,"1010");
				return false;
			}
			// Update SD URL
			String serviceDiscoveryURL = jsonObject.getString(SERVICE_DISCOVERY_URLS);
			// The URLs are stored even when empty. An empty value only reports 1011 and does not
			// make this method fail.
			PolicyManager.getInstance(context).setServiceDiscoveryUrls(serviceDiscoveryURL);

			if(TextUtils.isEmpty(serviceDiscoveryURL)){
				reportEvent(false,"CSP getAppInfo is returning empty SD URLs", "1011");
			}

			boolean enrolled = PreferenceHelper.getBoolean(context,
					"user_registered");
			// Enrollment data is sent only while the user_registered preference is false.
			if (!enrolled) {
				CSPUtility.invokeSetEnrollmentData(context);
			}
			reportEvent(true, "", "");
			String oldClientId = mPolicyManager.getCspClientId();
			// For example, a stored "abc" and a new "abc" change nothing, while a new "abd" is
			// stored and sent. Because rescheduling clears the stored ID to "", the first success
			// after a failure always counts as a change.
			boolean clientIdChanged = !oldClientId.contentEquals(newClientId);
			if (clientIdChanged) {
				mPolicyManager.setCspClientId(newClientId);
				sendCSPClientIdInUUCommand();
			}
			return true;
		} catch (JSONException e) {
			Logger.debug(TAG, "Exception in parsing JSON response:" + e);
			reportEvent(false,"CSP getAppInfo is returning invalid JSON", "1012");
			return false;
		}
	}

	/**
	 * Sends only when the user is registered and the stored client ID is non-empty. The UU command
	 * is sent once, without forcing a connection, saving or retrying.
	 */
	private void sendCSPClientIdInUUCommand() {
		Context context = getApplicationContext();
		String clientId = mPolicyManager.getCspClientId();
		if (PreferenceHelper.getBoolean(context,
				"user_registered")) {
			
			// Send client id in UU command
			if (TextUtils.isEmpty(clientId)) {
				return;
			}

			Command command = CommandManager
					.getInstance(context).createCommand(UU_COMMAND);
			Logger.info(TAG,
					"Sending CSP client ID in UU command: " + clientId);

			command.putField("csp_id", clientId);
			boolean forceConnect = false;
			boolean saveCommand = false;
			boolean retry = false;

			CommandSender commandSender = new CommandSender(context, forceConnect);
			if (Logger.isLoggable(TAG, 3))
				Logger.debug(TAG, "User Update command = "
						+ command.toString());

			commandSender.addCommand(command);
			commandSender.sendCommands(saveCommand, retry, false);

			boolean isCdcDrawerEnabled = ConfigManager.getInstance(context)
					.getBooleanConfig(ConfigManager.Configuration.IS_CDC_DRAWER_ENABLED);
			Logger.info(TAG,
					"For CDCInitialize: Is the drawer enabled? "
							+ isCdcDrawerEnabled);
			if (isCdcDrawerEnabled) {
				// CDC initialize runs only after a client ID change, and it needs a non-empty
				// client ID in its own request.
				CSPUtility.invokeCDCInitialize(context);
			}
		}
	}
	
	/**
	 * Clearing the client ID first makes the next accepted response count as a change. A retry is
	 * scheduled only while retries remain and Wi-Fi or mobile data is connected; otherwise nothing
	 * further is scheduled from here. Each retry uses up one count, so 3 left becomes 2.
	 */
	private void rescheduleGetAppInfoTask() {
        Context context = getApplicationContext();
        
        // clear the stored client ID
        mPolicyManager.setCspClientId("");

        if (mPolicyManager.getAppInfoRetriesLeft() > 0) {
            NetworkChecker nc = new NetworkChecker(context);

            if (nc.isWifiConnected() || nc.isMobileConnected()) {
                mPolicyManager
                        .setAppInfoRetriesLeft(mPolicyManager
                                .getAppInfoRetriesLeft() - 1);
                ConfigManager conf = ConfigManager
                        .getInstance(context);
                int retryInterval = conf.getCspGetAppInfoRetryInterval();

                Logger.info(TAG,
                        "Rescheduling GetAppInfo");

                // From Android O a job is scheduled under the CSP_GETAPPINFO job ID. Older
                // versions use an alarm that starts the service.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    Logger.debug(TAG, "COMMAND rescheduleGetAppInfoTask()" + QuaveVexJob.CSP_GETAPPINFO.name()
                            + QuaveVexJob.CSP_GETAPPINFO.getId() + " at " + DateFormatter.formatDateTime(context, (SystemClock.elapsedRealtime() + retryInterval)));
                    JobUtils.scheduleJob(context, CSPScheduledJobService.class, QuaveVexJob.CSP_GETAPPINFO.getId(), retryInterval, true, false, 1);                    
                } else {
                    PendingIntent getAppInfoIntent = PendingIntent.getService(context, 0,
                            QuaveVexIntents.CSP_GETAPPINFO.createIntent(context),PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager mgrGetAppInfo = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // Cancelling the matching PendingIntent first replaces any earlier pending
                    // alarm, so only one retry is outstanding.
                    mgrGetAppInfo.cancel(getAppInfoIntent);
                    if (getAppInfoIntent != null) {
                        // The interval is added to elapsedRealtime, which is in milliseconds. For
                        // example, an interval of 60000 fires about one minute from now.
                        // ELAPSED_REALTIME alarms do not wake a sleeping device.
                        AlarmUtils.set(mgrGetAppInfo, AlarmManager.ELAPSED_REALTIME, retryInterval + SystemClock.elapsedRealtime(),
                                getAppInfoIntent);
                    }
                }
            }
        }
    }

	/**
	 * The exception path uses eventDescription as the message and errorDetail as the code, so
	 * callers pass the numeric code as the third argument.
	 */
	private void reportEvent(Boolean result, String eventDescription ,
	        String errorDetail) {
		if (result) {
			CSPUtility.invokeReportEvent(getApplicationContext(),
					setupLogEvent("Generated client id." ));
		} else {
			CSPUtility.invokeReportEvent(getApplicationContext(),
					setupExceptionEvent(eventDescription, 
					        errorDetail
							));
		}
	}

	/*
	 * Setup getAppInfo log event
	 */
	private String setupLogEvent(String message) {
		final LoggingEvent logEventbuilder = new LoggingEvent();
		return logEventbuilder.toJSONString(
				getApplicationContext(),
				ConfigManager.getInstance(getApplicationContext())
						.getCspApplicationId(), "getAppInfo", message,
				CSPReportEventTask.EventType.log.name(), "Log", "");
	}

	/*
	 * Setup getAppInfo exception event
	 */
	private String setupExceptionEvent(String eventDescription , 
	        String errorDetail) {
		final LoggingEvent logEventbuilder = new LoggingEvent();
		return logEventbuilder.toJSONString(
				getApplicationContext(),
				ConfigManager.getInstance(getApplicationContext())
						.getCspApplicationId(), "getAppInfo", eventDescription,
				CSPReportEventTask.EventType.exception.name(), "Exception",
				errorDetail);
	}
	
	@SuppressWarnings("unused")
    private String setupExceptionEventWithStackTrace(String eventDescription , 
            String errorDetail , String stackTrace) {
        final LoggingEvent logEventbuilder = new LoggingEvent();
        return logEventbuilder.toJSONString(
                getApplicationContext(),
                ConfigManager.getInstance(getApplicationContext())
                        .getCspApplicationId(), "getAppInfo", eventDescription,
                "", CSPReportEventTask.EventType.exception.name(), "Exception",
                errorDetail, stackTrace);
    }
	
	/**
	 * Builds the request by string concatenation. For an id of A1 and op get it yields
	 * {"application_id":"A1","op": "get","device_id_callback": "…"}, where the callback is the
	 * string form of QuaveVexIntents.CSP_GETAPPINFO.
	 */
	private static String setupGetAppInfoTask(final String id, final String op) {
		String params = "{\"" + GETAPPINFO_APP_ID + id + "\",\"op\": \"" + op + "\","
				+ GETAPPINFO_DEVICE_ID_CALLBACK
				+ QuaveVexIntents.CSP_GETAPPINFO.toString() + "\"";

		params = params + "}";
		return params;
	}

	/**
	 * These are keys read from the first object of the getAppInfo response array.
	 */
	private static final String CSP_CLIENT_ID = "deviceid";
	private static final String SERVICE_DISCOVERY_URLS = "urls";
	private static final String UU_COMMAND = "UU";

}
