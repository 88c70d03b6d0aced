/*
 * Implements the communication client interface over Android intents. sendRequest sends the
 * request Intent to IntentHelperActivity in this app through ActivityStarter, which carries the
 * result to the response handler. It always returns 0 as the request id, and removeRequest,
 * waitForResponse and postRequest do nothing. getServiceModuleList finds apps that handle the UAF
 * MIME type, drops groups according to the useAidlService and usePreloadedOnly settings, excludes
 * this app, and keeps those isUafClient accepts. It returns their package names.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class UafIntentCommClient implements ICommunicationClient {
    private static final String TAG = UafIntentCommClient.class.getSimpleName();

    private final Context context;

    public UafIntentCommClient(Context context) {
        this.context = context;
    }

    /**
     * On Lollipop and later every candidate is accepted; below it, the package must itself define
     * a permission matching the FIDO client permission name.
     */
    private boolean isUafClient(ResolveInfo info) throws PackageManager.NameNotFoundException {
        Logger.i(TAG, "Checking FIDO UAF client with packageName, " + info.activityInfo.applicationInfo.packageName);

        boolean clientVerified = true;

        PackageManager pm = context.getPackageManager();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Throws NameNotFoundException if the package is no longer installed;
            // getServiceModuleList catches it per app.
            final PackageInfo packageInfo = pm.getPackageInfo(info.activityInfo.applicationInfo.packageName, PackageManager.GET_PERMISSIONS);
            clientVerified = false;

            PermissionInfo[] permissionInfos = packageInfo.permissions;

            if (permissionInfos != null) {
                for (PermissionInfo entry : permissionInfos) {
                    // matches treats the name as a regular expression that must cover the whole
                    // string, where each '.' matches any single character.
                    if (entry.name.matches("org.fidoalliance.uaf.permissions.FIDO_CLIENT")) {
                        clientVerified = true;
                        break;
                    }
                }
            }
        }
        return clientVerified;
    }

    @Override
    public long sendRequest(String packageName, String serviceName, Object messageToSend, ICommunicationClientResponse responseHandler) {
        // messageToSend must be an Intent, or the cast throws ClassCastException.
        Intent uafIntent = (Intent) messageToSend;

        // setClass replaces any component already on the Intent with IntentHelperActivity in this
        // app.
        uafIntent.setClass(this.context, IntentHelperActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(this.context instanceof Activity)) {
            uafIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        ActivityStarter.startActivityForResult(this.context, uafIntent, responseHandler, 0);

        return 0;
    }

    @Override
    public void removeRequest(long requestId) {

    }

    @Override
    public void waitForResponse(long requestId) {

    }

    @Override
    public void postRequest(String packageName, String serviceName, Object messageToSend) {

    }

    @Override
    public String[] getServiceModuleList(String serviceName) {
        Logger.i(TAG, "getServiceModuleList() called.");
        AppFinder app = new AppFinder(context, "application/fido.uaf_client+json");
        List<ResolveInfo> clients = app.getIntentApps();

        // Both settings must be present in AppSDKConfig, since get's result is used without a null
        // check.
        boolean aidlIsEnabled = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.useAidlService).getAsBoolean();
        boolean enableOnboard = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.usePreloadedOnly).getAsBoolean();

        if (aidlIsEnabled) {
            // Filtering is applied in place on the list returned by AppFinder, before the
            // own-package and permission checks.
            app.removeAidlApps(clients);
        }

        if (enableOnboard) {
            app.removeUserApps(clients);
        }

        List<String> verifiedClients = new ArrayList<>();

        for (ResolveInfo info : clients) {
            // Excludes this app's own package so it never lists itself as a client.
            if (!info.activityInfo.applicationInfo.packageName.equals(context.getPackageName())) {
                try {
                    if (isUafClient(info)) {
                        verifiedClients.add(info.activityInfo.applicationInfo.packageName);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A lookup failure drops only that app; the rest of the list is still checked.
                    Logger.e(TAG, "Error while determining if an installed App is a client", e);
                }
            }
        }

        return verifiedClients.toArray(new String[verifiedClients.size()]);
    }
}
