package com.telteno.ucf.core.receivers

import com.datastore.engine.session.Session
import com.datastore.engine.session.stores.RecordStore
import com.datastore.model.access.entities.InfoRecord
import com.telteno.ucf.core.data.model.RecordReference

/**
 * Builds a session action that loads the info record the reference points to.
 * The id is read from the reference when the action runs.
 */
internal fun infoRecordReferenceLookup(
    store: RecordStore<InfoRecord>,
    reference: RecordReference,
): suspend (Session) -> Any? = { store.getById(reference.targetId()) }
