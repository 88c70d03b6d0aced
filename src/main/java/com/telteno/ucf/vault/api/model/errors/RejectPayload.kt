package com.telteno.ucf.vault.api.model.errors

/** Why a list of documents for autofill was refused: a [DecryptedDocumentsError]. */
typealias RejectPayload = DecryptedDocumentsError
