package com.telteno.ucf.core.receivers

import com.datastore.engine.session.Session
import com.datastore.engine.session.stores.RecordStore
import com.datastore.model.access.FindOptions
import com.datastore.model.access.entities.Filter
import com.datastore.model.access.entities.InfoRecord

/**
 * Builds a session action that finds the info records matching the filter,
 * using the default find options.
 */
internal fun infoRecordQuery(
    store: RecordStore<InfoRecord>,
    filter: Filter<InfoRecord>,
): suspend (Session) -> Any? = { store.find(filter, FindOptions()) }
