/*
 * Turns action metadata into an ACTION_VIEW intent and starts it from the stored context.
 * setActionMetaData must be called before performAction, which reads the map to choose between a
 * market URI built from a package name and a ready-made URL.
 */
package com.intel.messaging.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrivio.android.logging.Logger;

import java.util.HashMap;

public class OpenPlayStore implements IAction {

    private static final String TAG = OpenPlayStore.class.getSimpleName();

    private String mPackageName;

    private Context mContext;
    private HashMap<String, Object> actionMetadata;

    public OpenPlayStore(Context context) {
        mContext = context;
    }

    public Intent getIntentForActionView(String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    /**
     * Uses the given string unchanged as the view URI, logging it only when debug logging is
     * enabled for this tag.
     */
    public Intent getPlayStoreIntentForActionView(String packageName) {
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "play store URL = " + packageName);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageName));
        if (Logger.isLoggable(TAG, 3)) {
            Logger.debug(TAG, "play store URL URI = " + Uri.parse(packageName));
        }
        return intent;
    }

    @Override
    public void performAction() {
        Intent intent = null;

        // The package-name key wins when both keys are present; with neither key no activity is
        // started.
        if (actionMetadata.containsKey("KEY_PACKAGE_NAME")) {
            mPackageName = (String) actionMetadata.get("KEY_PACKAGE_NAME");
            intent = getIntentForActionView(mPackageName);
            mContext.startActivity(intent);
        } else if (actionMetadata.containsKey("KEY_PLAYSTORE_URL")) {
            intent = getPlayStoreIntentForActionView((String) actionMetadata.get("KEY_PLAYSTORE_URL"));
            mContext.startActivity(intent);
        }
    }

    @Override
    public void setActionMetaData(HashMap metaData) {
        actionMetadata = metaData;

    }

}
