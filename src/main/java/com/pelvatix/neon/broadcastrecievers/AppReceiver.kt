/*
 * Handles device boot and app-upgrade broadcasts by updating stored version codes and, when a
 * device ID exists, rescheduling the background worker. Everything after the action check runs in
 * a coroutine on Dispatchers.IO and reads and writes LocalDataStore keys. On first run it cancels
 * all WorkManager work and records a version code. After an upgrade it clears the template
 * download state and saves the previous version. Finally, if a device ID is stored, it resets the
 * Instabug user and enqueues a uniquely named one-time BackgroundMcafeeWorker that needs a network
 * connection.
 */
package com.pelvatix.neon.broadcastrecievers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.instabug.library.Instabug
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.Constants
import com.pelvatix.neon.services.BackgroundMcafeeWorker
import com.pelvatix.neon.utils.InstabugUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AppReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        //boot_completed.. system reboot
        //my_package_replaced.. app upgrade.

        val action = intent?.action
        if(action == Intent.ACTION_BOOT_COMPLETED
            || action == Intent.ACTION_MY_PACKAGE_REPLACED) {

            Timber.tag(TAG).d("" +
                    (if(action == Intent.ACTION_BOOT_COMPLETED) {
                        "Device reboot"
                    }
                    else {
                        "App upgrade"
                    }) + " receiver")

            /*
            run mcafee
            see if logged in? == have device id
             */
            context?.let{ctx ->

                val workManager: WorkManager = WorkManager.getInstance(ctx)
                val localDataStore = LocalDataStore.getInstance(ctx)
                CoroutineScope(Dispatchers.IO).launch {


                    // If the key is missing, this falls back to the literal 700700099, which is
                    // what gets logged and later saved as the previous version. A stored value
                    // that is not an integer makes toInt throw, which ends the coroutine before
                    // any later step.
                    val lastKnownVersionCode = localDataStore.getString("KNOWN_VERSION_CODE")?.toInt() ?: 700700099
                    Timber.tag(TAG).d("localDataStore.getString(LAST_KNOWN_VERSION_CODE) = $lastKnownVersionCode")

                    //If we haven't saved the version code before, then it doesn't exist, so we set it to the current version code.
                    val lastVersion = localDataStore.getString("KNOWN_VERSION_CODE")
                    // This runs only when no version code is stored yet. Once the key is written,
                    // later broadcasts skip the branch, so cancelAllWork happens on first run
                    // only.
                    if(lastVersion == null || lastVersion.isEmpty()) {
                        workManager.cancelAllWork()
                        localDataStore.setString("KNOWN_VERSION_CODE", "701400002")
                    }

                    // After an app upgrade, clear the template download state and record the versions.
                    if(action == Intent.ACTION_MY_PACKAGE_REPLACED) {
                        TemplateViewModel.clearTemplateLastDownload(ctx)

                        // The order matters. lastKnownVersionCode was read before this write, so
                        // PREVIOUS_KNOWN_VERSION_CODE gets the old value, or 700700099 if none was
                        // stored. On a first-run upgrade, both branches write the same literal.
                        localDataStore.setString("KNOWN_VERSION_CODE", "701400002")
                        localDataStore.setString("PREVIOUS_KNOWN_VERSION_CODE", lastKnownVersionCode.toString())

                    }


                    // Nothing more to do until a device ID is stored.
                    val deviceId = localDataStore.getString(Constants.DEVICE_ID)
                    // Without a device ID, the Instabug reset and the work scheduling below are
                    // both skipped.
                    if(deviceId.isNullOrEmpty()) {
                        return@launch
                    }

                    // Instabug errors are only logged, so the worker below is still enqueued.
                    try {
                        InstabugUtils.setInstabugUser()
                        Instabug.logoutUser()
                    }
                    catch(e: Exception) {
                        Timber.tag(TAG).e(e)
                    }



                    Timber.tag(TAG).d("have deviceId, starting work")


                    //FYI, "work" = background kotlin worker.
                    val backgroundRequest = OneTimeWorkRequest.Builder(BackgroundMcafeeWorker::class.java)
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()
                    // REPLACE means a later broadcast, such as a reboot soon after an upgrade,
                    // cancels any pending request under WORK_NAME and queues the new one. Only one
                    // request of this name is ever pending.
                    workManager.enqueueUniqueWork(
                        WORK_NAME,
                        ExistingWorkPolicy.REPLACE,
                        backgroundRequest
                    )



                }

            }

        }
    }

    companion object {
        const val TAG = "AppReceiver"
        /**
         * The unique name under which the worker request is replaced rather than duplicated.
         */
        const val WORK_NAME = "MCAFEE-FEATURE-RESTART"
    }
}
