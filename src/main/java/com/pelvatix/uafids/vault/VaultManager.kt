package com.pelvatix.uafids.vault

import com.pelvatix.uafids.vault.documents.convertToUAFVaultDocument
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VaultManager {

    /**
     * Walks documentList one cell at a time, recursing with index + 1 only after the previous
     * update's flow emits, so updates run in list order.
     */
    private fun updateDocumentsWithNewTitle(
        index: Int,
        documentList: List<DocumentCellViewModel>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Reaching the end of the list is the only path that unlocks updateTitleMutex; a cell
            // missing from _personalDocMap returns without unlocking.
            if (index >= documentList.size) {
                updateTitleMutex.unlock()
                return@launch
            }

            val cell = documentList[index]
            val doc = _personalDocMap[cell.documentId] ?: return@launch

            val uafDoc: UAFVaultDocument = doc.convertToUAFVaultDocument()
            updateDocument(uafDoc).collect {
                logger.info(UAF_STCorp, "Document Successfully Updated")
                _documentLiveData.postValue(doc)
                updateDocumentsWithNewTitle(index + 1, documentList)
            }
        }
    }
}
