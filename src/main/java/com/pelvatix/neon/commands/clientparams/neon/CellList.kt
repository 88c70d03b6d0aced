/*
 * Pairs a count with a list of document cell view models.
 */
package com.pelvatix.neon.commands.clientparams.neon

import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel

data class CellList(
    val count: Int,
    val list: List<DocumentCellViewModel>
)
