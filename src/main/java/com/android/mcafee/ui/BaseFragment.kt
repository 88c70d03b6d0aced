/*
 * Base fragment that lets subclasses opt in, through isFeatureEnabled, to FLAG_SECURE on the host
 * window and to app foreground/background callbacks. onCreate adds the secure flag before calling
 * super and registers this fragment with the AppStateChangeManager singleton; onDestroy clears the
 * recorded flags and unregisters it. On Chromebooks, view adjustments run once the view is
 * created.
 */
package com.android.mcafee.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.Fragment

import com.android.mcafee.app.AppStateChangeManager
import com.android.mcafee.util.DeviceUtils
import com.zenrivio.android.debug.McLog

/**
 * BaseFragment class based on manage secure window flag and subscribing for lifecycle event
 *
 * @constructor Create empty Base fragment
 */
open class BaseFragment : Fragment(), AppStateChangeManager.AppStateChangeListener, ViewAdjustmentHandler {
    companion object {
        private const val TAG = "BaseFragment"
    }

    enum class FragmentFeature {
        APP_STATE_EVENT, WINDOW_FLAG_SECURE
    }

    private var appStateListener: AppStateChangeManager.AppStateChangeListener? = null
    /**
     * Bitmask of the window flags this fragment added, so onDestroy clears only those; it stays 0
     * when the secure feature is off.
     */
    private var windowFlags: Int = 0

    private fun clearWindowFlags() {
        // Zero means nothing was added, so the host window's flags are left untouched.
        if (windowFlags > 0) {
            McLog.d(TAG, "Clearing windows flag $windowFlags")
            activity?.window?.clearFlags(windowFlags)
        }
    }

    private fun attachAppStateListener() {
        appStateListener = this
    }

    private fun registerAppStateListener() {
        // This does nothing unless attachAppStateListener ran first, because the field starts out
        // null.
        appStateListener?.let {
            McLog.d(TAG, "registerAppStateChange for $this")
            AppStateChangeManager.getInstance().register(it)
        }
    }

    private fun unregisterAppStateListener() {
        appStateListener?.let {
            McLog.d(TAG, "unregisterAppStateChange for $this")
            AppStateChangeManager.getInstance().unregister(it)
            // Nulling the field makes a repeated unregister call a no-op.
            appStateListener = null
        }
    }

    /**
     * Both features are off by default; this is queried during onCreate, so overrides must not
     * depend on state set later.
     */
    open fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return false
    }

    private fun addSecureWindowFlag() {
        if (isFeatureEnabled(FragmentFeature.WINDOW_FLAG_SECURE)) {
            McLog.d(TAG, "Adding windows flag FLAG_SECURE")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            // The bit is recorded even when activity is null and no window received the flag.
            windowFlags = windowFlags or WindowManager.LayoutParams.FLAG_SECURE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        addSecureWindowFlag()
        super.onCreate(savedInstanceState)

        if (isFeatureEnabled(FragmentFeature.APP_STATE_EVENT)) {
            attachAppStateListener()
            registerAppStateListener()
        }
    }

    override fun onDestroy() {
        clearWindowFlags()
        super.onDestroy()
        unregisterAppStateListener()
    }

    protected val viewAdjustmentHandler: ViewAdjustmentHandler?
        get() {
            return (if (isChromeOS()) {
                this
            } else {
                null
            })
        }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> =
        emptyList()

    override fun getViewResource(): Resources =
        resources

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so both
     * handler getters are only usable while attached.
     */
    protected fun isChromeOS(): Boolean {
        return DeviceUtils.isChromeBook(requireContext())
    }

    @JvmName("viewAdjustmentHandlerOrNull")
    protected fun getViewAdjustmentHandler(): ViewAdjustmentHandler? = if (isChromeOS()) this else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isChromeOS()) {
            performNecessaryAdjustments(getView())
        }
    }

    /**
     * Empty defaults; subclasses override these to react once registered through APP_STATE_EVENT.
     */
    override fun onAppForegrounded() {
    }

    override fun onAppBackgrounded() {
    }

}
