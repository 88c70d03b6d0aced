/*
 * Forwards each DynamicBrandingManager call to a service that is looked up once, at construction,
 * from the Framework under "mfe.dynamic-branding". When no service is registered, each method logs
 * a warning and either does nothing or returns a fallback: 0 for the state, an empty string for
 * the branding id, and false for the two boolean queries. The reference never changes after init,
 * so a missing service stays missing for this object's lifetime. getOnboardingMode works apart
 * from that service and reads an integer from the "branding.referrer" storage.
 */
package com.zenrivio.dynamicbranding

import android.content.Context

import com.zenrivio.android.config.BrandingStore
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.framework.Framework
import com.zenrivio.android.storage.StorageManagerDelegate

class DynamicBrandingManagerDelegate(context: Context?) : DynamicBrandingManager {
    /**
     * The `DynamicBrandingManager` implementation.
     *
     *
     * After construction, It is used to forward method calling. It would be
     * `null` when no implementation is registered.
     */
    private val implementation: DynamicBrandingManager?

    /**
     * {@inheritDoc}
     */
    override val dynamicBrandingState: Int
        get() {
            val ret: Int
            val impl = implementation
            // Without a service the state reads as 0, so callers cannot tell "no service" from a
            // real state of 0.
            ret = if (impl != null) {
                impl.dynamicBrandingState
            } else {
                McLog.w(TAG, "getDynamicBrandingState() returing 0.")
                0
            }
            return ret
        }

    /**
     * {@inheritDoc}
     */
    override fun setBrandingId(bid: String?) {
        val impl = implementation
        // Without a service the id is dropped and later getBrandingId calls return the empty
        // string, not the value passed here.
        if (impl != null) {
            impl.setBrandingId(bid)
        } else {
            McLog.w(TAG, "setBrandingId() do nothing.")
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun getBrandingId(): String? {
        val ret: String?
        val impl = implementation
        ret = if (impl != null) {
            impl.getBrandingId()
        } else {
            // The fallback is an empty string, but a registered service may still return null, so
            // callers must handle both.
            McLog.w(TAG, "getBrandingId() returing empty string.")
            ""
        }
        return ret
    }

    /**
     * {@inheritDoc}
     */
    override fun registerDynamicBrandingObserver(observer: DynamicBrandingObserver) {
        val impl = implementation
        if (impl != null) {
            impl.registerDynamicBrandingObserver(observer)
        } else {
            McLog.w(TAG, "registerDynamicBrandingObserver() do nothing.")
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun startDynamicBranding(observer: DynamicBrandingObserver?, url: String) {
        val impl = implementation
        // The observer gets no callback when no service exists, since the call ends at the
        // warning.
        if (impl != null) {
            impl.startDynamicBranding(observer, url)
        } else {
            McLog.w(TAG, "startDynamicBranding() do nothing.")
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun unregisterDynamicBrandingObserver(observer: DynamicBrandingObserver?) {
        val impl = implementation
        if (impl != null) {
            impl.unregisterDynamicBrandingObserver(observer)
        } else {
            McLog.w(TAG, "unregisterDynamicBrandingObserver() do nothing.")
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun waitForDynamicBranding() {
        val impl = implementation
        if (impl != null) {
            impl.waitForDynamicBranding()
        } else {
            McLog.w(TAG, "waitForDynamicBranding() do nothing.")
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun startDynamicResourceBranding(aUrl: String, aUpdateValue: String, aObserver: DynamicBrandingObserver?): Boolean {
        val ret: Boolean
        val impl = implementation
        // Returns false both when the service refuses to start and when there is no service at
        // all.
        ret = if (impl != null) {
            impl.startDynamicResourceBranding(aUrl, aUpdateValue, aObserver)
        } else {
            McLog.w(TAG, "startDynamicResourceBranding() do nothing.")
            false
        }
        return ret
    }

    /**
     * {@inheritDoc}
     */
    override fun isDynamicResourceBrandingInProgress(): Boolean {
        val ret: Boolean
        val impl = implementation
        ret = if (impl != null) {
            impl.isDynamicResourceBrandingInProgress()
        } else {
            McLog.w(TAG, "isDynamicResourceBrandingInProgress() do nothing.")
            false
        }
        return ret
    }

    private val appContext: Context? = context?.applicationContext

    /**
     * The onboarding mode that the branding file ("branding.referrer") sets; 0 means no onboarding.
     */
    fun getOnboardingMode(): Int {
        // A null context passed to the constructor leaves appContext null, so the mode is then
        // always 0.
        val ctx = appContext ?: return 0
        // Storage that is missing or of another type than BrandingStore also yields 0 instead of
        // throwing.
        val store = StorageManagerDelegate(ctx).getStorage("branding.referrer") as? BrandingStore ?: return 0
        // The default 0 covers a store that has no "onboarding_mode" entry.
        return store.getInt("onboarding_mode", 0)
    }

    companion object {
        /**
         * The class name for debugging.
         */
        private const val TAG = "DynamicBrandingManagerDelegate"
    }

    init {
        // The cast accepts null, but a registered service of another type would make the
        // constructor throw ClassCastException.
        implementation = Framework.getInstance(context).getService("mfe.dynamic-branding") as DynamicBrandingManager?
        if (implementation == null) {
            McLog.w(TAG, "Implementation not found.")
        }
    }
}
