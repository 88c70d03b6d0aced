/*
 * Specializes the shared logout task for the cloud app. Almost every collaborator and all four
 * per-call settings go straight to LogOutTask, and only four are kept here for the two overrides.
 * Before the base pre-execute step runs, the application state is forced to EXITING and parse
 * policies are cleared. The extra-logout hook resets authentication state and then registers
 * initial sync preferences. Instances come from the assisted Factory: it supplies the callback,
 * the two flags and the result receiver, and Dagger injects the rest.
 */
package com.minonia.android.features.logout

import android.content.Context
import android.os.ResultReceiver
import androidx.annotation.VisibleForTesting
import com.bridato.syncdrive.android.model.configuration.ApplicationState
import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.bridato.syncdrive.android.model.gui.nativeintegration.IntentActivityManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.CancelAllUploadTask
import com.bridato.syncdrive.android.model.util.TimerManager
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.features.favorite.AnalyticsFavorite
import com.minonia.android.features.notifier.NotifierHandlerActions
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.CancelAllDownloadTask
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler
import com.minonia.mockable.android.widget.ToastFactory
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import com.minonia.nab.sync.NabSyncManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider

/**
 * The callback and the result receiver may be null; both reach the base class unchanged, as do
 * clearHashTable and resetApp.
 */
class CloudAppLogOutTask @AssistedInject constructor(log: Log, context: Context, timerManager: TimerManager,
                                                     private val cloudAppApiConfigManager: CloudAppApiConfigManager, authenticationStorage: AuthenticationStorage,
                                                     private val intentActivityManager: IntentActivityManager,
                                                     vaultSyncManager: VaultSyncManager, uploadManagerFactory: UploadManagerFactory,
                                                     cancelAllUploadTaskProvider: Provider<CancelAllUploadTask>,
                                                     cancelAllDownloadTaskProvider: Provider<CancelAllDownloadTask>,
                                                     toastFactory: ToastFactory,
                                                     serviceUnavailableHandler: ServiceUnavailableHandler,
                                                     notificationManager: NotificationManager, nabUiUtils: NabUtil, nabSyncManager: NabSyncManager,
                                                     logOutHelper: LogOutHelper, cloudSdkBackgroundManager: CloudSdkBackgroundManager,
                                                     private val notifierHandler: NotifierHandlerActions,
                                                     coroutineContextProvider: CoroutineContextProvider,
                                                     private val analyticsFavorite: AnalyticsFavorite,
                                                     @Assisted logOutCallBack: LogOutCallBack?,
                                                     @Assisted("clear") clearHashTable: Boolean,
                                                     @Assisted resultReceiver: ResultReceiver?,
                                                     @Assisted("reset") resetApp: Boolean) :
        LogOutTask(log, context, timerManager, cloudAppApiConfigManager,
                   authenticationStorage, vaultSyncManager, uploadManagerFactory, cancelAllUploadTaskProvider, cancelAllDownloadTaskProvider,
                toastFactory, serviceUnavailableHandler, notificationManager, nabUiUtils,
                nabSyncManager, logOutHelper, cloudSdkBackgroundManager, coroutineContextProvider, logOutCallBack, clearHashTable, resultReceiver, resetApp) {

    // Tests may call this directly; other code should treat it as protected.
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    override fun onPreExecute() {
        // The state is forced to EXITING first, so it is already set when policy clearing and the
        // base pre-execute step run.
        cloudAppApiConfigManager.forceSetApplicationState(ApplicationState.EXITING)
        notifierHandler.clearParsePolicies()
        // The base step runs last, through the wrapper below rather than a direct super call.
        superOnPreExecute()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    override fun performExtraLogOutActions() {
        intentActivityManager.resetAuthState()
        analyticsFavorite.registerIntialSyncPreferences()
    }

    // Thin wrapper around the base pre-execute that tests can reach or stub apart from
    // onPreExecute; it has no logic of its own.
    @ExcludeNotGeneratedFromCodeCoverage
    @VisibleForTesting
    internal fun superOnPreExecute() = super.onPreExecute()

    @AssistedFactory
    interface Factory {
        // Both flags are Booleans, so Dagger needs the distinct "clear" and "reset" identifiers to
        // match them to the constructor; the two sets of identifiers must stay identical.
        fun create(logOutCallBack: LogOutCallBack?,
                   @Assisted("clear") clearHashTable: Boolean,
                   resultReceiver: ResultReceiver?,
                   @Assisted("reset") resetApp: Boolean): CloudAppLogOutTask
    }
}
