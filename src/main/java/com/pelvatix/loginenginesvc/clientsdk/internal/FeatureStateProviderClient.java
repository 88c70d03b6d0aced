/*
 * Reads whether a feature is disabled for a given package by querying that package's forcedenable
 * content provider. getUserDisableState handles the null-package and eap_core cases itself, then
 * calls queryDisableStateProvider. That method builds the query URI, resolves the provider, checks
 * that the target package owns it, reads the first row and maps it to a FeatureQueryResult, which
 * is then repackaged as a UserDisableResult. A single shared instance is created lazily, and the
 * queries block, so they run off the main thread.
 */
package com.pelvatix.loginenginesvc.clientsdk.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.pelvatix.loginenginesvc.clientsdk.UserDisableResult;

import java.util.Locale;

/**
 * Client for querying feature disable state from a target package's content provider.
 * <p>
 * Synchronous methods must be performed in a background thread.
 */
public class FeatureStateProviderClient {

    private static final String TAG = "";
    private static final boolean DBG = false;

    /**
     * Package for MVS EAP service
     */
    public static final String PACKAGE_MVS = "com.pelvatix.mips.services";

    /**
     * Feature names
     *
     * @see #FEATURE_5G_EXPERIENCE
     */
    public static final String FEATURE_EAP_CORE = "eap_core";
    public static final String FEATURE_EAP_TOKEN = "eap_token";
    public static final String FEATURE_EAP_IDENTITY = "eap_identity";
    public static final String FEATURE_EAP_NUMBERSHARE = "eap_numbershare";
    public static final String FEATURE_EAP_MOBILE_HOTSPOT = "eap_mhs";
    public static final String FEATURE_EDGE_DISCOVERY = "mec_eds";

    public static final String FEATURE_5G_EXPERIENCE = "fivegexp";

    private static FeatureStateProviderClient sInstance;
    private static final String QUERY_BY_FEATURENAME_URI_TEMPLATE = "content://%s.forcedenable/feature/featureName/%s";

    /**
     * Singleton accessor
     */
    public static synchronized FeatureStateProviderClient getInstance() {
        // The method is synchronized on the class, so concurrent first calls still create only one
        // instance.
        if (sInstance == null) {
            sInstance = new FeatureStateProviderClient();
        }
        return sInstance;
    }

    /**
     * Performs a synchronous query into the target package's "forcedenable" content provider.
     * The provider must belong to the target package.
     *
     * @param featureName       feature name alias as supported by the target package's provider
     * @param targetPackageName package expected to own the provider
     * @throws IllegalArgumentException if any argument is null
     */
    private FeatureQueryResult queryDisableStateProvider(Context ctx, String targetPackageName,
                                                         String featureName) {
        // These checks sit outside the try block, so their exceptions reach the caller rather than
        // becoming an Error result.
        if (ctx == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (featureName == null) {
            throw new IllegalArgumentException("featureName is null");
        }
        if (targetPackageName == null) {
            throw new IllegalArgumentException("targetPackageName is null");
        }

        Cursor cursor = null;
        try {
            String uriStr = String.format(Locale.ENGLISH, QUERY_BY_FEATURENAME_URI_TEMPLATE, targetPackageName, featureName);

            Uri uri = Uri.parse(uriStr);
            String authority = uri.getAuthority();

            ProviderInfo providerInfo = Utils.resolveContentProvider(ctx.getPackageManager(), authority, 0L);
            if (providerInfo == null) {
                return new FeatureQueryResult(UserDisableResult.ProviderResult.ProviderNotFound);
            }

            // A provider that answers for the authority but belongs to another package is treated
            // as not found; the comparison ignores case.
            if (!targetPackageName.equalsIgnoreCase(providerInfo.packageName)) {
                return new FeatureQueryResult(UserDisableResult.ProviderResult.ProviderNotFound);
            }

            ContentResolver cr = ctx.getContentResolver();
            cursor = cr.query(uri, null, null, null, null);

            if (cursor == null) {
                return new FeatureQueryResult(UserDisableResult.ProviderResult.Error);
            }
            // An empty cursor means the provider has no row for this feature name.
            if (!cursor.moveToFirst()) {
                return new FeatureQueryResult(UserDisableResult.ProviderResult.FeatureNotFound);
            }

            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, which
            // the RuntimeException handler turns into an Error result.
            int disable = cursor.getInt(cursor.getColumnIndexOrThrow("disable"));
            int groupID = cursor.getInt(cursor.getColumnIndexOrThrow("groupId"));

            // featureId is not used, but its column must exist
            cursor.getInt(cursor.getColumnIndexOrThrow("featureId"));
            String receivedFeatureName = cursor.getString(cursor.getColumnIndexOrThrow("featureName"));
            String groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName"));

            // Closing here and nulling the reference keeps the finally block from closing the
            // cursor a second time.
            cursor.close();
            cursor = null;

            // A row echoing a different feature name counts as an error, though its group details
            // are kept.
            if (!featureName.equalsIgnoreCase(receivedFeatureName)) {
                return new FeatureQueryResult(UserDisableResult.ProviderResult.Error, groupID, groupName);
            }
            if (disable == 0) {
                return new FeatureQueryResult(UserDisableResult.ProviderResult.Enabled, groupID, groupName);
            }
            if (disable == 1) {
                return new FeatureQueryResult(UserDisableResult.ProviderResult.DisabledByUser, groupID, groupName);
            }

            // Any disable value other than 0 or 1, such as 2, ends up here.
            return new FeatureQueryResult(UserDisableResult.ProviderResult.Error, groupID, groupName);
        } catch (RuntimeException ex) {
            return new FeatureQueryResult(UserDisableResult.ProviderResult.Error);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Synchronously retrieves disable state of specified feature from the target package's content provider.
     * <p>
     * This method must be called from a background thread.
     * </p>
     */
    public UserDisableResult getUserDisableState(Context ctx, String targetPackageName,
                                                 String featureName) {
        if (targetPackageName == null) {
            // A null package skips the query and reports ProviderNotFound with no group.
            return new UserDisableResult(false, null, UserDisableResult.ProviderResult.ProviderNotFound, -1, null);
        }

        // The constant is compared first, so a null featureName passes this check and throws
        // inside queryDisableStateProvider.
        if (FEATURE_EAP_CORE.equals(featureName)) {
            // eap_core is not queried; it is always reported as not found
            return new UserDisableResult(false, targetPackageName, UserDisableResult.ProviderResult.FeatureNotFound, -1, null);
        }

        FeatureQueryResult result = queryDisableStateProvider(ctx, targetPackageName, featureName);

        // isUserDisabled is true only for DisabledByUser; Error, FeatureNotFound and
        // ProviderNotFound all read as not disabled.
        UserDisableResult userDisableResult = new UserDisableResult(
                result.featureEnableState == UserDisableResult.ProviderResult.DisabledByUser,
                targetPackageName,
                result.featureEnableState,
                result.groupId,
                result.groupName);

        return userDisableResult;
    }

    public static class FeatureQueryResult {
        public final UserDisableResult.ProviderResult featureEnableState;
        public final int groupId;
        public final String groupName;

        public FeatureQueryResult(UserDisableResult.ProviderResult featureEnableState, int groupId, String groupName) {
            this.featureEnableState = featureEnableState;
            this.groupId = groupId;
            this.groupName = groupName;
        }

        /**
         * Used when no row was read, giving groupId -1 and a null groupName.
         */
        public FeatureQueryResult(UserDisableResult.ProviderResult featureEnableState) {
            this(featureEnableState, -1, null);
        }
    }

}
