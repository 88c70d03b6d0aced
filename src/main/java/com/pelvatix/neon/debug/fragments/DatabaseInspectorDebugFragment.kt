package com.pelvatix.neon.debug.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import kotlin.jvm.JvmStatic

class DatabaseInspectorDebugFragment :
    Fragment(),
    InstabugSpannableFragment {
    /**
     * Returns the fully qualified class name as a fixed string, so renaming or moving the class
     * does not change the name reported.
     */
    override fun getInstabugName(): String = "com.pelvatix.neon.debug.fragments.DatabaseInspectorDebugFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            VDSTheme(VDSSurface.Light) {
                // The back callback pops this fragment's own back-stack entry from the parent
                // manager, so the screen's exit only works when the fragment was added with
                // addToBackStack.
                DatabaseInspectorScreen({ parentFragmentManager.popBackStack() })
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DatabaseInspectorDebugFragment = DatabaseInspectorDebugFragment()
    }

}
