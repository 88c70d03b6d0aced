/*
 * Runs one identity query at a time against the login engine's content provider.
 * queryIdentityAsync first checks the telephony feature and the provider's owner package. It then
 * numbers the query, schedules a timeout on the main thread and reads the provider on a shared
 * background thread. The read, the timeout, a content observer's re-read and cancelQuery all race
 * through finish. Only the first call carrying the current number reports, so each numbered query
 * posts at most one result. Set the options before calling queryIdentityAsync, because
 * readIdentity reads them when it runs.
 */
package com.pelvatix.uafidentity.eap

import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.pelvatix.loginenginesvc.clientsdk.internal.FeatureStateProviderClient
import com.pelvatix.uafidentity.utils.IdentityResult
import java.util.concurrent.Executors

/**
 * Queries the subscriber identity (MDN, IMEI, IMSI and identity token) from the login engine's
 * identity content provider and hands the outcome, with the caller's completion, to [logicImpl]
 * on the main thread. Each query ends in exactly one result.
 */
class IdentityLoginClient(
    private val context: Context,
    private val logicImpl: IdentityResultReceiver,
    private val completion: (IdentityResult) -> Unit
) {

    /**
     * The code here posts failure, timeout, deviceNotCapable, engineNotInstalled,
     * rogueEngineInstalled and securityException through onErrorResult. A successful read goes to
     * onIdentityResult instead.
     */
    enum class ResultCode {
        success, failure, timeout, deviceNotCapable, engineNotInstalled, rogueEngineInstalled,
        securityException, waitingOnObserver
    }

    /**
     * A null column arrives as an empty string, not null.
     */
    class IdenResultData(val mdn: String, val imei: String, val imsi: String, val token: String)

    interface IdentityResultReceiver {
        fun onIdentityResult(context: Context, idenResult: IdenResultData, completion: (IdentityResult) -> Unit)

        fun onErrorResult(
            context: Context,
            status: ResultCode,
            ex: Throwable?,
            completion: (IdentityResult) -> Unit
        )
    }

    /**
     * Posts results to the main thread, where the runnables hand them to the receiver.
     */
    class AsyncEventReceiver(val receiver: IdentityResultReceiver) {
        /**
         * Bound to the main looper, so receiver callbacks run on the main thread whichever thread
         * posts.
         */
        private val handler = Handler(Looper.getMainLooper())

        fun postData(context: Context, data: IdenResultData, callback: (IdentityResult) -> Unit) {
            handler.post(AsyncDataRunnable(this, context, data, callback, 0))
        }

        fun postResult(context: Context, code: ResultCode, error: Throwable?, callback: (IdentityResult) -> Unit) {
            handler.post(AsyncResultRunnable(this, context, code, error, callback, 0))
        }

        companion object {
            @JvmStatic
            fun dispatchData(
                target: AsyncEventReceiver,
                context: Context,
                data: IdenResultData,
                callback: Function1<IdentityResult, Unit>
            ) {
                target.receiver.onIdentityResult(context, data, callback)
            }

            @JvmStatic
            fun dispatchResult(
                target: AsyncEventReceiver,
                context: Context,
                code: ResultCode,
                error: Throwable?,
                callback: Function1<IdentityResult, Unit>
            ) {
                target.receiver.onErrorResult(context, code, error, callback)
            }
        }
    }

    private val asyncReceiver = AsyncEventReceiver(logicImpl)
    private val mainHandler = Handler(Looper.getMainLooper())

    private var targetSubscriptionId: Int? = null
    private var timeoutMs: Long = DEFAULT_TIMEOUT_MS
    private var interactiveQuery = false
    private var bypassDeviceFeatureCheck = false
    private var bypassEnginePackageCheck = false
    private var observeOnNullResult = false

    /**
     * Number of the query whose result is still wanted; 0 means none. Every path that ends or
     * drops a query writes it under the lock.
     */
    @Volatile
    private var activeQuery = 0
    /**
     * Changed only inside the synchronized queryIdentityAsync.
     */
    private var queryCounter = 0
    private var observer: ContentObserver? = null

    fun setTargetSubscriptionId(subscriptionId: Int) {
        targetSubscriptionId = subscriptionId
    }

    fun setTimeout(timeout: Long) {
        timeoutMs = timeout
    }

    fun setInteractiveQuery(interactive: Boolean) {
        interactiveQuery = interactive
    }

    fun bypassDeviceFeatureCheck(bypass: Boolean) {
        bypassDeviceFeatureCheck = bypass
    }

    fun bypassEnginePackageCheck(bypass: Boolean) {
        bypassEnginePackageCheck = bypass
    }

    /** With this set, a query that finds no identity waits for the provider to change. */
    fun setObserveOnNullResult(observe: Boolean) {
        observeOnNullResult = observe
    }

    @Synchronized
    fun queryIdentityAsync() {
        // These early results bypass finish. They carry no query number, so neither the timeout
        // nor cancelQuery can suppress them.
        if (!bypassDeviceFeatureCheck &&
            !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        ) {
            asyncReceiver.postResult(context, ResultCode.deviceNotCapable, null, completion)
            return
        }
        val provider = context.packageManager.resolveContentProvider(IDENTITY_AUTHORITY, 0)
        if (provider == null) {
            asyncReceiver.postResult(context, ResultCode.engineNotInstalled, null, completion)
            return
        }
        // Rejects a provider with the right authority that belongs to a package other than the
        // engine's.
        if (!bypassEnginePackageCheck && provider.packageName != FeatureStateProviderClient.PACKAGE_MVS) {
            asyncReceiver.postResult(context, ResultCode.rogueEngineInstalled, null, completion)
            return
        }
        stopObserving()
        // A fresh number makes finish discard late results of any earlier query, including its
        // pending timeout.
        val query = ++queryCounter
        activeQuery = query
        // The delayed runnable is never removed. If query 3 finished after 2 seconds, the timeout
        // at 30 seconds calls finish(3) while activeQuery is 0 and does nothing.
        mainHandler.postDelayed({ finish(query) { postResult(ResultCode.timeout, null) } }, timeoutMs)
        // The executor is one thread shared by all instances, so reads run one after another in
        // submission order.
        executor.execute { readIdentity(query) }
    }

    @Synchronized
    fun cancelQuery() {
        // Zero makes any pending read, observer re-read or timeout a no-op in finish. No result is
        // posted for a cancelled query.
        activeQuery = 0
        stopObserving()
    }

    private fun readIdentity(query: Int) {
        try {
            val uri = IDENTITY_URI.buildUpon()
                .appendQueryParameter("interactive", interactiveQuery.toString())
                .apply { targetSubscriptionId?.let { appendQueryParameter("subscriptionId", it.toString()) } }
                .build()
            // use closes the cursor when the block ends or throws, and also accepts a null cursor.
            context.contentResolver.query(uri, null, null, null, null).use { cursor ->
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
                    // That exception is a RuntimeException, so it ends as failure below.
                    val data = IdenResultData(
                        cursor.getString(cursor.getColumnIndexOrThrow("mdn")) ?: "",
                        cursor.getString(cursor.getColumnIndexOrThrow("imei")) ?: "",
                        cursor.getString(cursor.getColumnIndexOrThrow("imsi")) ?: "",
                        cursor.getString(cursor.getColumnIndexOrThrow("token")) ?: ""
                    )
                    finish(query) { asyncReceiver.postData(context, data, completion) }
                } else if (observeOnNullResult) {
                    // Posts nothing yet. The query stays active until the provider changes,
                    // cancelQuery runs or the timeout fires.
                    observe(query)
                } else {
                    finish(query) { postResult(ResultCode.failure, null) }
                }
            }
        } catch (e: SecurityException) {
            // SecurityException is itself a RuntimeException, so this catch must stay before the
            // general one to keep its own code.
            finish(query) { postResult(ResultCode.securityException, e) }
        } catch (e: RuntimeException) {
            finish(query) { postResult(ResultCode.failure, e) }
        }
    }

    @Synchronized
    private fun observe(query: Int) {
        // Skips a superseded query. It also skips registering a second observer when a re-read
        // again finds no row.
        if (activeQuery != query || observer != null) return
        // onChange runs on the main thread through mainHandler, so the re-read is moved back to
        // the executor. It keeps the same query number.
        observer = object : ContentObserver(mainHandler) {
            override fun onChange(selfChange: Boolean) {
                executor.execute { readIdentity(query) }
            }
        }.also { context.contentResolver.registerContentObserver(IDENTITY_URI, true, it) }
    }

    @Synchronized
    private fun stopObserving() {
        observer?.let { context.contentResolver.unregisterContentObserver(it) }
        observer = null
    }

    /**
     * Claims the query under the lock, then reports outside it, so posting never holds the
     * monitor.
     */
    private fun finish(query: Int, report: () -> Unit) {
        synchronized(this) {
            // A query number of 0, or one that is no longer active, means the result is unwanted.
            if (query == 0 || activeQuery != query) return
            // Clearing the number here is what makes this the single result of the query.
            activeQuery = 0
            stopObserving()
        }
        report()
    }

    private fun postResult(code: ResultCode, error: Throwable?) {
        asyncReceiver.postResult(context, code, error, completion)
    }

    companion object {
        /**
         * Thirty seconds.
         */
        const val DEFAULT_TIMEOUT_MS = 30000L
        val IDENTITY_AUTHORITY = FeatureStateProviderClient.PACKAGE_MVS + ".ssoidentity"
        val IDENTITY_URI: Uri = Uri.parse("content://$IDENTITY_AUTHORITY/identity")
        /**
         * One thread for the whole process, created when the companion is first used.
         */
        private val executor = Executors.newSingleThreadExecutor()
    }
}
