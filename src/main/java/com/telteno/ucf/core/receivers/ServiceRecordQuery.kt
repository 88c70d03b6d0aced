package com.telteno.ucf.core.receivers

import com.datastore.engine.session.Session
import com.datastore.engine.session.stores.RecordStore
import com.datastore.model.access.FindOptions
import com.datastore.model.access.entities.Filter
import com.datastore.model.access.entities.ServiceRecord

/**
 * Builds a session action that finds the service records matching the filter,
 * using the default find options.
 */
internal fun serviceRecordQuery(
    store: RecordStore<ServiceRecord>,
    filter: Filter<ServiceRecord>,
): suspend (Session) -> Any? = { store.find(filter, FindOptions()) }
