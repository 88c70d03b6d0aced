package com.zenrivio.dynamicbranding

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.framework.GenericDelegable

/**
 * The framework's dynamic branding service ("mfe.dynamic-branding"): downloads a branding zip on a
 * worker thread, unpacks it into the app's plugin folder and tells the observers how it went.
 */
class DynamicBrandingManagerImpl(context: Context) : GenericDelegable(context), DynamicBrandingManager {

    /** The SKU the branding was set up for, kept with the referrer's branding id. */
    fun getSkuId(): String? {
        return DynamicBrandingReferrerSettings(context).getString("sku_id", null)
    }

    fun updateSku(sku: String?) {
        DynamicBrandingReferrerSettings(context).transaction().putString("sku_id", sku).commit()
    }

    private val lock = Object()

    @Volatile
    private var state = STATE_IDLE

    private val observable = DynamicBrandingObservable(Handler(Looper.getMainLooper()))

    private val worker: Handler by lazy {
        val thread = HandlerThread(TAG)
        thread.start()
        Handler(thread.looper)
    }

    override fun getName(): String = NAME

    override val dynamicBrandingState: Int
        get() = state

    override fun setBrandingId(bid: String?) {
        DynamicBrandingReferrerSettings(context).transaction()
            .putString(DynamicBrandingConstants.Referrer.PROPERTY_BRANDING_ID, bid).commit()
    }

    override fun getBrandingId(): String? {
        return DynamicBrandingReferrerSettings(context).getString(DynamicBrandingConstants.Referrer.PROPERTY_BRANDING_ID, null)
    }

    override fun registerDynamicBrandingObserver(observer: DynamicBrandingObserver) {
        observable.addGlobalObserver(observer)
    }

    override fun unregisterDynamicBrandingObserver(observer: DynamicBrandingObserver?) {
        observable.removeObserver(observer)
    }

    override fun startDynamicBranding(observer: DynamicBrandingObserver?, url: String) {
        download(url, null, observer)
    }

    override fun startDynamicResourceBranding(aUrl: String, aUpdateValue: String, aObserver: DynamicBrandingObserver?): Boolean {
        if (isDynamicResourceBrandingInProgress()) {
            McLog.d(TAG, "startDynamicResourceBranding() already in progress")
            return false
        }
        download(aUrl, aUpdateValue, aObserver)
        return true
    }

    override fun isDynamicResourceBrandingInProgress(): Boolean = state == STATE_IN_PROGRESS

    /**
     * Blocks the calling thread until the running download has finished.
     */
    override fun waitForDynamicBranding() {
        synchronized(lock) {
            while (state == STATE_IN_PROGRESS) {
                try {
                    lock.wait()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return
                }
            }
        }
    }

    private fun download(url: String, updateValue: String?, observer: DynamicBrandingObserver?) {
        synchronized(lock) {
            state = STATE_IN_PROGRESS
        }
        if (observer != null) {
            observable.addOneshotObserver(observer, true)
        }
        observable.onDynamicBrandingStart()
        worker.post {
            val localDir = context.filesDir.absolutePath + "/" + DynamicBrandingConstants.Config.DEFAULT_SECONDARY_DOWNLOAD_FOLDER
            val result = DynamicBrandingTransaction(context, url, getBrandingId(), localDir, null,
                true, true).run()
            McLog.d(TAG, "download() result = $result")
            if (result == DynamicBrandingConstants.Result.SUCCEEDED && updateValue != null) {
                // The content version that this download brought, kept beside the branding settings.
                context.getSharedPreferences(DynamicBrandingConstants.Config.STORAGE_NAME, Context.MODE_PRIVATE).edit()
                    .putString(DynamicBrandingConstants.Config.PROPERTY_SECONDARY_CONTENT_VERSION, updateValue).apply()
            }
            synchronized(lock) {
                state = if (result == DynamicBrandingConstants.Result.SUCCEEDED) STATE_DONE else STATE_IDLE
                lock.notifyAll()
            }
            observable.onSecondaryDynamicBrandingFinish(result)
            observable.onDynamicBrandingFinish(result)
        }
    }

    companion object {
        private const val TAG = "DynamicBrandingManagerImpl"
        const val NAME = "mfe.dynamic-branding"
        const val STATE_IDLE = 0
        const val STATE_IN_PROGRESS = 1
        const val STATE_DONE = 2
    }
}
