/*
 * Full-screen fragment that asks the user to turn on an accessibility service by sending them to
 * the system accessibility settings. Callers go through launchAccessibilityPermission, which
 * stores the result callback in the companion, hides NeonMainActivity's spinner and adds a new
 * instance to that activity. The Allow button then opens the settings screen.
 */
package com.pelvatix.neon.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.instabug.apm.fragment.InstabugSpannableFragment
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.activities.NeonMainActivity

@Deprecated("Remove this fragment once SDK 35 compliant permission stories are completed")
class AccessibilityPermissionFragment : Fragment(R.layout.fragment_accessibility_permission), InstabugSpannableFragment {

    companion object {
        private const val TAG = "AccessibilityPermissionFragment"

        /**
         * Kept in the companion, so one callback is shared by every instance and is replaced by
         * each launch.
         */
        var onPermissionResult: ((Boolean) -> Unit)? = null

        fun newInstance(): AccessibilityPermissionFragment = AccessibilityPermissionFragment()

        /**
         * Does nothing, not even storing the callback, when the context is not a NeonMainActivity.
         */
        fun launchAccessibilityPermission(context: Context, onPermissionResult: (Boolean) -> Unit) {
            if (context is NeonMainActivity) {
                AccessibilityPermissionFragment.onPermissionResult = onPermissionResult
                context.hideMainSpinner()
                context.addNativeFragmentToActivity(newInstance())
            }
        }
    }

    private var root: View? = null

    override fun getInstabugName(): String = "com.pelvatix.neon.ui.fragments.AccessibilityPermissionFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(R.layout.fragment_accessibility_permission, container, false)

        // If the inflated root is not a RelativeLayout, the cast gives null and the button gets no
        // click listener.
        val layout = root as? RelativeLayout
        val allowButton: Button? = layout?.findViewById(R.id.allowButton)
        allowButton?.setOnClickListener(::onAllowClicked)

        return root
    }

    /**
     * Takes a View only to match the click listener signature.
     */
    private fun onAllowClicked(view: View) {
        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }
}
