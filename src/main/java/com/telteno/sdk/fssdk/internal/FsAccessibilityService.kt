/*
 * Starts a helper activity that either asks the user to pick a document tree and keeps lasting
 * access to it, or opens the system uninstall screen for a package and reports the outcome.
 * requestPermission stores the caller's LiveData, starts the activity with a custom action and
 * posts Loading. The activity posts Success from onActivityResult, or Error from onDestroy if the
 * LiveData is still set. uninstallPackage reports an event, registers a weakly held callback keyed
 * by package name, and starts the activity with ACTION_DELETE. onDestroy then removes that
 * callback and passes it the recorded result code. All shared state lives in this singleton, so
 * only one folder request's LiveData is held at a time.
 */
package com.telteno.sdk.fssdk.internal

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.telteno.ucf.interfaces.BooleanStateProvider
import com.telteno.ucf.pedestal.interfaces.EventReporter
import com.telteno.ucf.pedestal.interfaces.result.Resource
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import org.koin.java.KoinJavaComponent

object FsAccessibilityService {
    /**
     * LiveData of the current folder-access request. requestPermission sets it, and clearResult
     * nulls it after Success or Error is posted, so a newer request replaces an older one.
     */
    private var resultLiveData: MutableLiveData<Resource<Unit>>? = null

    @Volatile
    private var requestInProgress = false

    /**
     * Callbacks keyed by package name, where a null name is a valid key. A second uninstall of the
     * same package replaces the first callback. If a callback has been garbage-collected, its
     * result is silently dropped.
     */
    private val pendingCallbacks: MutableMap<String?, WeakReference<ResultCallback>> =
        Collections.synchronizedMap(HashMap(3))

    fun requestPermission(context: Context, data: MutableLiveData<Resource<Unit>>) {
        resultLiveData = data
        val intent = Intent(context, PermissionRequestActivity::class.java)
        intent.action = "9c268987-41c5-4220-ba33-e189eedefea8"
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        )
        context.startActivity(intent)
        // Loading is posted through postValue, so observers receive it on the main thread.
        resultLiveData!!.postValue(Resource.Loading())
    }

    fun uninstallPackage(context: Context, packageName: String?, callback: ResultCallback) {
        // Reports the uninstall attempt, including the package name only when it is non-null.
        KoinJavaComponent.get<EventReporter>(EventReporter::class.java).report(
            "uninstall_action",
            if (packageName != null) KoinJavaComponent.get<EventReporter>(
                EventReporter::class.java
            )
                .jsonOf(
                    "package_name_field",
                    packageName,
                    "uninstalling_self",
                    requestInProgress
                ) else KoinJavaComponent.get<EventReporter>(EventReporter::class.java)
                .jsonOf(
                    "uninstalling_self",
                    requestInProgress
                ),
            null,
            false
        )
        synchronized(pendingCallbacks) {
            val weakRef = WeakReference(callback)
            pendingCallbacks[packageName] = weakRef
        }
        val intent = Intent(context, PermissionRequestActivity::class.java)
        intent.action = Intent.ACTION_DELETE
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        )
        // The activity reads this extra both to build the package URI and, in onDestroy, to look
        // up the callback.
        intent.putExtra("package.name", packageName)
        context.startActivity(intent)
    }

    @Volatile
    private var uninstallPending = false

    class PermissionRequestActivity : FragmentActivity() {
        private var uriScheme = "package"
        private var pendingPackageName: String? = null
        private var pendingResultCode = 0
        private val requestCodeReserved = 34001
        private val requestCodeUninstall = 34002
        private val requestCodeUninstallRetry = 34003

        @Volatile
        private var uninstallResultPending = false
        /**
         * The uninstall request code only records the result code. The callback receives it in
         * onDestroy, which runs after the finish() below.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            when (requestCode) {
                requestCodeUninstall -> {
                    pendingResultCode = resultCode
                }

                requestCodeUninstallRetry -> {
                    if (uninstallResultPending) {
                        uninstallResultPending = false
                        KoinJavaComponent.get<BooleanStateProvider>(BooleanStateProvider::class.java)
                    }
                }

                // Request code 11 is the document-tree picker started in onCreate. Only the read
                // and write grant flags are kept, since takePersistableUriPermission accepts only
                // those. The LiveData is cleared after Success so that onDestroy does not also
                // post an Error.
                11 -> {
                    if (resultCode == RESULT_OK) {
                        val treeUri = data!!.data
                        val takeFlags =
                            data.flags and ((Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
                        contentResolver.takePersistableUriPermission(
                            treeUri!!, takeFlags
                        )
                        resultLiveData!!.postValue(Resource.Success(Unit))
                        clearResult()
                    }
                }

                else -> {}
            }
            // Every result, including a cancelled one, finishes the activity, which leads to
            // onDestroy delivering the outcome.
            finish()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // Reset before anything else, so onDestroy calls back only when this instance actually
            // started a first-time uninstall.
            pendingPackageName = null
            super.onCreate(savedInstanceState)
            val intent = getIntent()
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED)
            if (intent != null && Intent.ACTION_DELETE == intent.action) {
                // For example, the name com.example.app gives the URI package:com.example.app.
                val packageUri = Uri.fromParts(uriScheme, intent.getStringExtra("package.name"), null)
                val uninstallIntent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                uninstallIntent.data = packageUri
                uninstallIntent.addFlags(
                    (Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                )
                // EXTRA_RETURN_RESULT makes the system uninstaller return a result code to
                // onActivityResult.
                uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
                if (requestInProgress) {
                    val stateProvider = KoinJavaComponent.get<BooleanStateProvider>(BooleanStateProvider::class.java)
                    uninstallResultPending =
                        if (stateProvider.state().value != null
                        ) (stateProvider.state().value as Boolean) else false
                    startActivityForResult(uninstallIntent, requestCodeUninstallRetry)
                } else {
                    setUninstallPending(true)
                    pendingPackageName = intent.getStringExtra("package.name")
                    startActivityForResult(uninstallIntent, requestCodeUninstall)
                }
                setIntent(null)
            } else if (intent != null && "9c268987-41c5-4220-ba33-e189eedefea8" == intent.action) {
                val intentDevice = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                // SHOW_ADVANCED asks the picker to list device storage roots as well.
                intentDevice.putExtra("android.content.extra.SHOW_ADVANCED", true)
                intentDevice.putExtra("android.intent.extra.client_intent", false)
                startActivityForResult(intentDevice, 11)
            } else {
                // With any other action the activity closes at once, and onDestroy posts Error if
                // a folder request is still waiting.
                finish()
            }
        }

        override fun onDestroy() {
            setUninstallPending(false)
            resetRequestInProgress()
            // Callback for uninstall flows
            if (! TextUtils.isEmpty(pendingPackageName)) {
                synchronized(pendingCallbacks) {
                    val weakRef = pendingCallbacks.remove(pendingPackageName)
                    if (weakRef != null) {
                        val callback = weakRef.get()
                        // The result code is the uninstaller's code, or 0 if onActivityResult
                        // never ran for it.
                        callback?.onResult(pendingPackageName!!, pendingResultCode)
                    }
                }// Failure result for folder access requests
            } else if (resultLiveData != null) {
                resultLiveData!!.postValue(Resource.Error(Exception("permission_request_failed")))
                clearResult()
            }
            super.onDestroy()
        }
    }

    /**
     * Returns the value it was given.
     */
    private fun setUninstallPending(uninstallPending: Boolean): Boolean {
        this.uninstallPending = uninstallPending
        return uninstallPending
    }

    private fun clearResult(): MutableLiveData<Resource<Unit>>? {
        resultLiveData = null
        return resultLiveData
    }

    internal fun resetRequestInProgress(): Boolean {
        requestInProgress = false
        return requestInProgress
    }

    /**
     * Callback interface for uninstall flows.
     */
    fun interface ResultCallback {
        /**
         * resultCode comes from the system uninstaller and is 0 if no result arrived.
         */
        fun onResult(packageName: String?, resultCode: Int)
    }
}
