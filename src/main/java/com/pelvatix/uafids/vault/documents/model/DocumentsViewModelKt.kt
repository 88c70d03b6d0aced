/*
 * Keeps a documents view model's sectioned cell list in step with vault documents as they are
 * added, updated or removed. Each document is converted to a cell model and placed in the section
 * for its type. That section is created when absent, and the sections are then reordered so
 * favorites come first and the others are sorted by title. Favorite documents also get a cell in
 * the favorites section. Section helpers replace the cell list with a new sorted copy and recount
 * breaches, and the top-level functions then recount breaches and reset the account count from the
 * vault's cached list.
 */
@file:JvmName("DocumentsViewModelKt")

package com.pelvatix.uafids.vault.documents.model

import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.vault.VaultManager
import com.pelvatix.uafids.vault.documents.convertToDocumentCellViewModel
import com.pelvatix.uafids.vault.documents.isMonitoredSupported
import timber.log.Timber

/**
 * Resets the count, breach total and sections so the model can be filled again from an empty
 * state.
 */
fun DocumentsViewModel.clear() {
    accountsCount = 0
    totalBreach = null
    sections = mutableListOf()
}

fun DocumentSectionViewModel.addCellToSection(cellViewModel: DocumentCellViewModel) {
    var newCellList = accounts.toMutableList()
    newCellList.add(cellViewModel)
    // Sorts by title ignoring case, with a null title treated as empty. Titles equal apart from
    // case are then grouped and sorted case-sensitively, so "Apple" and "apple" stay next to each
    // other in a fixed order.
    newCellList = newCellList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, { it.title ?: "" })).groupBy { it.title?.lowercase() ?: "" }.values.flatMap { it.sortedBy { cell -> cell.title } }.toMutableList()
    accounts = newCellList
    setBreachCount()
}

fun DocumentSectionViewModel.updateCellInSection(cellViewModel: DocumentCellViewModel) {
    // Cells are matched by documentId, and an unknown id is added instead, so this acts as
    // insert-or-replace.
    val indexFound = accounts.indexOfFirst { it.documentId == cellViewModel.documentId }
    if (indexFound < 0) {
        addCellToSection(cellViewModel)
        return
    }
    try {
        val newCellList = accounts.toMutableList()
        newCellList[indexFound] = cellViewModel
        accounts = newCellList
    } catch (e: Exception) {
        Timber.e("DocumentSectionViewModel", "unable to add ${cellViewModel.title} to ${cellViewModel.type} section")
    }
    // The list is sorted again because a changed title can move the cell, using the same ordering
    // as addCellToSection.
    accounts = accounts.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER, { it.title ?: "" }))
            .groupBy { it.title?.lowercase() ?: "" }
            .values.flatMap { it.sortedBy { cell -> cell.title } }.toMutableList()
    setBreachCount()
}

fun DocumentSectionViewModel.removeCellFromSection(id: String) {
    // An id that is not present returns early, so the breach count is not recomputed.
    val indexFound = accounts.indexOfFirst { it.documentId == id }
    if (indexFound < 0) {
        return
    }
    try {
        val newCellList = accounts.toMutableList()
        newCellList.removeAt(indexFound)
        accounts = newCellList
    } catch (e: Exception) {
        Timber.e("DocumentSectionViewModel", "unable to remove $id from section")
    }
    setBreachCount()
}

suspend fun DocumentsViewModel.addDocument(document: VaultDocument){
    val model = when (document) {
        is VaultDocument.WebAccount -> document.convertToDocumentCellViewModel()
        else -> document.convertToDocumentCellViewModel()
    }

    var section = sections.firstOrNull { it.type ==  model.type }

    if(section == null ) {
        section = DocumentSectionViewModel()
        section.type = model.type
        section.title = model.type.pluralSectionTitle
        // The limit is 15 only when the document supports monitoring, otherwise the section has no
        // limit.
        section.limit = if (document.isMonitoredSupported()) 15 else null

        val newSections = sections.toMutableList()
        newSections.add(section)
        // Favorites stay in front and the rest are sorted by title, so adding Cards to [Favorites,
        // Passwords] gives [Favorites, Cards, Passwords].
        sections = newSections.partition { it.type == UafDocumentType.favorites }.let { (favorites, others) ->
            (favorites + others.sortedBy{ it.title }).toMutableList()
        }
    }

    section.addCellToSection(model)

    // The same cell model instance is added to both the type section and the favorites section.
    if(model.isFavorite) {
        var favoritesSection = sections.firstOrNull { it.type == UafDocumentType.favorites }
        if(favoritesSection == null) {
            favoritesSection = DocumentSectionViewModel()
            favoritesSection.type = UafDocumentType.favorites
            favoritesSection.title = UafDocumentType.favorites.pluralSectionTitle
            favoritesSection.limit = if (document.isMonitoredSupported()) 15 else null

            val newSections = sections.toMutableList()
            newSections.add(0, favoritesSection)
            sections = newSections
        }
        favoritesSection.addCellToSection(model)
    }

    setBreachCount()

    // The count is read from the VaultManager cache rather than from the sections, so it is only
    // right if that cache already reflects this change.
    accountsCount = when (document){
        is VaultDocument.WebAccount -> VaultManager.getInstance().cachedWebAccountDocumentList.size
        else -> VaultManager.getInstance().cachedPersonalDataDocumentList.size
    }
}

suspend fun DocumentsViewModel.updateDocument(document: VaultDocument){
    val model = when (document) {
        is VaultDocument.WebAccount -> document.convertToDocumentCellViewModel()
        else -> document.convertToDocumentCellViewModel()
    }

    var updatedSection = sections.firstOrNull { it.type ==  model.type }

    // Unlike addDocument, a section created here gets no limit.
    if(updatedSection == null ) {
        updatedSection = DocumentSectionViewModel()
        updatedSection.type = model.type
        updatedSection.title = model.type.pluralSectionTitle

        val newSections = sections.toMutableList()
        newSections.add(updatedSection)
        sections = newSections.partition { it.type == UafDocumentType.favorites }.let { (favorites, others) ->
            (favorites + others.sortedBy{ it.title }).toMutableList()
        }
    }

    updatedSection.updateCellInSection(model)

    // The favorites section is looked up before the branch so both paths can use it.
    var favoritesSection = sections.firstOrNull { it.type == UafDocumentType.favorites }
    if(document.isFavorite) {
        if(favoritesSection == null) {
            favoritesSection = DocumentSectionViewModel()
            favoritesSection.type = UafDocumentType.favorites
            favoritesSection.title = UafDocumentType.favorites.pluralSectionTitle

            val newSections = sections.toMutableList()
            newSections.add(0, favoritesSection)
            sections = newSections
        }
        favoritesSection.updateCellInSection(model)
    } else {
        // A document that is no longer a favorite loses its favorites cell, and the favorites
        // section is dropped if that leaves it empty.
        favoritesSection?.removeCellFromSection(model.documentId)
        val newSections = sections.toMutableList()
        newSections.removeIf { it.type == UafDocumentType.favorites && it.accounts.isEmpty() }
        sections = newSections
    }

    setBreachCount()

    accountsCount = when(document){
        is VaultDocument.WebAccount -> VaultManager.getInstance().cachedWebAccountDocumentList.size
        else -> VaultManager.getInstance().cachedPersonalDataDocumentList.size
    }
}

fun DocumentsViewModel.removeDocument(document: VaultDocument){
    if(document.isFavorite){

        val favoritesSection = sections.firstOrNull{ it.type == UafDocumentType.favorites }
        favoritesSection?.removeCellFromSection(document.id.toString())
        val newSections = sections.toMutableList()
        newSections.removeIf { section -> section.type == UafDocumentType.favorites && section.accounts.isEmpty() }
        sections = newSections
    }

    // The owning section is found by document id rather than by type, and only the first matching
    // section loses the cell.
    val updatedSection = sections.firstOrNull { it.accounts.any { cell -> cell.documentId == document.id.toString() } }
    updatedSection?.removeCellFromSection(document.id.toString())
    val newSections = sections.toMutableList()
    // Every empty section is dropped here, not just favorites.
    newSections.removeIf { section -> section.accounts.isEmpty() }
    sections = newSections

    setBreachCount()

    accountsCount = when(document){
        is VaultDocument.WebAccount -> VaultManager.getInstance().cachedWebAccountDocumentList.size
        else -> VaultManager.getInstance().cachedPersonalDataDocumentList.size
    }
}
