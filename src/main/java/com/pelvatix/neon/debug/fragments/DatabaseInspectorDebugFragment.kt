/*
 * Shows a debug screen that lists every table in two Room-backed SQLite databases with its row
 * count, except android_metadata and sqlite_sequence, and opens a dialog that shows a chosen
 * table's rows with a search box and a share-as-CSV action. The fragment only hosts the composable
 * in a ComposeView and hands it a back callback. Inside the composable, one effect fills the table
 * list once. A second effect reloads rows whenever the selected table changes, and the dialog
 * reads those rows. Export turns the same rows into comma-joined text and sends it through a share
 * chooser.
 */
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
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.Room
import com.pelvatix.neon.data.room.AlertsCenterDatabaseProvider
import com.pelvatix.neon.data.room.MalwareScanDatabase
import com.evsarix.android.components.VDSCard

class DatabaseInspectorDebugFragment :
    Fragment(),
    InstabugSpannableFragment {
    /**
     * Returns the class's qualified name as a fixed string, so moving or renaming the class leaves
     * this value unchanged.
     */
    override fun getInstabugName(): String = "com.pelvatix.neon.debug.fragments.DatabaseInspectorDebugFragment"

    /**
     * The screen's back callback removes this fragment by popping the parent fragment manager's
     * back stack.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            VDSTheme(VDSSurface.Light) {
                DatabaseInspectorScreen({ parentFragmentManager.popBackStack() })
            }
        }
    }

    companion object {
        /**
         * The factory takes no arguments, so the fragment needs no Bundle setup.
         */
        @JvmStatic
        fun newInstance(): DatabaseInspectorDebugFragment = DatabaseInspectorDebugFragment()
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatabaseInspectorScreen(onBackPressed: () -> Unit) {
    val context = LocalContext.current
    // Both database objects are remembered, so recomposition reuses them; the malware database is
    // opened by its file name with the application context.
    val alertsDb = remember { AlertsCenterDatabaseProvider.getInstance(context) }
    val malwareDb = remember { Room.databaseBuilder(context.applicationContext, MalwareScanDatabase::class.java, "malware_scan_database").build() }
    // Each pair is a display name and a readable handle; the row-loading effect finds a handle
    // again by this name, so the two names must differ.
    val dbs = listOf(
        "AlertsCenterDatabase" to alertsDb.openHelper.readableDatabase,
        "MalwareScanDatabase" to malwareDb.openHelper.readableDatabase
    )
    // A snapshot state list, so the LazyColumn recomposes as each database's entry is appended.
    val tableInfos = remember { mutableStateListOf<Pair<String, List<Pair<String, Int>>>>() } // <DBName, List<<TableName, RowCount>>>
    var selectedTable by remember { mutableStateOf<Pair<String, String>?>(null) } // DBName, TableName
    // Each row maps a column name to its text value.
    var tableRows by remember { mutableStateOf<List<Map<String, Any>>>(emptyList()) }
    var searchQuery by remember { mutableStateOf("") }
    var showTableDialog by remember { mutableStateOf(false) }

    // Keyed on Unit, this runs once when the screen enters composition, querying sqlite_master for
    // each database in list order.
    LaunchedEffect(Unit) {
        tableInfos.clear()
        for ((dbName, db) in dbs) {
            val tables = mutableListOf<Pair<String, Int>>()
            val cursor = db.query("SELECT name FROM sqlite_master WHERE type='table'")
            while (cursor.moveToNext()) {
                val name = cursor.getString(0)
                // These bookkeeping tables are skipped, so they get no card and no count query.
                if (name == "android_metadata" || name == "sqlite_sequence") continue
                val countCursor = db.query("SELECT COUNT(*) FROM $name")
                // If COUNT(*) returns no row the count falls back to 0; a table holding 12 rows is
                // stored as its name paired with 12.
                val count = if (countCursor.moveToFirst()) countCursor.getInt(0) else 0
                countCursor.close()
                tables.add(name to count)
            }
            cursor.close()
            tableInfos.add(dbName to tables)
        }
    }

    // Re-runs only when selectedTable changes; a null selection does nothing and leaves the
    // previous tableRows in place, and tapping the same table again does not reload it.
    LaunchedEffect(selectedTable) {
        selectedTable?.let { (dbName, tableName) ->
            val db = dbs.first { it.first == dbName }.second
            val cursor = db.query("SELECT * FROM $tableName")
            val data = mutableListOf<Map<String, Any>>()
            val columnNames = cursor.columnNames
            while (cursor.moveToNext()) {
                val row = mutableMapOf<String, Any>()
                for (i in columnNames.indices) {
                    // Every column is read as text and SQL NULL becomes an empty string, so each
                    // map holds every column in cursor order; the CSV export relies on that order.
                    row[columnNames[i]] = cursor.getString(i) ?: ""
                }
                data.add(row)
            }
            cursor.close()
            // The list is replaced as a whole so the dialog recomposes with the new rows.
            tableRows = data
        }
    }

    Scaffold(topBar = {
        TopAppBar(
            title = { Text("Database Inspector") },
            navigationIcon = { 
                IconButton(onClick = onBackPressed) { 
                    Text("←") 
                } 
            }
        )
    }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each database yields one header item followed by one clickable card per table.
            for ((dbName, tables) in tableInfos) {
                item {
                    Text(
                        text = dbName,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(vertical = 8.dp)
                    )
                }
                items(tables.size) { idx ->
                    val (table, count) = tables[idx]
                    VDSCard(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable {
                            // Setting the selection starts the loading effect, and the flag opens
                            // the dialog in the same tap.
                            selectedTable = dbName to table
                            showTableDialog = true
                        }
                    ) {
                        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Text(text = table, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                            Text(text = "Rows: $count", fontSize = 14.sp, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Medium)
                        }
                    }
                }
            }
        }
    }

    // Dismissing clears only the flag, so selectedTable and searchQuery survive and the search
    // text is still there when a table is reopened.
    if (showTableDialog && selectedTable != null) {
        AlertDialog(
            onDismissRequest = { showTableDialog = false },
            title = { Text("${selectedTable!!.second} Contents") },
            text = {
                Column {
                    OutlinedTextField(
                        value = searchQuery,
                        onValueChange = { searchQuery = it },
                        label = { Text("Search") },
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(Modifier.height(8.dp))
                    // Matching is a case-sensitive substring test against every value in the row;
                    // a query of "ab" matches a value "xabc" but not "XABC", and a blank query
                    // keeps all rows.
                    val filtered = if (searchQuery.isBlank()) tableRows else tableRows.filter { row ->
                        row.values.any { it.toString().contains(searchQuery) }
                    }
                    LazyColumn(modifier = Modifier.heightIn(max = 400.dp)) {
                        // At most 50 matching rows are rendered; with 120 matches, only the first
                        // 50 appear.
                        items(filtered.take(50).size) { idx ->
                            val row = filtered.take(50)[idx]
                            VDSCard(modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
                                Column(modifier = Modifier.padding(8.dp)) {
                                    // Each column prints as "name: value" in the row map's column
                                    // order.
                                    row.forEach { (k, v) -> Text("$k: $v", fontSize = 12.sp) }
                                }
                            }
                        }
                    }
                }
            },
            confirmButton = {
                IconButton(onClick = { exportTable(context, tableRows, selectedTable!!) }) { Text("Export") }
                TextButton(onClick = { showTableDialog = false }) { Text("Close") }
            }
        )
    }
}

/**
 * Export gets the full tableRows, not the search-filtered or 50-row list. The header is the first
 * row's keys, and each line is that row's values joined in the same column order; empty data
 * yields empty text.
 */
private fun exportTable(context: Context, data: List<Map<String, Any>>, selectedTable: Pair<String, String>) {
    // Simple CSV export
    val csv = buildString {
        if (data.isNotEmpty()) {
            append(data.first().keys.joinToString(","))
            append("\n")
            for (row in data) {
                append(row.values.joinToString(","))
                append("\n")
            }
        }
    }
    // The CSV travels as plain EXTRA_TEXT with a text/csv type, and the subject is the table name
    // followed by " Export".
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/csv"
        putExtra(Intent.EXTRA_TEXT, csv)
        putExtra(Intent.EXTRA_SUBJECT, "${selectedTable.second} Export")
    }
    // The chooser lets the user pick the receiving app each time, and it is started from the
    // composable's context.
    context.startActivity(Intent.createChooser(sendIntent, "Export Table"))
}
