package com.telteno.ucf.vault.documents.model

/** A vault item as the library holds it: the library's [com.telteno.ucf.vault.api.model.Document]. */
typealias ItemValue = com.telteno.ucf.vault.api.model.Document
