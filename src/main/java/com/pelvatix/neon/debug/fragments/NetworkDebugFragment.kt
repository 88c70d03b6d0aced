/*
 * Shows the network requests held by DebugLogsViewModel as a Compose screen inside a fragment.
 * onCreateView obtains the view model first and only then sets the content, so NetworkDebugScreen
 * can read its networkLogs flow. Each stored entity is turned into a NetworkDebugLogger.NetworkLog
 * by NetworkLogUtils before it is drawn or shared. A tap on a row stores that log in local state,
 * which opens a dialog built from NetworkLogDetailContent and DetailItem. The switch writes the
 * capture flag to DebugMenuManager, while Refresh and Clear go through the view model.
 */
package com.pelvatix.neon.debug.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.pelvatix.neon.debug.DebugMenuManager
import com.pelvatix.neon.debug.logger.NetworkDebugLogger
import com.pelvatix.neon.debug.utils.NetworkLogUtils
import com.pelvatix.neon.debug.viewmodel.DebugLogsViewModel

/**
 * Debug screen of the captured network requests of this session: a switch for the capture, the
 * list of requests (method, status, URL) and a detail view with headers and bodies.
 */
class NetworkDebugFragment : Fragment(), InstabugSpannableFragment {

    /**
     * Set in onCreateView before setContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: DebugLogsViewModel

    /**
     * Returns the fully qualified class name as the name reported through
     * InstabugSpannableFragment.
     */
    override fun getInstabugName(): String = "com.pelvatix.neon.debug.fragments.NetworkDebugFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes and every recomposition of the screen sees the same instance.
        viewModel = ViewModelProvider(this)[DebugLogsViewModel::class.java]
        return ComposeView(requireContext()).apply {
            setContent {
                // Back pops this fragment from the parent manager's back stack, returning to the
                // screen below it.
                NetworkDebugScreen(onBackPressed = { parentFragmentManager.popBackStack() })
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun NetworkDebugScreen(onBackPressed: () -> Unit) {
        // remember keeps the single manager lookup across recompositions.
        val debugManager = remember { DebugMenuManager.getInstance(requireContext()) }
        // The stored flag is read only on first composition; after that the Switch below keeps
        // this state and the manager in step.
        var isEnabled by remember { mutableStateOf(debugManager.isNetworkLoggingEnabled) }
        // The list recomposes whenever the view model's flow emits, for example after Refresh or
        // Clear.
        val logs by viewModel.networkLogs.collectAsState()
        // Non-null while the detail dialog is open; setting it back to null closes the dialog.
        var selected by remember { mutableStateOf<NetworkDebugLogger.NetworkLog?>(null) }

        Scaffold(topBar = {
            TopAppBar(
                title = { Text("Network Debug") },
                navigationIcon = { TextButton(onClick = onBackPressed) { Text("Back") } },
                actions = {
                    TextButton(onClick = { viewModel.refreshLogs() }) { Text("Refresh") }
                    TextButton(onClick = { viewModel.clearCurrentSessionLogs() }) { Text("Clear") }
                    TextButton(onClick = {
                        NetworkLogUtils.shareNetworkLogs(logs.map { NetworkLogUtils.mapEntityToNetworkLog(it) }, requireContext())
                    }) { Text("Share") }
                }
            )
        }) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(
                        text = "Enable Network Debug Logging",
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f)
                    )
                    // Updates the local state that drives the Switch and persists the choice in
                    // DebugMenuManager, so the flag is still set on the next visit.
                    Switch(checked = isEnabled, onCheckedChange = { enabled ->
                        isEnabled = enabled
                        debugManager.setNetworkLoggingEnabled(enabled)
                    })
                }
                HorizontalDivider()
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Each entity is mapped again whenever its row recomposes; the mapped log, not
                    // the entity, is what goes into selected.
                    items(logs) { entity ->
                        val log = NetworkLogUtils.mapEntityToNetworkLog(entity)
                        Column(modifier = Modifier.fillMaxWidth().clickable { selected = log }.padding(12.dp)) {
                            // A request without a response code yet shows an ellipsis in its
                            // place, so a row reads "GET …  time" instead of "GET 200  time".
                            Text(text = "${log.method} ${log.responseCode ?: "…"}  ${log.getFormattedTime()}", fontWeight = FontWeight.Bold)
                            Text(text = log.url, fontSize = 12.sp)
                        }
                        HorizontalDivider()
                    }
                }
            }
        }

        // The dialog is drawn outside the Scaffold and appears above it while selected is set;
        // Close and any dismiss request both reset selected to null. Its text is a LazyColumn so
        // long headers or bodies can scroll.
        selected?.let { log ->
            AlertDialog(
                onDismissRequest = { selected = null },
                confirmButton = { TextButton(onClick = { selected = null }) { Text("Close") } },
                dismissButton = {
                    TextButton(onClick = { NetworkLogUtils.shareNetworkLog(log, requireContext()) }) { Text("Share") }
                },
                title = { Text("${log.method} ${log.responseCode ?: ""}") },
                text = { LazyColumn { item { NetworkLogDetailContent(log) } } }
            )
        }
    }

    /** Headers and bodies of one request. */
    @Composable
    fun NetworkLogDetailContent(log: NetworkDebugLogger.NetworkLog) {
        // Optional fields (duration, response code, error, bodies) are left out when null; each
        // header map gets one DetailItem per entry, with the header name as the label.
        Column {
            DetailItem("URL", log.url)
            DetailItem("Method", log.method)
            DetailItem("Time", log.getFormattedTime())
            // The duration gets an "ms" suffix, so 153 is shown as "153ms".
            log.duration?.let { DetailItem("Duration", "${it}ms") }
            log.responseCode?.let { DetailItem("Response Code", it.toString()) }
            log.error?.let { DetailItem("Error", it) }
            Text(text = "Request headers", fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
            log.requestHeaders.forEach { (key, value) -> DetailItem(key, value) }
            log.requestBody?.let { DetailItem("Request body", it) }
            Text(text = "Response headers", fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
            log.responseHeaders.forEach { (key, value) -> DetailItem(key, value) }
            log.responseBody?.let { DetailItem("Response body", it) }
        }
    }

    @Composable
    fun DetailItem(key: String, value: String) {
        // Label above value, both at 12sp, with a small vertical gap between items.
        Column(modifier = Modifier.padding(vertical = 2.dp)) {
            Text(text = key, fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Text(text = value, fontSize = 12.sp)
        }
    }
}
