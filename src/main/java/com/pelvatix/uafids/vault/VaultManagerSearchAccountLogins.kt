/*
 * Searches the account-login cells held by the manager and hands the matches to the completion
 * callback within the same invoke call. Cells are gathered from every section except favorites.
 */
package com.pelvatix.uafids.vault

import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.UafDocumentType
import com.pelvatix.uafinfra.error.UnifiedInfraError

import java.util.Locale

internal class VaultManagerSearchAccountLogins(
    private val searchParameters: String,
    private val manager: VaultManager,
    private val completion: (result: UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
) {
    operator fun invoke() {
        if (searchParameters.isNotEmpty()) {
            val accountLogins = ArrayList<DocumentCellViewModel>()
            for (accountLogin in manager.accountLogins.sections) {
                if (accountLogin.type != UafDocumentType.favorites) {
                    accountLogins.addAll(accountLogin.accounts)
                }
            }
            // A cell matches only if its document is non-null and search returns true. Matches are
            // sorted by title ignoring case, with a null title treated as empty. Titles that are
            // equal ignoring case are then grouped, and each group is sorted case-sensitively, so
            // "apple" and "Apple" come out as "Apple", "apple".
            completion(
                UnifiedIdentitySecureResult.success(
                    accountLogins
                        .filter { it.document?.search(searchParameters) == true }
                        .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title ?: "" })
                        .groupBy { it.title?.lowercase(Locale.ROOT) ?: "" }
                        .flatMap { (_, cells) -> cells.sortedBy { it.title } }
                )
            )
        } else {
            // An empty query gives a failure with code "1" instead of returning every cell.
            completion(UnifiedIdentitySecureResult.failure(UnifiedInfraError("1", "We couldn't find '${searchParameters}'")))
        }

    }
}
