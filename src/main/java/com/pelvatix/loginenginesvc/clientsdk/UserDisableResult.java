package com.pelvatix.loginenginesvc.clientsdk;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Data package for user disable query result.
 */
public class UserDisableResult {

    /**
     * True only when the provider reports DisabledByUser.
     */
    public final boolean isUserDisabled;

    public final String targetPackageName;

    public final ProviderResult providerStateDetail;

    /**
     * -1 when the provider did not supply a group.
     */
    public final int groupId;

    public final String groupName;

    public UserDisableResult(boolean userDisabled, String packageName, ProviderResult detail, int groupId, String groupName) {
        isUserDisabled = userDisabled;
        targetPackageName = packageName;
        providerStateDetail = detail;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    /**
     * Intent for launching the engine-related settings activity in the target package.
     */
    public Intent getEngineDisableActivityIntent() {
        Intent i = new Intent();
        // Limits the intent to the target package; a null targetPackageName removes that limit.
        i.setPackage(targetPackageName);
        i.setAction("com.pelvatix.provider.settings.launchmvsservices");

        return i;
    }

    /**
     * Intent for deep-linking to the target app's settings within the settings app.
     */
    public Intent getSettingsDeepLinkActivityIntent() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // With a null targetPackageName the URI becomes "package:null".
        i.setData(Uri.parse("package:" + targetPackageName));

        return i;
    }

    public enum ProviderResult {
        Enabled,
        DisabledByUser,
        NotSupportedByTarget,
        /**
         * feature-name does not exist in Provider.
         */
        FeatureNotFound,
        /**
         * Installed package does not have provider.
         */
        ProviderNotFound,
        Error
    }
}
