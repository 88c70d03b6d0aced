/*
 * Searches the personal-info cells held by the manager and reports the matches through completion
 * before invoke returns. Every section except favorites contributes its cells to the search.
 */
package com.pelvatix.uafids.vault

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.Locale

internal class VaultManagerSearchPersonalInfo(
    private val searchParameters: String,
    private val manager: VaultManager,
    private val completion: (result: UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
) {
    operator fun invoke() {
        if (searchParameters.isNotEmpty()) {
            val personalInfos = ArrayList<DocumentCellViewModel>()
            for (personalInfo in manager.personalInfos.sections) {
                if (personalInfo.type != UafDocumentType.favorites) {
                    personalInfos.addAll(personalInfo.accounts)
                }
            }
            // A null document never matches. Ordering is case-insensitive by title, with a null
            // title treated as empty. Groups of titles that are equal ignoring case are then
            // sorted case-sensitively, so "Bank" and "bank" end up as "Bank", "bank".
            completion(
                UnifiedIdentitySecureResult.success(
                    personalInfos
                        .filter { it.document?.search(searchParameters) == true }
                        .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title ?: "" })
                        .groupBy { it.title?.lowercase(Locale.ROOT) ?: "" }
                        .flatMap { (_, cells) -> cells.sortedBy { it.title } }
                )
            )
        } else {
            // A blank search fails with code "1"; no search runs at all.
            completion(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", "We couldn't find '${searchParameters}'")))
        }
    }
}
