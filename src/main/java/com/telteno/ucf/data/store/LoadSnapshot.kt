/*
 * Reads twelve tables one after another through the query object, turns each row into its model
 * with a mapping function, and passes the twelve lists by position to the StoreSnapshot
 * constructor. The calls run strictly in sequence inside one suspend function, so the snapshot is
 * built only after every query has returned.
 */
package com.telteno.ucf.data.store

import com.telteno.ucf.data.model.snapshot.StoreSnapshot
import com.telteno.ucf.data.store.mapping.toAlert
import com.telteno.ucf.data.store.mapping.toEntry
import com.telteno.ucf.data.store.mapping.toEvent
import com.telteno.ucf.data.store.mapping.toItem
import com.telteno.ucf.data.store.mapping.toLog
import com.telteno.ucf.data.store.mapping.toProfile
import com.telteno.ucf.data.store.mapping.toRecord
import com.telteno.ucf.data.store.mapping.toReport
import com.telteno.ucf.data.store.mapping.toRule
import com.telteno.ucf.data.store.mapping.toSetting
import com.telteno.ucf.data.store.mapping.toState
import com.telteno.ucf.data.store.mapping.toTask
import com.storage.local.queries.LocalQueries

/**
 * Runs every stored query in turn, maps the rows and bundles the results into a [StoreSnapshot].
 */
internal suspend fun LocalQueries.loadSnapshot(): StoreSnapshot {
  // Each list except tasks follows one pattern: loadList, then its mapper called with true as the
  // second argument; an empty table yields an empty list.
  val entries = selectEntries().loadList().map {
    toEntry(it, true)
  }
  val records = selectRecords().loadList().map {
    toRecord(it, true)
  }
  val items = selectItems().loadList().map {
    toItem(it, true)
  }
  val events = selectEvents().loadList().map {
    toEvent(it, true)
  }
  val settings = selectSettings().loadList().map {
    toSetting(it, true)
  }
  val states = selectStates().loadList().map {
    toState(it, true)
  }
  val rules = selectRules().loadList().map {
    toRule(it, true)
  }
  val reports = selectReports().loadList().map {
    toReport(it, true)
  }
  val logs = selectLogs().loadList().map {
    toLog(it, true)
  }
  // Tasks alone use loadAll(false) and a one-argument mapper, so edits to the common pattern must
  // handle this case separately.
  val tasks = selectTasks().loadAll(false).map {
    toTask(it)
  }
  // Because the arguments are positional, each list must stay in the slot its constructor
  // parameter expects.
  val profiles = selectProfiles().loadList().map {
    toProfile(it, true)
  }
  val alerts = selectAlerts().loadList().map {
    toAlert(it, true)
  }
  // The last two lists are passed in the opposite order to how they were loaded.
  return StoreSnapshot(
    entries, records, items, events, settings, states,
    rules, reports, logs, tasks, alerts, profiles
  )
}
