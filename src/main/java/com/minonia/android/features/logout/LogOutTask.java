/*
 * Runs a user logout as a background task in three phases. onPreExecute marks the API config as
 * logged out, cancels vault sync and any pending timer, finishes activities through the optional
 * callback and broadcasts the app exit. doInBackground cancels contacts sync, uploads and
 * downloads and resets login state. It then wipes data either in-process through LogOutHelper or
 * by starting WipeService, depending on whether the callback reports an activity context.
 * onPostExecute cancels all notifications. The optional ResultReceiver gets code 0 from the
 * in-process wipe's cleanup callback, or is handed on to WipeService.
 */
package com.minonia.android.features.logout;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask;
import com.bridato.syncdrive.android.model.util.TimerManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.tasks.BackgroundTask;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.android.widget.ToastFactory;
import com.minonia.nab.sync.NabSyncManager;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

public class LogOutTask extends BackgroundTask<Void> {

    private static final String LOG_TAG = "LogOutTask";

    private final Log log;
    private final Context mContext;
    private final TimerManager mTimerManager;
    private final ApiConfigManager mApiConfigManager;
    private final AuthenticationStorage mAuthenticationStorage;
    private final UploadManagerFactory uploadManagerFactory;
    private final Provider<CancelAllUploadTask> mCancelAllUploadTaskProvider;
    private final Provider<CancelAllDownloadTask> mCancelAllDownloadTaskProvider;
    private final ToastFactory mToastFactory;
    private final ServiceUnavailableHandler mServiceUnavailableHandler;
    private final NabSyncManager nabSyncManager;
    private final NotificationManager notificationManager;
    private final VaultSyncManager mVaultSyncManager;
    /**
     * Goes to clearApplicationData as deleteFileHashTable, or to WipeService as the
     * clear_hash_table extra.
     */
    private final boolean mClearHashTable;
    /**
     * Picks the full or light reset in clearApplicationData; on the service path, false adds the
     * no_nab_reset_app extra.
     */
    private final boolean mResetApp;
    @Nullable
    private final ResultReceiver mResultReceiver;
    private final NabUtil nabUiUtils;
    private final CloudSdkBackgroundManager cloudSdkBackgroundManager;

    @Nullable private final LogOutCallBack logOutCallBack;
    private final LogOutHelper logOutHelper;

    @AssistedFactory
    public interface Factory {
        LogOutTask create(@Nullable LogOutCallBack logOutCallBack, @Assisted("clear") boolean clearHashTable,
                          @Nullable ResultReceiver resultReceiver, @Assisted("reset") boolean mResetApp);
    }

    @AssistedInject
    public LogOutTask(Log log, Context context,
            TimerManager timerManager, ApiConfigManager aApiConfigManager,
            AuthenticationStorage authenticationStorage, VaultSyncManager vaultSyncManager,
            UploadManagerFactory uploadManagerFactory, Provider<CancelAllUploadTask> cancelAllUploadTaskProvider,
            Provider<CancelAllDownloadTask> cancelAllDownloadTaskProvider,
            ToastFactory toastFactory, ServiceUnavailableHandler serviceUnavailableHandler,
            NotificationManager notificationManager, NabUtil nabUiUtils,
            NabSyncManager nabSyncManager,
            LogOutHelper logOutHelper, CloudSdkBackgroundManager cloudSdkBackgroundManager,
            CoroutineContextProvider coroutineContextProvider,
            @Assisted @Nullable LogOutCallBack aLogOutCallBack, @Assisted("clear") boolean aClearHashTable,
            @Assisted @Nullable ResultReceiver resultReceiver, @Assisted("reset") boolean resetApp) {
        super(coroutineContextProvider);
        this.log = log;
        this.mContext = context;
        this.mTimerManager = timerManager;
        this.mApiConfigManager = aApiConfigManager;
        this.mAuthenticationStorage = authenticationStorage;
        this.uploadManagerFactory = uploadManagerFactory;
        this.mCancelAllUploadTaskProvider = cancelAllUploadTaskProvider;
        this.mCancelAllDownloadTaskProvider = cancelAllDownloadTaskProvider;
        this.mToastFactory = toastFactory;
        this.mServiceUnavailableHandler = serviceUnavailableHandler;
        this.notificationManager = notificationManager;
        this.mVaultSyncManager = vaultSyncManager;
        this.nabSyncManager = nabSyncManager;
        this.logOutHelper = logOutHelper;
        this.logOutCallBack = aLogOutCallBack;
        this.mClearHashTable = aClearHashTable;
        this.mResultReceiver = resultReceiver;
        this.mResetApp = resetApp;
        this.nabUiUtils = nabUiUtils;
        this.cloudSdkBackgroundManager = cloudSdkBackgroundManager;
    }

    /**
     * Static entry point that lets code holding a task trigger the private sendResult.
     */
    public static void notifyResultReceiver(LogOutTask logOutTask) {
        logOutTask.sendResult();
    }

    /**
     * Sends result code 0 with no Bundle; does nothing when no receiver was supplied.
     */
    private void sendResult() {
        if (mResultReceiver != null) {
            mResultReceiver.send(0, null);
        }
    }

    @Override
    public void onPreExecute() {
        mApiConfigManager.setLoggedOut(true);
        mVaultSyncManager.cancelSync(true);
        // onTimerCancelled is reported only when a timer was actually set and a callback exists,
        // while finishActivities below runs whenever a callback exists.
        if (mTimerManager.isTimerSet()) {
            mTimerManager.cancelTimer();
            if(logOutCallBack != null) {
                logOutCallBack.onTimerCancelled(mToastFactory);
            }
        }
        if(logOutCallBack != null) {
            logOutCallBack.finishActivities();
        }
        logOutHelper.exit();
    }

    @Override
    public Void doInBackground() {
        log.d(LOG_TAG, "doInBackground()");
        // Read before saveLoginStatus(false) and the wipe, so the id can still be passed to the
        // helper or to WipeService.
        String dvUserUid = mAuthenticationStorage.getDvUserUid();
        log.d(LOG_TAG, "doInBackground... logging out user with id %s", dvUserUid);
        log.d(LOG_TAG, "Cancelling contacts Sync...");
        nabSyncManager.cancelSync();
        nabSyncManager.free();
        log.d(LOG_TAG, "Canceling UploadQueue...");
        UploadManager manager = uploadManagerFactory.get();
        // Cancel any running upload tasks
        manager.setSilentCancel(true);
        manager.setWasCancelAllButtonHit(true);
        // Clear progress db
        manager.clearProgressDB();
        //Cancel all upload requests
        mCancelAllUploadTaskProvider.get().execute();
        //Cancel all download requests
        mCancelAllDownloadTaskProvider.get().execute();
        mServiceUnavailableHandler.cancel(mContext);
        // Reset the stored user as logged out
        mAuthenticationStorage.saveLoginStatus(false);
        mAuthenticationStorage.setDvAccountDeactivated(false);
        // Overridable hook, called after login status is reset and before the vault sync state and
        // NAB preferences are reset.
        performExtraLogOutActions();
        mVaultSyncManager.resetSyncState();
        // Removes only the home_screen_ever_shown key; other NAB preferences stay.
        nabUiUtils.getNabPreferences()
                .edit()
                .remove("home_screen_ever_shown")
                .apply();

        // The in-process wipe needs a callback whose context is an activity; a null callback
        // always goes to WipeService. The inline path passes mResetApp straight to
        // clearApplicationData and sends the result from its cleanup callback.
        if(logOutCallBack != null && logOutCallBack.isContextActivity()) {
            log.d(LOG_TAG, "doInBackground() logOutCallBack.isContextActivity()");
            logOutHelper.shutdownCacheManager();
            logOutHelper.saveLastLoggedInUserId(dvUserUid);
            logOutHelper.clearApplicationData(mClearHashTable, mResetApp, () -> sendResult());
        } else {
            log.d(LOG_TAG, "starting WipeService");

            // clear_hash_table and user_id are always added. result_receiver is added only when a
            // receiver was supplied, and no_nab_reset_app=true only when mResetApp is false.
            // Example: resetApp=true with no receiver sends just the first two extras.
            Intent wipeService = new Intent(mContext, WipeService.class);
            wipeService.putExtra("clear_hash_table", mClearHashTable);
            wipeService.putExtra("user_id", dvUserUid);
            if (mResultReceiver != null) {
                wipeService.putExtra("result_receiver", mResultReceiver);
            }
            // Without an app reset, tell the wipe service not to reset NAB
            if(!mResetApp) {
                wipeService.putExtra("no_nab_reset_app", true);
            }
            // A failure to start the service is logged, not thrown, so the steps below still run.
            startServiceWrapper(wipeService);
        }

        // Always passes true, whatever the account.
        logOutHelper.saveFreeCloudServiceKey(true);
        if(logOutCallBack != null) {
            logOutCallBack.stopServices();
        }
        // Runs on both wipe paths, after the callback's stopServices.
        cloudSdkBackgroundManager.unregister();
        log.d(LOG_TAG, "doInBackground() done");
        return null;
    }

    public void performExtraLogOutActions() {
        // Hook for subclasses; does nothing by default
    }

    /**
     * Catches any Exception from startService and only logs it; public, so a subclass can replace
     * how the service is started.
     */
    public void startServiceWrapper(Intent intent) {
        try {
            mContext.startService(intent);
        } catch (Exception e) {
            log.e(LOG_TAG, "Exception while starting the service:", e);
        }
    }

    @Override
    public void onPostExecute(Void result) {
        // Cancels every notification that notificationManager handles, as the final step of the
        // logout.
        notificationManager.cancelAll();
    }
}
