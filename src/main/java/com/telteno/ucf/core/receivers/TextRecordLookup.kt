package com.telteno.ucf.core.receivers

import com.datastore.engine.session.Session
import com.datastore.engine.session.stores.RecordStore
import com.datastore.model.access.entities.TextRecord

/**
 * Builds a session action that loads the text record with the given id.
 */
internal fun textRecordLookup(
    store: RecordStore<TextRecord>,
    id: String,
): suspend (Session) -> Any? = { store.getById(id) }
