package com.telteno.ucf.core.receivers

import com.datastore.engine.session.Session
import com.datastore.engine.session.stores.RecordStore
import com.datastore.model.access.entities.RequestRecord

/**
 * Builds a session action that loads the request record with the given id.
 */
internal fun requestRecordLookup(
    store: RecordStore<RequestRecord>,
    id: String,
): suspend (Session) -> Any? = { store.getById(id) }
