package com.telteno.ucf.core.receivers

import com.datastore.engine.session.Session
import com.datastore.engine.session.stores.RecordStore
import com.datastore.model.access.entities.ServiceRecord

/**
 * Builds a session action that loads the service record with the given id.
 */
internal fun serviceRecordLookup(
    store: RecordStore<ServiceRecord>,
    id: String,
): suspend (Session) -> Any? = { store.getById(id) }
