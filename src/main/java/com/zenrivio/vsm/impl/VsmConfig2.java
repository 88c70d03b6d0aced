/*
 * Copies a string-keyed configuration map into a VSM manager's properties and into the common data
 * repository. applyConfig removes each key it knows from the caller's map as it reads it, so only
 * unrecognized keys stay behind. It first checks the package and then the mandatory groups: both
 * dat feed URLs, the partner id, the cc.ss URL and key, and the infection server URL and key. If
 * any check fails it returns false before writing a single property. Optional values then go
 * through helpers that skip empty strings, or are written as a group only when every member is
 * non-empty.
 */
package com.zenrivio.vsm.impl;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.sdk.commondb.DBSdkManager;
import com.zenrivio.sdk.vsm.VSMManager;
import com.zenrivio.sdk.vsm.VSMProperties;

import java.util.Map;

public  abstract class VsmConfig2 {

    private static final String TAG = "Utils";

    /**
     * Returns -1 when the text does not parse as an int, including null, for which
     * Integer.parseInt also throws NumberFormatException. Surrounding spaces are not trimmed, so
     * "42" gives 42 but " 42" and "4x" give -1. setIntProperty then drops the -1 because it is not
     * positive.
     */
    private static int parseIntOrNegative(String str) {
        int v = -1;
        try {
            v = Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }

        return v;
    }

    /**
     * Delete VSM repository
     */
    private static void deleteVsmRepository(Context ctx) {
        DBSdkManager.deleteVSMRepository(ctx);
    }

    /**
     * Null or empty values leave the property as it was. Any other text stores true only for
     * "true" in any letter case, so "TRUE" gives true while "yes" or "1" store false.
     */
    private static void setBooleanProperty(VSMProperties vsmProperties, String propertyName, String propertyValue, String logItem) {
        if (!TextUtils.isEmpty(propertyValue)) {
            boolean v = "true".equalsIgnoreCase(propertyValue);
            vsmProperties.setBoolean(propertyName, v);
            McLog.INSTANCE.w(VsmConfig2.TAG, logItem + " is enabled: " + v);
        }
    }

    /**
     * Only the sign of the parsed number matters: "30" and "1" both just enable the database. "0"
     * disables it and then deletes the repository. A negative number or non-numeric text is only
     * logged and changes nothing.
     */
    private static void applyVsmDatabaseConfig(String configValue, Context ctx) {
        if (!TextUtils.isEmpty(configValue)) {
            try {
                int vsmDbExp = Integer.parseInt(configValue);
                if (0 == vsmDbExp) {
                    DBSdkManager.INSTANCE.getCommonDataRepository(ctx).disableVsmDatabase();
                    McLog.INSTANCE.d(VsmConfig2.TAG, "VSM db is disabled from config");
                    deleteVsmRepository(ctx);
                } else if (vsmDbExp > 0) {
                    DBSdkManager.INSTANCE.getCommonDataRepository(ctx).enableVsmDatabase();
                    McLog.INSTANCE.d(VsmConfig2.TAG, "VSM db is enabled from config");
                } else {
                    McLog.INSTANCE.e(VsmConfig2.TAG, "VSM db exp config cannot be negative value");
                }

            } catch (NumberFormatException e) {
                McLog.INSTANCE.e(VsmConfig2.TAG, "VSM db exp config is malformed: " + e.toString());
            }
        }
    }
/**
 * Accepts exactly these three constants. Any other int leaves vsm.ca.lupopt unset.
 */
private static boolean isValidLookupOptimization(int optVal) {
    return (VSMProperties.CAVE_LOOKUP_OPTIMIZATION_NONE == optVal
            || VSMProperties.CAVE_LOOKUP_OPTIMIZATION_DISABLE_ALL_NO_DAT_LOOKUPS == optVal
            || VSMProperties.CAVE_LOOKUP_OPTIMIZATION_DISABLE_UNKNOWN_NO_DAT_LOOKUPS == optVal);
}

/**
 * A null map returns false without touching the context or the manager. Keys are removed even on
 * the failing paths, so a false result can still leave the map changed.
 */
public static boolean applyConfig(Context ctx, VSMManager vsmManager, Map map) {
    if (null == map) {
        return false;
    }

    String debug = (String) map.remove("debug");

    String requestedPackage = (String) map.remove("package");
    McLog.INSTANCE.d(VsmConfig2.TAG, "current package " + ctx.getPackageName());
    // The package check runs before the mandatory-key checks. When it rejects, the config keys it
    // has not yet read are left in the map.
    if (!isPackageWhitelisted(ctx, requestedPackage)) {
        McLog.INSTANCE.w(VsmConfig2.TAG, "Package is not whitelisted");
        return false;
    }

    String uvDatFeedUrl = (String) map.remove("mcs.uv_dat_url");
    String mlDatFeedUrl = (String) map.remove("mcs.ml_dat_url");
    String partnerId = (String) map.remove("mcs.peg_number");
    boolean validUrl = !TextUtils.isEmpty(uvDatFeedUrl) && !TextUtils.isEmpty(mlDatFeedUrl);

    String ccSsUrl = (String) map.remove("com.zenrivio.vsm.cc.ss.ur");
    String ccSsKk = (String) map.remove("com.zenrivio.vsm.cc.ss.kk");
    boolean validCCSs = !TextUtils.isEmpty(ccSsUrl) && !TextUtils.isEmpty(ccSsKk);

    String infectionServerUrl = (String) map.remove("mcs.infection_server_url");
    String infectionServerKey = (String) map.remove("mcs.infection_server_key");

    boolean validInfectionServer = !TextUtils.isEmpty(infectionServerUrl) && !TextUtils.isEmpty(infectionServerKey);

    // Every mandatory value must be non-empty. For example, a map with both dat URLs and a partner
    // id but no infection server key returns false and sets nothing.
    if ((!validUrl) || TextUtils.isEmpty(partnerId) || !validCCSs || !validInfectionServer) {
        McLog.INSTANCE.w(VsmConfig2.TAG, "config missing");
        return false;
    }

    // The affiliate id is written further down with no emptiness check, unlike the optional
    // strings that follow it, so an absent key is still passed to setString.
    String affId = (String) map.remove("com.zenrivio.vsm.affid");

    VSMProperties vsmProperties = vsmManager.getProperties();
    vsmProperties.setString("mcs.infection_server_url", infectionServerUrl);
    vsmProperties.setString("mcs.infection_server_key", infectionServerKey);

    vsmProperties.setString("mcs.uv_dat_url", uvDatFeedUrl);
    vsmProperties.setString("mcs.ml_dat_url", mlDatFeedUrl);
    vsmProperties.setString("mcs.peg_number", partnerId);

    String enhanceScanApi = (String) map.remove("cloud.enhance_scan_api");
    // Boolean.parseBoolean gives the same true-only-for-"true" result as setBooleanProperty, but
    // nothing is logged here.
    if (!TextUtils.isEmpty(enhanceScanApi)) {
        vsmProperties.setBoolean("cloud.enhance_scan_api", Boolean.parseBoolean(enhanceScanApi));
    }

    String signatureTelemetry = (String) map.remove("mcs.enable_signature_telemetry");
    setBooleanProperty(vsmProperties, "mcs.enable_signature_telemetry", signatureTelemetry, "signature telemetry");

    vsmProperties.setString("com.zenrivio.vsm.affid", affId);

    String clientVersion = (String) map.remove("cloud.client_version");
    if (!TextUtils.isEmpty(clientVersion)) {
        vsmProperties.setString("cloud.client_version", clientVersion);
    }
    String countryCode = (String) map.remove("cloud.client_country_code");
    if (!TextUtils.isEmpty(countryCode)) {
        vsmProperties.setString("cloud.client_country_code", countryCode);
    }

    //user can change TTL values via config
    String safeAppTtlConfig = (String) map.remove("cloud.ttl_for_safe_app");
    // A TTL that is zero, negative or malformed, such as "0" or "abc", is logged and ignored, so
    // the earlier TTL stays in effect.
    setIntProperty(vsmProperties, "cloud.ttl_for_safe_app", safeAppTtlConfig, "TTL for safe app");

    String unknownAppTtlConfig = (String) map.remove("cloud.ttl_for_unknown_app");
    setIntProperty(vsmProperties, "cloud.ttl_for_unknown_app", unknownAppTtlConfig, "TTL for unknown app");

    //cloud client verifier config params
    String ccAk = (String) map.remove("com.zenrivio.vsm.cc.ss.ak");
    String ccAaVv = (String) map.remove("com.zenrivio.vsm.cc.ss.aa.vv");
    String ccAaVvVv = (String) map.remove("com.zenrivio.vsm.cc.ss.aa.vv.vv");
    String ccAaNn = (String) map.remove("com.zenrivio.vsm.cc.ss.aa.nn");
    String ccAaNnVv = (String) map.remove("com.zenrivio.vsm.cc.ss.aa.nn.vv");

    // The URL and key were already checked as mandatory, so they are written unconditionally,
    // unlike the verifier fields below.
    vsmProperties.setString("com.zenrivio.vsm.cc.ss.ur", ccSsUrl);
    vsmProperties.setString("com.zenrivio.vsm.cc.ss.kk", ccSsKk);

    // All-or-nothing: if any one of the five verifier values is empty, none of them is written and
    // any earlier values remain.
    if (!(TextUtils.isEmpty(ccAk) || TextUtils.isEmpty(ccAaVv) || TextUtils.isEmpty(ccAaVvVv) || TextUtils.isEmpty(ccAaNn) || TextUtils.isEmpty(ccAaNnVv))) {
        //set only if all values are non-empty
        vsmProperties.setString("com.zenrivio.vsm.cc.ss.ak", ccAk);
        vsmProperties.setString("com.zenrivio.vsm.cc.ss.aa.vv", ccAaVv);
        vsmProperties.setString("com.zenrivio.vsm.cc.ss.aa.vv.vv", ccAaVvVv);
        vsmProperties.setString("com.zenrivio.vsm.cc.ss.aa.nn", ccAaNn);
        vsmProperties.setString("com.zenrivio.vsm.cc.ss.aa.nn.vv", ccAaNnVv);
    }

    //CAVE params config
    String caSsUrl = (String) map.remove("vsm.ca.ss.ur");
    String caSsAppKk = (String) map.remove("vsm.ca.ss.app.kk");
    String caSsSharedKk = (String) map.remove("vsm.ca.ss.shared.kk");

    // The three CAVE server values are written together only when all of them are present, so a
    // partial set cannot mix with older stored values.
    if (!(TextUtils.isEmpty(caSsUrl) || TextUtils.isEmpty(caSsAppKk) || TextUtils.isEmpty(caSsSharedKk))) {
        vsmProperties.setString("vsm.ca.ss.ur", caSsUrl);
        vsmProperties.setString("vsm.ca.ss.app.kk", caSsAppKk);
        vsmProperties.setString("vsm.ca.ss.shared.kk", caSsSharedKk);
    }

    String caLupOptIntStr = (String) map.remove("vsm.ca.lupopt");
    if (!TextUtils.isEmpty(caLupOptIntStr)) {
        // Malformed text becomes -1 here, and the validity check then filters it out like any
        // other unknown value.
        int caLupOptInt = parseIntOrNegative(caLupOptIntStr);
        if (isValidLookupOptimization(caLupOptInt)) {
            vsmProperties.setInt("vsm.ca.lupopt", caLupOptInt);
        }
    }

    String caForceUseStr = (String) map.remove("vsm.ca.force.use");
    setBooleanProperty(vsmProperties, "vsm.ca.force.use", caForceUseStr, "force use cave");

    String caCanUseStr = (String) map.remove("vsm.ca.can.use");
    setBooleanProperty(vsmProperties, "vsm.ca.can.use", caCanUseStr, "can use cave");

    //CAVE Bounty params config
    String caBountySsUrl = (String) map.remove("vsm.ca.bt.ss.ur");
    String caBountySsAppKk = (String) map.remove("vsm.ca.bt.ss.app.kk");
    String caBountySsSharedKk = (String) map.remove("vsm.ca.bt.ss.shared.kk");

    // The same all-or-nothing rule as the CAVE server group applies to the three bounty server
    // values.
    if (!(TextUtils.isEmpty(caBountySsUrl) || TextUtils.isEmpty(caBountySsAppKk) || TextUtils.isEmpty(caBountySsSharedKk))) {
        vsmProperties.setString("vsm.ca.bt.ss.ur", caBountySsUrl);
        vsmProperties.setString("vsm.ca.bt.ss.app.kk", caBountySsAppKk);
        vsmProperties.setString("vsm.ca.bt.ss.shared.kk", caBountySsSharedKk);
    }

    String caBountyRequestUserApprovalStr = (String) map.remove("vsm.ca.bt.user.approval");
    setBooleanProperty(vsmProperties, "vsm.ca.bt.user.approval", caBountyRequestUserApprovalStr, "cave bounty user approval");

    String caBountyCanUseStr = (String) map.remove("vsm.ca.bt.can.use");
    setBooleanProperty(vsmProperties, "vsm.ca.bt.can.use", caBountyCanUseStr, "can use cave bounty");

    String vsmDbConfig = (String) map.remove("vsm.database.expiration");
    // This acts on the common data repository at once, not on vsmProperties, and a value of 0
    // deletes the stored VSM repository.
    applyVsmDatabaseConfig(vsmDbConfig, ctx);

    //Insights
    String vsmInsights = (String) map.remove("vsm.insights");
    setBooleanProperty(vsmProperties, "vsm.insights", vsmInsights, "insight");

    //Mobile cloud version
    String vsmMobileCloudVersionStr = (String) map.remove("vsm.mobile.cloud.version");
    setIntProperty(vsmProperties, "vsm.mobile.cloud.version", vsmMobileCloudVersionStr, "Mobile Cloud version");

    //Realtime scan add threat
    String vsmRealtimeScanAddThreat = (String) map.remove("vsm.realtime.scan.addthreat");
    setBooleanProperty(vsmProperties, "vsm.realtime.scan.addthreat", vsmRealtimeScanAddThreat, "realtime scan add threat");

    //VSM insight history in days
    String vsmInsightHistoryDate = (String) map.remove("vsm.insight.history.in.days");
    setIntProperty(vsmProperties, "vsm.insight.history.in.days", vsmInsightHistoryDate, "insight history in days");

    // true only means that the package and the mandatory values passed. Malformed optional values
    // are skipped or logged, not reported to the caller.
    return true;
}

    /**
     * An empty or null requested package is always refused. Otherwise the request is allowed when
     * it is "default", when it matches the running package, or whenever the app runs as the sample
     * package. For example, package "x" passes only in the sample app.
     */
    private static boolean isPackageWhitelisted(Context ctx, String requestedPackage) {
        String currPackage = ctx.getPackageName();

        boolean allowSet = (!TextUtils.isEmpty(requestedPackage))
                && ("default".equals(requestedPackage) || currPackage.equals(requestedPackage) || currPackage.equals("com.zenrivio.android.sample"));

        return allowSet;
    }

    /**
     * The parsed value is logged even when it is -1, and only values above zero are stored. So
     * "15" stores 15, while "0", "-5" or "ten" are logged and leave the property unchanged.
     */
    private static void setIntProperty(VSMProperties vsmProperties, String propertyName, String propertyValue, String logItem) {
        if (!TextUtils.isEmpty(propertyValue)) {
            int v = parseIntOrNegative(propertyValue);
            McLog.INSTANCE.w(VsmConfig2.TAG, (logItem + ": " + v));
            if (v > 0) {
                vsmProperties.setInt(propertyName, v);
            }
        }
    }


}
