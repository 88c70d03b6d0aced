/*
 * Forwards forced SDK event reports to the Track analytics SDK. initialize configures Track from
 * the analytics JSON in AnalyticsConfig, the device reference id and app and affiliate attributes,
 * then runs the base channel's setup. isAvailable gates the channel on AnalyticsStorageManager's
 * analytics-required flag. onReport turns one report into one EventTracker: known fields are read,
 * removed and passed to dedicated tracker setters, and every field still left is added under its
 * own name before finish sends the event.
 */
package com.zenrivio.sdkfwc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zenrivio.analytics.report.SdkReport;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.solnovik.api.InitializationException;
import com.zenrivio.solnovik.api.Track;
import com.zenrivio.solnovik.api.trackers.EventTracker;
import com.zenrivio.stp.report.AdaptableReportChannel;
import com.zenrivio.stp.report.Report;
import com.zenrivio.stp.storage.SdkStateManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Representation of analytics report channel.
 */
final class AnalyticsReportChannel extends AdaptableReportChannel {

    /**
     * Returns null instead of throwing for text that is not a base-10 int; Integer.parseInt also
     * throws NumberFormatException on null, so a missing field gives null too. Example: "42" gives
     * 42, while "4.2" and "" give null.
     */
    private static Integer parseIntOrNull(String input) {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Application context taken in the constructor; it is used for the config lookups, the storage
     * reads and the package manager query.
     */
    private final Context context;

    /**
     * Reads versionName of this app's own package and falls back to an empty string when it is
     * null or the lookup throws; failures are only logged, so callers always get a non-null value.
     */
    private static String getAppVersionName(Context context) {
        String result = "";
        try {
            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            if (packageInfo.versionName != null) {
                result = packageInfo.versionName;
            }
            McLog.INSTANCE.d("AnalyticsReportChannel", "Successfully retrieved application version: " + result);
        } catch (PackageManager.NameNotFoundException e) {
            McLog.INSTANCE.e("AnalyticsReportChannel", "PackageManager.NameNotFoundException while getting application version: " + e.getMessage());
        } catch (Exception e) {
            McLog.INSTANCE.e("AnalyticsReportChannel", "Exception while getting application version: " + e.getMessage());
        }
        return result;
    }

    public AnalyticsReportChannel(Context context, AttributeSet attrs) {
        super(context, null);
        this.context = context.getApplicationContext();
    }

    @Override
    public void initialize() {
        McLog.INSTANCE.d("AnalyticsReportChannel", "initialize report channel");
        // Both exceptions are caught inside this block, so super.initialize below still runs even
        // when the analytics SDK could not be configured.
        try {
            // The test flag only changes logging here; the values read below are the same either
            // way.
            if(AnalyticsConfig.isTestAnalyticsEnabled(context)) {
                McLog.INSTANCE.d("AnalyticsReportChannel", "use test environment");
            }

            final HashMap<String, String> map = new HashMap<>();
            String sdkId = AnalyticsConfig.getCspAppID(context);
            String analyticsConfig = AnalyticsConfig.getAnalyticsConfig(context);
            McLog.INSTANCE.d("AnalyticsReportChannel",   "" + sdkId);
            McLog.INSTANCE.d("AnalyticsReportChannel",   "Product Environment: " + AnalyticsConfig.getProductEnvironment(context));
            McLog.INSTANCE.d("AnalyticsReportChannel",   "Analytics JSON: " + analyticsConfig);
            // Each getString below throws JSONException if its key is missing. That skips the rest
            // of the block, including initializeSDK and the user attributes, and goes to the
            // JSONException handler.
            JSONObject analyticsObject = new JSONObject(analyticsConfig);
            String kongProfileKey = analyticsObject.getString("kongProfileKey");
            String kongProfileUrl = analyticsObject.getString("kongProfileUrl");
            String kongProfileGroup = analyticsObject.getString("kongProfileGroup");
            String kongProfileSubGroup = analyticsObject.getString("kongProfileSubGroup");

            String rogueProfileKey = analyticsObject.getString("rogueProfileKey");
            String rogueProfileUrl = analyticsObject.getString("rogueProfileUrl");
            String rogueProfileGroup = analyticsObject.getString("rogueProfileGroup");
            String rogueProfileSubGroup = analyticsObject.getString("rogueProfileSubGroup");
            McLog.INSTANCE.d("AnalyticsReportChannel", "Kong Profile URL: " + kongProfileUrl + ", Kong Profile Group: " + kongProfileGroup +
                    ", Kong Profile SubGroup: " + kongProfileSubGroup + ", Rogue Profile URL: " + rogueProfileUrl + ", Rogue Profile Group: " +
                    rogueProfileGroup + ", Rogue Profile SubGroup: " + rogueProfileSubGroup);

            // These keys are the setting names Track.initializeSDK receives; each of the two
            // profiles gets its api key, URL, group and subgroup from the matching JSON value.
            map.put("profile.json", "data_config/profile_kong");
            map.put("profile_stp_mosaic_kongapi_100p_x-api-key", kongProfileKey);
            map.put("profile_default_stp_rogue_json_x-api-key", rogueProfileKey);
            map.put("profile_stp_mosaic_kongapi_100p_url", kongProfileUrl);
            map.put("profile_stp_mosaic_kongapi_100p_group", kongProfileGroup);
            map.put("profile_stp_mosaic_kongapi_100p_subGroup", kongProfileSubGroup);
            map.put("profile_default_stp_rogue_json_url", rogueProfileUrl);
            map.put("profile_default_stp_rogue_json_group", rogueProfileGroup);
            map.put("profile_default_stp_rogue_json_subGroup", rogueProfileSubGroup);

            String entry = SdkStateManager.Companion.getDeviceRefId();
            McLog.INSTANCE.d("AnalyticsReportChannel", "DeviceRefId is: " + entry);
            // client_id is added only when a device reference id exists; otherwise the map goes to
            // Track without it.
            if(!entry.isEmpty())
                map.put("client_id", entry);
            // Track has to be initialized before userAttribute is used below; if this throws
            // InitializationException, no attributes are set.
            Track.INSTANCE.initializeSDK(context, map);

            // The affiliate id is converted to text once and reused for the three affiliate and
            // channel code attributes.
            String affIdStr = String.valueOf(AnalyticsStorageManager.getAffId(context));
            String packageName = context.getPackageName();
            // Falls back to the literal "null", so product_app_id always gets a value.
            if (packageName == null) {
                McLog.INSTANCE.w("AnalyticsReportChannel", "Cannot read package name");
                packageName = "null";
            }
            // The builder collects every pair and finish commits them together. Several attributes
            // are deliberately sent as empty strings.
            Track.INSTANCE.userAttribute()
                    .add("product_affiliate_id", affIdStr)
                    .add("product_channel_client_code", affIdStr)
                    .add("product_affiliate_client_code", affIdStr)
                    .add("product_package_id", "")
                    .add("product_version", getAppVersionName(context))
                    .add("product_publisher_id_version", "")
                    .add("product_component_name", "")
                    .add("product_publisher_id", "")
                    .add("product_app_id", packageName)
                    .add("product_environment", AnalyticsConfig.getProductEnvironment(context))
                    .add("product_subscription_status", "active")
                    .add("product_installation_date", new SimpleDateFormat("", Locale.getDefault()) {{
                                // Instance initializer of the anonymous SimpleDateFormat subclass.
                                // It runs before format is called, so the installation time is
                                // rendered in UTC rather than the device's time zone.
                                setTimeZone(TimeZone.getTimeZone("UTC"));
                            }}.format(new Date())
                    )
                    .finish();

        } catch (InitializationException e) {
            McLog.INSTANCE.e("AnalyticsReportChannel", "failed to initialize Analytics SDK", e);
        } catch (JSONException exception){
            McLog.INSTANCE.e("AnalyticsReportChannel", "JSON Parse Exception", exception);
        }
        // Runs whether or not the setup above succeeded.
        super.initialize();
    }

    @Override
    public boolean isAvailable() {
        // Checked first, so when analytics is not required the channel reports itself unavailable
        // without consulting the base class.
        if(!AnalyticsStorageManager.isAnalyticsRequired(context)) return false;
        return super.isAvailable();
    }

    @Override
    public void onReport(Report report) {
        McLog.INSTANCE.d("AnalyticsReportChannel", "report: " + report);

        // only forced SDK reports are sent
        if (!(report instanceof SdkReport) || !((SdkReport) report).isForced()) {
            McLog.INSTANCE.d("AnalyticsReportChannel", "analytics disabled");
            return;
        }

        // Only an EVENT report with a non-empty event name creates a tracker; every other report
        // stops at the null check below.
        EventTracker tracker = null;
        if (SdkReport.TYPE.EVENT.check(report)) {
            String eventName = report.getField("event");
            // Each known field is removed right after it is read, so the final loop over
            // getAllFields does not send it a second time under its raw name.
            report.removeField("event");
            if (!TextUtils.isEmpty(eventName)) {
                tracker = Track.INSTANCE.event(eventName);
                // time is the moment of sending in epoch milliseconds, kept separate from
                // hit_creation_time, which comes from the report itself.
                tracker.add("time", Long.toString(System.currentTimeMillis()));
            }
        }

        if (tracker == null) {
            McLog.INSTANCE.d("AnalyticsReportChannel", "unsupported report");
            return;
        }

        String action = report.getField("hit_action");
        report.removeField("hit_action");
        if (!TextUtils.isEmpty(action)) {
            tracker.action(action);
        }

        String category0 = report.getField("hit_category_0");
        report.removeField("hit_category_0");
        if (!TextUtils.isEmpty(category0)) {
            // Category 0 goes to the tracker's category setter, while category 1 below is added
            // only as a plain named field.
            tracker.category(category0);
        }

        String category1 = report.getField("hit_category_1");
        report.removeField("hit_category_1");
        if (!TextUtils.isEmpty(category1)) {
            tracker.add("hit_category_1", category1);
        }

        String hitCreationTime = report.getField("hit_creation_time");
        report.removeField("hit_creation_time");
        if (!TextUtils.isEmpty(hitCreationTime)) {
            tracker.add("hit_creation_time", hitCreationTime);
        }

        String label = report.getField("hit_label_0");
        report.removeField("hit_label_0");
        if (!TextUtils.isEmpty(label)) {
            tracker.label(label);
        }

        String value = report.getField("value");
        report.removeField("value");
        // A missing or non-numeric value is skipped; for example, "3" sets value 3 and "abc" sets
        // nothing.
        Integer integer = parseIntOrNull(value);
        if (null != integer) {
            tracker.value(integer);
        }

        String feature = report.getField("hit_feature");
        report.removeField("hit_feature");
        if (!TextUtils.isEmpty(feature)) {
            tracker.feature(feature);
        }

        String desired = report.getField("desired");
        report.removeField("desired");
        boolean parseBoolean;
        // Any non-empty text other than "true" in any letter case parses as false; for example,
        // "yes" sends desired=false.
        if (!TextUtils.isEmpty(desired)) {
            parseBoolean = Boolean.parseBoolean(desired);
            tracker.desired(parseBoolean);
        }

        // boolean values are sent as 1 or 0
        String engagement_interactive = report.getField("hit_engagement_interactive");
        report.removeField("hit_engagement_interactive");
        if (!TextUtils.isEmpty(engagement_interactive)) {
            // "TRUE" becomes "1" and "False" becomes "0", while any other non-empty text, such as
            // "2", is sent unchanged.
            if (engagement_interactive.equalsIgnoreCase("true")) {
                engagement_interactive = "1";
            } else if (engagement_interactive.equalsIgnoreCase("false")) {
                engagement_interactive = "0";
            }
            tracker.add("hit_engagement_interactive", engagement_interactive);
        }

        String screen = report.getField("hit_screen");
        report.removeField("hit_screen");
        if (!TextUtils.isEmpty(screen)) {
            tracker.screen(screen);
        }

        String trigger = report.getField("hit_trigger");
        report.removeField("hit_trigger");
        if (!TextUtils.isEmpty(trigger)) {
            tracker.trigger(trigger);
        }

        String hitLabel1 = report.getField("hit_label_1");
        report.removeField("hit_label_1");
        // Labels 1 to 5 are checked only for null, so an empty string is still sent, unlike the
        // fields above that use TextUtils.isEmpty.
        if (hitLabel1 != null) {
            tracker.label1(hitLabel1);
        }

        String hitLabel2 = report.getField("hit_label_2");
        report.removeField("hit_label_2");
        if (hitLabel2 != null) {
            tracker.label2(hitLabel2);
        }

        String hitLabel3 = report.getField("hit_label_3");
        report.removeField("hit_label_3");
        if (hitLabel3 != null) {
            tracker.label3(hitLabel3);
        }

        String hitLabel4 = report.getField("hit_label_4");
        report.removeField("hit_label_4");
        if (hitLabel4 != null) {
            tracker.label4(hitLabel4);
        }

        String hitLabel5 = report.getField("hit_label_5");
        report.removeField("hit_label_5");
        if (hitLabel5 != null) {
            tracker.label5(hitLabel5);
        }


        // Whatever is left after the removals above is copied unchanged, including any custom
        // fields; entries with an empty key or a null value are skipped.
        for (Map.Entry<String, String> entry : report.getAllFields()) {
            String key = entry.getKey();
            String value1 = entry.getValue();
            if (!TextUtils.isEmpty(key) && value1 != null) {
                tracker.add(key, value1);
            }
        }

        // finish sends the assembled event; an earlier return sends nothing.
        tracker.finish();
    }

}
