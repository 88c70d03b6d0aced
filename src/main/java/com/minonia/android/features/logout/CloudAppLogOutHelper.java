/*
 * Adds a cloud-app layer on top of LogOutHelper. The constructor takes every dependency the base
 * class needs and forwards it unchanged, and the only added behavior is storeBackUpPreferences,
 * which records the user ID in a debug log. Because the class is abstract, a concrete subclass
 * must exist before anything can instantiate it, and that subclass has to supply the same
 * constructor arguments.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.SearchQueryResultHelper;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.messageminder.MessageStateStore;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailService;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;

public abstract class CloudAppLogOutHelper extends LogOutHelper {

    /**
     * The tag is fixed from this class's name when the class loads, so log lines read
     * CloudAppLogOutHelper even when a subclass calls storeBackUpPreferences.
     */
    private static final String LOG_TAG = CloudAppLogOutHelper.class.getSimpleName();

    /**
     * The Named qualifiers tell apart the four MessageStateStore providers (call, sms, mms, rcs)
     * and the mm SharedPreferences. These share types and would otherwise be ambiguous to the
     * injector. Several dependencies arrive as providers, so they are resolved only when the base
     * class asks for them.
     */
    public CloudAppLogOutHelper(
            Log log,
            Context context,
            ApiConfigManager apiConfigManager,
            SyncConfigurationPrefHelper syncConfigurationPrefHelper,
            PreferencesEndPoint preferencesEndPoint,
            PreferenceManager preferenceManager,
            Provider<DataStorage> dataStorageProvider,
            LocalFileDao localFileDao,
            SearchQueryResultHelper searchQueryResultHelper,
            RcsFeatureVerifier rcsFeatureVerifier,
            @Named("call") Provider<MessageStateStore> callMessageStateStoreProvider,
            @Named("sms") Provider<MessageStateStore> smsMessageStateStoreProvider,
            @Named("mms") Provider<MessageStateStore> mmsMessageStateStoreProvider,
            @Named("mm") SharedPreferences mmPreferences,
            @Named("rcs") Provider<MessageStateStore> rcsMessageStateStoreProvider,
            Provider<NabSyncServiceHandlerFactory> nabSyncServiceHandlerFactoryProvider,
            UsageManager usageManager,
            ThumbnailService thumbnailService,
            Set<LogOutClearable> clearables,
            IntentFactory intentFactory,
            PackageNameHelper packageNameHelper,
            LocalBroadcastManager localBroadcastManager) {
        // Arguments go to the superclass in exactly the order received. Several share a type, such
        // as the MessageStateStore providers, so moving one would still compile but would hand a
        // store to the wrong role.
        super(
                log,
                context,
                apiConfigManager,
                syncConfigurationPrefHelper,
                preferencesEndPoint,
                preferenceManager,
                dataStorageProvider,
                localFileDao,
                searchQueryResultHelper,
                rcsFeatureVerifier,
                callMessageStateStoreProvider,
                smsMessageStateStoreProvider,
                mmsMessageStateStoreProvider,
                mmPreferences,
                rcsMessageStateStoreProvider,
                nabSyncServiceHandlerFactoryProvider,
                usageManager,
                thumbnailService,
                clearables,
                intentFactory,
                packageNameHelper,
                localBroadcastManager);
    }

    /**
     * Writes one debug line with the user ID through the log field inherited from LogOutHelper,
     * tagged with LOG_TAG. Nothing is stored or read here.
     */
    public void storeBackUpPreferences(String userId) {
        log.d(LOG_TAG, "storeBackUpPreferences: %s ", userId);
    }
}
