/*
 * Launches the UAF client activity for a given request Intent through one shared instance. init
 * stores the Context and client package; processUAFMessage needs a prior init with a non-null
 * Context, because it reads the context to query the package manager. processUAFMessage chooses
 * the target component, either an explicit one carried in the Intent or the first activity found
 * for the configured package, then startUafClientActivity adds the FIDO action and MIME type and
 * starts it for a result.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;

import java.util.List;
import java.util.Random;

public class UafAppSdkIntent {
    private static final String TAG = UafAppSdkIntent.class.getSimpleName();

    private String clientPackage = null;
    private Context context = null;

    private UafAppSdkIntent() {
    }

    private Outcome startUafClientActivity(Activity activity, Intent intent) {
        Outcome outcome = Outcome.SUCCESS;
        // nextInt(Short.MAX_VALUE) gives 0..32766, so the code is 1..32767: positive and within 16
        // bits.
        int requestCode = new Random().nextInt(Short.MAX_VALUE) + 1;

        Logger.i(TAG, "startUAFClientActivity with requestCode " + Integer.toString(requestCode));

        intent.setAction("org.fidoalliance.intent.FIDO_OPERATION");
        intent.setType("application/fido.uaf_client+json");

        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Logger.w(TAG, "Error starting uaf client activity", e);
            // Clearing the package makes later calls without an explicit component return
            // NOT_INSTALLED until init sets it again.
            clientPackage = null;
            outcome = Outcome.NOT_INSTALLED;
        }

        return outcome;
    }

    private static UafAppSdkIntent sInstance = null;
    /**
     * Created lazily on first call and shared, so values set by init are seen by every caller.
     */
    public static UafAppSdkIntent instance() {
        if (sInstance == null) {
            sInstance = new UafAppSdkIntent();
        }

        return sInstance;
    }

    public Outcome init(Context context, Handler h, String clientPackage) {
        // Stored before the null check, so a null context also clears any earlier one while
        // leaving clientPackage unchanged.
        this.context = context;

        if (this.context == null) {
            return Outcome.FAILURE;
        }

        this.clientPackage = clientPackage;

        if (h != null) {
            // Sends message 0 to the handler only after a successful init.
            h.sendEmptyMessage(0);
        }

        return Outcome.SUCCESS;
    }

    /**
     * This overload leaves clientPackage and any handler untouched.
     */
    public void init(Context context) {
        this.context = context;
    }

    public Outcome processUAFMessage(Activity activity, Intent intent) {
        // If the intent already has an explicit component to use, use it.
        ComponentName explicitComponentName = intent.getParcelableExtra("ExplicitComponentName");
        if (explicitComponentName != null) {
            intent.setComponent(explicitComponentName);
            return startUafClientActivity(activity, intent);
        }

        // Otherwise, check if will find a component that matches the Intent.
        PackageManager pm = context.getPackageManager();
        Intent dummy = new Intent();

        dummy.setPackage(clientPackage);
        // With no custom client string configured, the query also needs the UAF MIME type;
        // otherwise the package alone selects activities.
        if(AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customClient) == null || AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.customClient).getAsString() == null){
            dummy.setType("application/fido.uaf_client+json");
        }

        // 0x40 is PackageManager.GET_RESOLVED_FILTER.
        List<ResolveInfo> activities = pm.queryIntentActivities(dummy, 0x00000040 /*PackageManager.GET_RESOLVED_FILTER*/);
        // Both an empty result and an unset package give NOT_INSTALLED; when there are several
        // matches, only the first is used below.
        if (activities.isEmpty() || clientPackage == null) {
            return Outcome.NOT_INSTALLED;
        }

        intent.setComponent(new ComponentName(activities.get(0).activityInfo.applicationInfo.packageName, activities.get(0).activityInfo.name));
        return startUafClientActivity(activity, intent);
    }
}
