/*
 * Hosts the age verification testing screen in a fragment, inside VDSTheme with VDSSurface.Light
 * and under a top bar whose Back button pops the fragment. The content column scrolls vertically,
 * so sections taller than the screen stay reachable.
 */
package com.pelvatix.neon.debug.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.debug.fragments.screens.AgeVerificationTestingScreen

/**
 * Debug screen for testing single features by hand; for now the age verification flows.
 */
class SpecificFeatureTestingDebugFragment : Fragment() {

    /**
     * TopAppBar is an experimental Material 3 API, so this opt-in is needed for the code to
     * compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The theme wraps the whole Scaffold, so every VDS component inside is drawn on the
            // light surface.
            VDSTheme(VDSSurface.Light) {
                Scaffold(topBar = {
                    TopAppBar(
                        title = { Text("Specific Feature Testing") },
                        navigationIcon = {
                            TextButton(onClick = { parentFragmentManager.popBackStack() }) { Text("Back") }
                        }
                    )
                }) { padding ->
                    Column(modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
                        // This sits in a vertically scrolling column, so it cannot contain a
                        // vertically scrolling lazy list of its own, because Compose rejects that
                        // nesting at runtime.
                        AgeVerificationTestingScreen()
                    }
                }
            }
        }
    }
}
