/*
 * Screens tel: links before handing them on. handleIntent checks a license feature and finishes at
 * once on the marker intent from createTestIntent. It sends data starting with tel:* to
 * LockedDialer and otherwise relaunches the link in another app, chosen by findHandlerPackage
 * through buildRedirectIntent. resolveDialerOwner resolves that same marker intent to tell whether
 * no app, this app or another app is the default handler. MainFragment uses that result for its
 * status screen.
 */
package com.zenrivio.dialerprotection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.zenrivio.android.logging.Logger;
import com.zenrivio.dialerprotection.resources.R;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;

import java.util.Collections;
import java.util.List;

public class DialerProtection extends Activity {
    private boolean isShown = false;


    // 0: no default handler for tel: links, 1: this app is the default, 2: another app is the default
    public static int resolveDialerOwner(Context context) {
        int state = 0;
        PackageManager pm = context.getPackageManager();
        Intent testIntent = createTestIntent();
        int flags = PackageManager.MATCH_DEFAULT_ONLY;
        ResolveInfo defResolveInfo = pm.resolveActivity(testIntent,
                flags);
        // With MATCH_DEFAULT_ONLY and no default chosen, the result is the system resolver from
        // package android. That counts as no default, so state stays 0.
        if (defResolveInfo != null) {
            String transActivityPackage = defResolveInfo.activityInfo.packageName.toString();
            if (!transActivityPackage.equals("android")) {
                String packageName = context.getPackageName();
                if (packageName.equals(transActivityPackage))
                    state = 1;
                else
                    state = 2;
            }
        }
        return state;
    }

    /**
     * An mfe_param_type of 1 marks this intent, so when this app receives it, handleIntent
     * finishes without screening or forwarding.
     */
    public static Intent createTestIntent() {
        Intent ret = new Intent();
        ret.setAction(Intent.ACTION_VIEW);
        ret.addCategory(Intent.CATEGORY_BROWSABLE);
        ret.setData(Uri.parse("tel:123"));
        ret.putExtra("mfe_param_type", 1);
        return ret;
    }

    /**
     * Picks the app that should receive a forwarded link, skipping any package whose name contains
     * this app's. Candidates are sorted by display name. With exactly two candidates, the first
     * foreign one is returned at once; otherwise the first system or updated system app wins.
     * Example: [Dialer (system), this app, Other] returns Dialer.
     */
    public static String findHandlerPackage(Activity activity, Intent intent) {
        // Returned when nothing else qualifies, and also after any exception, since exceptions are
        // swallowed.
        String ret = "com.android.phone";
        String packagename = activity.getPackageName();
        try {
            PackageManager pm = activity.getPackageManager();
            int flags = PackageManager.GET_INTENT_FILTERS;

            List<ResolveInfo> apps = pm.queryIntentActivities(intent, flags);
            Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
            int size = apps.size();
            for (int i = 0; i < size; i++) {
                ResolveInfo info = apps.get(i);
                if (!info.activityInfo.packageName.contains(packagename)) {
                    if (size == 2)
                        return info.activityInfo.packageName;
                    ApplicationInfo appinfo = pm.getApplicationInfo(info.activityInfo.packageName, 0);

                    if (((appinfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                            || ((appinfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0))
                        return info.activityInfo.packageName;
                }
            }
            // no system handler found: fall back to the earliest installed one
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                // firstInstallTime exists from API 9, hence the version check. Starting from the
                // current time, the foreign candidate installed earliest replaces the fallback.
                long firstInstallTime = System.currentTimeMillis();
                for (int i = 0; i < size; i++) {
                    ResolveInfo info = apps.get(i);
                    if (!info.activityInfo.packageName.contains(packagename)) {
                        PackageInfo packageinfo = pm.getPackageInfo(info.activityInfo.packageName, 0);
                        if (packageinfo.firstInstallTime < firstInstallTime) {
                            firstInstallTime = packageinfo.firstInstallTime;
                            ret = info.activityInfo.packageName;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * With the feature on and data present, the marker intent just finishes, tel:* data goes to
     * LockedDialer, and other data is forwarded. With the feature off, the link is forwarded. With
     * the feature on and no data, nothing is done and the activity stays open. Any Throwable is
     * swallowed.
     */
    private void handleIntent(Intent intent) {
        try {

            String FEATURE_SAFEDIAL = this.getString(R.string.feature_dialerprotection);
            LicenseManager licenseManager = new LicenseManagerDelegate(this);
            if (licenseManager.isFeatureEnabled(FEATURE_SAFEDIAL)) {
                if (intent.getData() != null) {
                    int intent_type = intent.getIntExtra("mfe_param_type", 0);
                    if (intent_type == 1) {
                        Logger.debug("com.zenrivio.intentfilter", "test intent");
                        finish();
                    } else {
                        String ussd_data = intent.getData().toString();
                        if (Logger.isLoggable("com.zenrivio.intentfilter", 3))
                            Logger.debug("com.zenrivio.intentfilter", "data is " + ussd_data);

                        // USSD codes start with '*'
                        String ussd_pattern = "tel:*";
                        if (Logger.isLoggable("com.zenrivio.intentfilter", 3))
                            Logger.debug("com.zenrivio.intentfilter", "pattern is " + ussd_pattern);
                        // This is a prefix test on the Uri string: tel:*100 matches, while
                        // tel:0100 is forwarded.
                        if (ussd_data.startsWith(ussd_pattern)) {

                            if (Logger.isLoggable("com.zenrivio.intentfilter", 3))
                                Logger.debug("com.zenrivio.intentfilter", "potential malicious intent found : " + ussd_data);

                            showLockedDialer(intent.getAction(), ussd_data);
                        } else {
                            if (Logger.isLoggable("com.zenrivio.intentfilter", 3))
                                Logger.debug("com.zenrivio.intentfilter", "no malicious found : " + ussd_data);
                            redirectToHandler(DialerProtection.this, intent);
                            finish();
                        }
                    }
                }

            } else {
                redirectToHandler(DialerProtection.this, intent);
                finish();
            }

        } catch (Throwable th) {

        }
    }

    private void showLockedDialer(String action, String data) {

        // NEW_TASK starts LockedDialer in its own task. The raw data and action go along so it can
        // show the code, and this activity then finishes.
        Intent intent = new Intent(this, LockedDialer.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When true, LockedDialer shows its destructive-detection text instead of the plain one.
        intent.putExtra("ussd_type", isBlocked(data));
        intent.putExtra("ussd_data", data);
        intent.putExtra("ussd_action", action);

        startActivity(intent);
        this.finish();

    }

    private boolean isBlocked(String data) {

        return false;
    }

    /**
     * Copies only the action and data, so extras such as mfe_param_type are dropped. The package
     * from findHandlerPackage is pinned, so the link goes to that app rather than back here or to
     * a chooser.
     */
    public static Intent buildRedirectIntent(Activity activity, Intent intent) {
        Intent ret = new Intent();
        ret.setAction(intent.getAction());
        ret.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ret.addCategory(Intent.CATEGORY_DEFAULT);
        ret.setData(intent.getData());
        String packagename = findHandlerPackage(activity, ret);
        if (packagename == null) {
            ret = null;
        } else {
            ret.setPackage(packagename);
        }
        return ret;
    }

    public static void redirectToHandler(Activity activity, Intent intent) {
        Intent redirectIntent = buildRedirectIntent(activity, intent);
        if (redirectIntent != null) {
            activity.startActivity(redirectIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance receives the new link here. The flag is recorded and logged before the
        // link is screened the same way as in onCreate.
        isShown = true;
        if (Logger.isLoggable("com.zenrivio.intentfilter", 3))
            Logger.debug("com.zenrivio.intentfilter", "onNewIntent : isShown = " + isShown);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

}
