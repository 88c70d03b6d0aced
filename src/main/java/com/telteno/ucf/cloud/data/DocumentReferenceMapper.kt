/*
 * Turns a DocumentReference into a mapped domain object: the reference's subtype picks the
 * DocumentStore repository to read, its documentId() is the key, and DocumentMapper converts the
 * result. Every branch except Message calls fetch and passes false as the mapper's second
 * argument. Message instead calls load with true and uses the one-argument toMessage. The work
 * suspends, so callers must run in a coroutine.
 */
package com.telteno.ucf.cloud.data

import com.docstore.client.store.DocumentStore
import com.telteno.ucf.cloud.data.mapper.DocumentMapper
import com.telteno.ucf.cloud.domain.model.DocumentReference

/**
 * fetchDocument is an extension on DocumentStore declared inside this object, so a caller needs
 * both in scope, for example by importing it or calling it within with(DocumentReferenceMapper).
 * Its return type is inferred as the common supertype of the branch results.
 */
object DocumentReferenceMapper {

    // Fetches the referenced document from its repository and maps the result.
    suspend fun DocumentStore.fetchDocument(reference: DocumentReference) =
        when (reference) {

            is DocumentReference.Announcement -> announcements()
                .fetch(reference.documentId())
                .run { DocumentMapper.toAnnouncement(this, false) }

            is DocumentReference.Report -> reports()
                .fetch(reference.documentId())
                .run { DocumentMapper.toReport(this, false) }

            is DocumentReference.Notice -> notices()
                .fetch(reference.documentId())
                .run { DocumentMapper.toNotice(this, false) }

            is DocumentReference.Reminder -> reminders()
                .fetch(reference.documentId())
                .run { DocumentMapper.toReminder(this, false) }

            is DocumentReference.Tip -> tips()
                .fetch(reference.documentId())
                .run { DocumentMapper.toTip(this, false) }

            is DocumentReference.Warning -> warnings()
                .fetch(reference.documentId())
                .run { DocumentMapper.toWarning(this, false) }

            is DocumentReference.Summary -> summaries()
                .fetch(reference.documentId())
                .run { DocumentMapper.toSummary(this, false) }

            is DocumentReference.Update -> updates()
                .fetch(reference.documentId())
                .run { DocumentMapper.toUpdate(this, false) }

            is DocumentReference.Digest -> digests()
                .fetch(reference.documentId())
                .run { DocumentMapper.toDigest(this, false) }

            is DocumentReference.Invitation -> invitations()
                .fetch(reference.documentId())
                .run { DocumentMapper.toInvitation(this, false) }

            is DocumentReference.Message -> messages()
                .load(reference.documentId(), true)
                .run { DocumentMapper.toMessage(this) }

            is DocumentReference.Alert -> alerts()
                .fetch(reference.documentId())
                .run { DocumentMapper.toAlert(this, false) }
        }
}
