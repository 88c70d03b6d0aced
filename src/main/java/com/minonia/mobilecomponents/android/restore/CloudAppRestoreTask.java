/*
 * Runs a restore from the cloud by extending RestoreTask and adding app-side steps around the base
 * methods it overrides and delegates to. Dagger assisted injection supplies the service
 * dependencies, while callers use Factory to supply the per-restore values: items, counts, flags
 * and date range. Before execution the download holder's cancel flag is cleared. After a message
 * restore, a default-messaging-app check runs on qualifying devices. The completion callbacks emit
 * app feedback events.
 */
package com.minonia.mobilecomponents.android.restore;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.features.appfeedback.AppFeedbackManager;
import com.minonia.android.features.restore.MessagingComponentHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;
import com.minonia.mobilecomponents.android.messageminder.MessagesService;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.restore.RestoreTimeRange;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.List;

import javax.inject.Named;

public class CloudAppRestoreTask extends RestoreTask {

    private static final String LOG_TAG = CloudAppRestoreTask.class.getSimpleName();

    /**
     * The same holder object is passed to the superclass constructor, so this field and the base
     * task share it.
     */
    private final DownloadDescriptionItemHolder downloadDescriptionItemHolder;
    private final AppFeedbackManager appFeedbackManager;
    private final Build build;
    private final MessagingComponentHelper messagingComponentHelper;

    @AssistedFactory
    public interface Factory {
        CloudAppRestoreTask create(@Nullable List<DescriptionItem> descriptionItems,
                                   @Nullable MessagesCounts messagesCounts,
                                   @Assisted("restoreMessages") boolean restoreMessages,
                                   @Assisted("restoreCallLogs") boolean restoreCallLogs,
                                   @Assisted("wifiOnly") boolean wifiOn,
                                   @Nullable RestoreTimeRange selectedDateRange);
    }

    /**
     * messagingComponentHelper, appFeedbackManager and build are used only by this subclass and
     * are not forwarded. Everything else goes to RestoreTask in the order its constructor expects.
     * The item list, counts and date range may be null.
     */
    @AssistedInject
    public CloudAppRestoreTask(Log log,
                               Context context,
                               MessagingComponentHelper messagingComponentHelper,
                               SyncUtils syncUtils,
                               PowerManager pm,
                               DownloadHelper downloadHelper,
                               DownloadDescriptionItemHolder downloadItemsHolder,
                               MessageLooperThread messageLooperThread,
                               RestoreTaskListener listener,
                               MessagesService.Factory messagesServiceFactory,
                               MessagesService.Factory callLogsServiceFactory,
                               MmConfigurable mmConfigurable,
                               RestoreSdk restoreSdk,
                               AnalyticsRestore analyticsRestore,
                               DigitalVaultRestoreService digitalVaultRestoreService,
                               @Named("restore-folder-item-observer") FolderItemTransferObservable restoreFolderItemObserver,
                               ServiceHelper serviceHelper,
                               AppFeedbackManager appFeedbackManager,
                               CoroutineContextProvider coroutineContextProvider,
                               Build build,
                               @Assisted @Nullable List<DescriptionItem> descriptionItems,
                               @Assisted @Nullable MessagesCounts messagesCounts,
                               @Assisted("restoreMessages") boolean restoreMessages,
                               @Assisted("restoreCallLogs") boolean restoreCallLogs,
                               @Assisted("wifiOnly") boolean wifiOn,
                               @Assisted @Nullable RestoreTimeRange selectedDateRange) {
        super(log, context, syncUtils, pm, downloadHelper, downloadItemsHolder, messageLooperThread,
                listener, messagesServiceFactory, callLogsServiceFactory, mmConfigurable,
                restoreSdk, analyticsRestore, digitalVaultRestoreService, restoreFolderItemObserver,
                serviceHelper, coroutineContextProvider, descriptionItems, messagesCounts, restoreMessages,
                restoreCallLogs, wifiOn, selectedDateRange);
        this.downloadDescriptionItemHolder = downloadItemsHolder;
        this.appFeedbackManager = appFeedbackManager;
        this.build = build;
        this.messagingComponentHelper = messagingComponentHelper;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The flag is cleared after the base pre-execute step, so the holder does not begin this
        // run still marked cancelled from an earlier one.
        downloadDescriptionItemHolder.setIsCancelled(false);
    }

    /**
     * Returns the base result unchanged. The finally block runs whether the base restore returns
     * or throws, so the messaging app check and the debug log happen in every case, and any
     * exception still propagates afterwards.
     */
    @Override
    public boolean performMessageRestore() {
        try {
            return super.performMessageRestore();
        } finally {
            // The check runs only when build reports the device as compatible with Android P; on
            // other devices only the debug line is logged.
            if (build.isDeviceCompatibleWithAndroidP()) {
                messagingComponentHelper.checkNotDefaultMessagingApp(false);
            }
            log.d(LOG_TAG, "Messages restore task - finally");
        }
    }

    /**
     * Runs the base completion handling first, then emits the MULTI_FILE_DOWNLOAD feedback event;
     * if the base call throws, no event is emitted.
     */
    @Override
    public void restoreCompleted(@NonNull RestoreServiceable serviceable) {
        superRestoreCompleted(serviceable); // For unit testing
        appFeedbackManager.emitAppEvent("MULTI_FILE_DOWNLOAD");
    }

    /**
     * Emits only the RESTORE feedback event; this override does not call the base implementation.
     */
    @Override
    public void restoreCompletedCountsMatch() {
        appFeedbackManager.emitAppEvent("RESTORE");
    }

    /**
     * Lets tests stub or verify the base completion call separately from the feedback event that
     * restoreCompleted emits.
     */
    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    public void superRestoreCompleted(RestoreServiceable serviceable) {
        super.restoreCompleted(serviceable);
    }

}
