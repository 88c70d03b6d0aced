/*
 * Static entry points that start the CSP background tasks (token, CDC initialize, app info, event
 * report, enrollment data), plus helpers that build the culture and package id strings used in
 * event payloads. Each entry point that starts a task calls setupCSPEnvironment first, so the
 * environment URL and the logging flag are applied before the first task is created. That setup is
 * guarded by a shared static flag. Most entry points first require EULA acceptance in
 * PolicyManager and only log when it is missing. Task construction and execute() sit in try blocks
 * that log and swallow any exception, so callers get no error back.
 */
package com.alvavo.csp;

import android.app.job.JobParameters;
import android.content.Context;
import android.text.TextUtils;

import com.alvavo.core.policy.PolicyManager;
import com.alvavo.csp.reportevent.CSPReportEventTask;
import com.zenrivio.android.attributes.AttributeStore;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.commandService.CommandJobServiceBase;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.internal.base.logging.LogUtils;
import com.zenrivio.csp.internal.base.environment.CspEnvironmentStore;
import com.zenrivio.debug.DebugSettings;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;

import java.util.Locale;

public class CSPUtility {
    private static final String TAG = "CSPUtility";
    /**
     * Set by setupCSPEnvironment on its first pass so that later calls skip the setup; volatile
     * makes the write visible to other threads.
     */
    private static volatile boolean sIsCSPEnvironmentInitialized = false;

    private static final String ATTRIBUTE_PATH = "isg.csp";
    private static final String ATTRIBUTE_SD_URL = "sd_url";

    /**
     * Unlike the invoke methods, this starts the task without checking EULA acceptance; the
     * callback is handed to CSPGetTokenTask and nothing is returned here.
     */
    public static void getToken(Context context, String clientId,
                                IResultCallback callback) {
        setupCSPEnvironment(context);
        try {
            new CSPGetTokenTask(context, clientId, callback).execute();
        } catch (Exception e) {
            Logger.debug(TAG, "Exception in starting CSPGetTokenTask thread", e);
        }
    }

    public static void invokeCDCInitialize(Context context) {
        if (PolicyManager.getInstance(context).isEulaAccepted()) {
            setupCSPEnvironment(context);
            try {
                PolicyManager mPolicyMgr = PolicyManager.getInstance(context);
                String cspClientID = mPolicyMgr.getCspClientId();
                // A null or empty client id means the CDC task cannot run, so CSP is switched off
                // in the policy instead.
                if (!TextUtils.isEmpty(cspClientID)) {
                    new CDCInitializeTask(context).execute();
                } else {
                    Logger.error(TAG, "CSP Client ID is empty, so cannot call CDCInitialize. ");
                    mPolicyMgr.setCspEnabled(false);
                }
            } catch (Exception e) {
                Logger.debug(TAG, "Exception in starting intializeTask thread", e);
            }
        } else {
            Logger.debug(TAG, "invokecdcinit No eula");
        }
    }

    public static void invokeGetAppInfo(Context context) {
        PolicyManager mPolicyMgr = PolicyManager.getInstance(context);
        if (mPolicyMgr.isEulaAccepted()) {
            setupCSPEnvironment(context);
            callGetAppInfoTask(context, "");
        } else {
            Logger.debug(TAG, "invokegetap No eula");
        }
    }

    /**
     * Scheduler variant: operationStart and operationEnded bracket the work whatever the EULA
     * state, so the job is reported as ended even when no task was started.
     */
    public static void invokeGetAppInfo(Context context, CommandJobServiceBase service, JobParameters parameters) {
        service.operationStart(TAG, "CSP Scheduler Job starting...");
        PolicyManager mPolicyMgr = PolicyManager.getInstance(context);
        if (mPolicyMgr.isEulaAccepted()) {
            setupCSPEnvironment(context);
            callGetAppInfoTask(context, "");
        } else {
            Logger.debug(TAG, "invokegetap No eula");
        }

        service.operationEnded(TAG, "CSP Scheduler Job ended.", parameters);
    }

    private static void callGetAppInfoTask(Context context, String culture) {
        try {
            new CSPGetAppInfoTask(context).execute();
        } catch (Exception e) {
            Logger.debug(TAG, "Exception in starting GetAppInfoTask thread", e);
        }
    }

    public static void invokeReportEvent(Context context, String params) {
        PolicyManager mPolicyMgr = PolicyManager.getInstance(context);
        if (mPolicyMgr.isEulaAccepted()) {
            CSPUtility.setupCSPEnvironment(context);
            try {
                new CSPReportEventTask(context, params).execute();
            } catch (Exception e) {
                Logger.debug(TAG, "Exception in starting CSPReportEventTask thread", e);
            }
        } else {
            Logger.debug(TAG, "invokereportevent No eula");
        }
    }

    public static void invokeSetEnrollmentData(Context context) {
        PolicyManager mPolicyMgr = PolicyManager.getInstance(context);
        if (mPolicyMgr.isEulaAccepted()) {
            CSPUtility.setupCSPEnvironment(context);
            // The application id comes from ConfigManager, not from PolicyManager.
            String applicationID = ConfigManager.getInstance(context).getCspApplicationId();
            try {
                new CSPSetEnrollmentDataTask(context, applicationID).execute();
            } catch (Exception e) {
                Logger.debug(TAG, "Exception in starting setEnrollmentDataTask thread", e);
            }
        } else {
            Logger.debug(TAG, "invokeSetEnrollmentData No eula");
        }
    }

    /**
     * Builds language or language-country. For example, en with US gives "en-US", and a locale
     * with no country gives just "en".
     */
    public static String getCulture() {
        String lang = Locale.getDefault().getLanguage();
        // Java reports Hebrew with the legacy code "iw"; it is rewritten to "he", so iw with IL
        // yields "he-IL".
        if (lang != null)
            lang = lang.replaceAll("iw", "he");
        String country = Locale.getDefault().getCountry();
        if (country != null && country.length() > 0) {
            lang = lang + "-" + country;
        }
        return lang;
    }

    /**
     * Returns the package id taken from the affid-sku pair, or "" when the configuration lookup
     * throws UseConfigSpecificMethod.
     */
    public static String getPackageId(Context context) {
        String affIdSku;
        String pkgId = "";
        try {
            affIdSku = ConfigManager.getInstance(context).getConfigValue(ConfigManager.Configuration.AFFID_SKU_PAIR_UNIFIED).getValue();
            // A missing value, or the literal text "null", falls back to the pair from
            // CommonPhoneUtils.
            if (TextUtils.isEmpty(affIdSku) || affIdSku.equalsIgnoreCase("null")) {
                affIdSku = CommonPhoneUtils.getAffIdSkuPair(context);
            }
            // The package id is the part after the first '-' up to the next ','
            pkgId = affIdSku.substring(affIdSku.indexOf("-") + 1);
            pkgId = pkgId.substring(0, pkgId.indexOf(","));
        } catch (UseConfigSpecificMethod useConfigSpecificMethod) {
            Logger.error(TAG, "Configuration error: " + useConfigSpecificMethod);
            return pkgId;
        }
        return pkgId;
    }

    /**
     * The flag is set before any work, so later calls return at once. The first pass stores the
     * sd_url attribute under isg.csp as the CSP environment, if present, and turns on CSP logging
     * when the debuglog_enabled debug setting is true.
     */
    private static void setupCSPEnvironment(Context context) {
        if (!sIsCSPEnvironmentInitialized) {
            sIsCSPEnvironmentInitialized = true;

            AttributeStore attrStore = new AttributeStore(context);
            String csm = attrStore.getGroup(ATTRIBUTE_PATH).getString(ATTRIBUTE_SD_URL, null);

            // With no stored URL the environment store is left untouched.
            if (!TextUtils.isEmpty(csm)) {
                Logger.debug(TAG, "Environment URL: " + csm);
                new CspEnvironmentStore(context).setEnvironment(csm);
            }

            Logger.debug(TAG, "Debug enabled flag: " + DebugSettings.getBoolean(context, "debuglog_enabled", false));
            Logger.debug(TAG, "Unsecured mode flag: " + DebugSettings.getBoolean(context, "unsecured_mode", false));

            if (DebugSettings.getBoolean(context, "debuglog_enabled", false)) {
                Logger.debug(TAG, "Debug build. Switching on CSP logging.");
                // Logging is only switched on here; nothing in this class turns it off again.
                LogUtils.setLoggingFlag(context, true, true);
            } else {
                Logger.debug(TAG, "Release build. Do not log anything.");
            }
        }
    }
}
