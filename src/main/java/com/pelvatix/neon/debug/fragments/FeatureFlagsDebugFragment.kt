/*
 * Shows a debug screen that loads remote-config feature flags, lists each one in a form that suits
 * its value's type, and writes edits back. onCreateView hosts a ComposeView whose screen
 * composable first initializes the injected repository, fetches and activates config, then copies
 * every flag from DebugFeatureFlagManager into two observable maps. One map holds the raw values
 * and the other holds the text shown in input fields. A config update listener keeps both maps
 * current until the screen leaves composition, when it is stopped. The list composable reads and
 * mutates those same maps, so every change recomposes the affected rows.
 */
package com.pelvatix.neon.debug.fragments

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.evsarix.android.components.VDSButton
import com.evsarix.android.components.VDSButtonUse
import com.evsarix.android.components.VDSCard
import com.evsarix.android.components.VDSToggle
import com.evsarix.android.theme.VDSSurface
import com.evsarix.android.theme.VDSTheme
import com.pelvatix.neon.remoteconfig.domain.repository.RemoteConfigRepository
import com.pelvatix.neon.remoteconfig.presentation.debug.DebugFeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class FeatureFlagsDebugFragment : Fragment(), InstabugSpannableFragment {
    /**
     * Koin's inject is lazy, so the repository is resolved on first access inside the composables
     * rather than when the fragment is constructed.
     */
    private val remoteConfigViewModel: RemoteConfigRepository by inject()

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun FeatureFlagsScreen(
        onBackPressed: () -> Unit,
    ) {
        // Observable map from flag name to its current value; writes into it from the loader, the
        // listener or the list recompose the rows.
        val flagsState = remember { mutableStateMapOf<String, Any?>() }
        // Holds the text typed into fields separately from the value, so typing changes nothing
        // until Save parses it back.
        val editValues = remember { mutableStateMapOf<String, String>() }
        var isLoading by remember { mutableStateOf(true) }

        // The Unit key makes this run once when the screen enters composition. Initialize must
        // precede fetchAndActivate, and both must finish before flags are read, or stale defaults
        // would be listed.
        LaunchedEffect(Unit) {
            remoteConfigViewModel.initialize()
            remoteConfigViewModel.fetchAndActivate()

            val flags = DebugFeatureFlagManager.getAllFlags()
            // Clearing before putAll drops keys from an earlier load that the manager no longer
            // returns.
            flagsState.clear()
            flagsState.putAll(flags)
            // Seeds the field text from each value, for example 5 becomes "5" and null becomes an
            // empty string.
            flags.forEach { (k, v) ->
                editValues[k] = v?.toString() ?: ""
            }
            isLoading = false

            // The listener starts only after the initial load, so pushed updates land on a filled
            // map.
            remoteConfigViewModel.startConfigUpdateListener(
                onUpdate = { flagKeys ->
                    flagKeys.forEach { flag ->
                        val newValue = DebugFeatureFlagManager.getFlag(flag)
                        // Both maps are refreshed, so any unsaved text in that flag's field is
                        // replaced by the pushed value.
                        flagsState[flag] = newValue
                        editValues[flag] = newValue?.toString() ?: ""
                    }
                },
                onError = { e ->
                    Timber.e(e, "Error in config update listener")
                }
            )
        }

        // Pairs with the listener started above, stopping it when the screen leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                remoteConfigViewModel.stopConfigUpdateListener()
            }
        }

        VDSTheme(VDSSurface.Light) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {
                        },
                        navigationIcon = {
                            IconButton(onClick = onBackPressed) {

                            }
                        }
                    )
                }
            ) { paddingValues ->

                Column(modifier = Modifier.padding(paddingValues)) {
                    // Receives the live state maps rather than copies, so toggles and saves inside
                    // the list update this screen's state directly.
                    FeatureFlagsList(
                        flags = flagsState,
                        editValues = editValues,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp)
                    )
                }
            }
        }
    }

    @Composable
    private fun FeatureFlagsList(
        flags: MutableMap<String, Any?>,
        editValues: MutableMap<String, String>,
        modifier: Modifier = Modifier
    ) {
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Entries are snapshotted to a list on each recomposition. Keying by flag name lets
            // rows keep their identity when values change.
            items(
                items = flags.entries.toList(),
                key = { it.key }
            ) { (key, value) ->
                VDSCard(modifier = Modifier.fillMaxWidth()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = key,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Spacer(modifier = Modifier.padding(4.dp))
                        // The runtime type of the value picks the editor. Booleans get a toggle,
                        // strings and numbers get a text field with Save, and anything else,
                        // including null, is shown read-only.
                        when (value) {
                            is Boolean -> {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(if (value) "Enabled" else "Disabled")
                                    // The toggle's state comes from the map. Writing flags[key] on
                                    // the main thread flips it at once, while the repository calls
                                    // run separately on the IO dispatcher.
                                    VDSToggle(
                                        checked = value,
                                        onCheckedChange = { checked ->
                                            CoroutineScope(Dispatchers.IO).launch {
                                                remoteConfigViewModel.setFeatureFlagEnabled(key, checked)

                                                remoteConfigViewModel.isCallFilterEnabled()
                                            }
                                            flags[key] = checked
                                        }
                                    )
                                }
                            }

                            is String, is Number -> {
                                // Bound to editValues, so the shown flag value does not change
                                // while typing.
                                OutlinedTextField(
                                    value = editValues[key] ?: "",
                                    onValueChange = { editValues[key] = it },
                                    modifier = Modifier.fillMaxWidth(),
                                    label = { Text("Value") }
                                )
                                Spacer(modifier = Modifier.padding(8.dp))
                                // Save goes through DebugFeatureFlagManager.setFlag, not the
                                // repository, and then mirrors the result into flags. For example,
                                // a Double flag with text "1.5" is stored as 1.5.
                                VDSButton(
                                    text = "Save",
                                    onClick = {
                                        // Parse the edited text back into the flag's original numeric type
                                        val parsedValue = when (value) {
                                            is Int -> editValues[key]?.toIntOrNull()
                                            is Float -> editValues[key]?.toFloatOrNull()
                                            is Double -> editValues[key]?.toDoubleOrNull()
                                            else -> editValues[key]
                                        }
                                        DebugFeatureFlagManager.setFlag(key, parsedValue)
                                        flags[key] = parsedValue
                                    },
                                    modifier = Modifier.align(Alignment.End),
                                    use = VDSButtonUse.Primary
                                )
                            }

                            else -> {
                                // Read-only fallback; a null value shows the literal text "null".
                                Text(value?.toString() ?: "null")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the UI entirely in Compose, so the inflater and container are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        return ComposeView(context).apply {
            setContent {
                VDSTheme {
                    FeatureFlagsScreen(
                        onBackPressed = {
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Factory taking no arguments, so the fragment needs no arguments bundle.
         */
        fun newInstance() = FeatureFlagsDebugFragment()
    }

    /**
     * Returns the fully qualified class name as a literal for Instabug's screen naming. The
     * literal does not follow renames or package moves automatically.
     */
    override fun getInstabugName(): String {
        return "com.pelvatix.neon.debug.fragments.FeatureFlagsDebugFragment"
    }
}
