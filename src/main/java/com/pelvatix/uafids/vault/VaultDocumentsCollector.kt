/*
 * Turns each Documents snapshot from the vault into updates of the manager's account and
 * personal-info caches and their view states. Both states go to Loading first. Web accounts and
 * all other documents are then keyed by id string and diffed against the cache. With no changes, a
 * state goes straight to Complete. With changes, the cache update runs in a coroutine on scope,
 * and the state becomes Complete only after it finishes, so emit can return while a state is still
 * Loading. A null snapshot leaves both states at Loading.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.Documents
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.vault.documents.PasswordManager
import com.pelvatix.uafids.vault.documents.model.clear
import com.pelvatix.uafids.vault.model.VaultDataState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * T is not used by any member.
 */
internal class VaultDocumentsCollector<T>(
    private val manager: VaultManager,
    private val scope: CoroutineScope,
) : FlowCollector<Documents?> {
    override suspend fun emit(value: Documents?) {
        manager.printVaultDocumentInfo(value)

        // Both states are reset on every emission, even when nothing changes, and each section
        // below has to set its own state back to Complete.
        manager._accountViewModelState.value = VaultDataState.Loading
        manager._personalViewModelState.value = VaultDataState.Loading
        // accounts
        value?.webAccountDocuments?.associate { it.id.toString() to it }
            ?.let { webAccounts ->
                val accountChanges = manager.checkForWebAccountChanges(webAccounts)

                // The diff is computed before this check, so an empty account list still yields
                // changes that are passed to updatePasswords below.
                if (webAccounts.isEmpty()) {
                    manager.accountLogins.clear()
                    manager._accountViewModelState.value = VaultDataState.Complete
                    manager.printPwCacheInfo()
                } else {
                    if (accountChanges.isEmpty()) {
                        manager._accountViewModelState.value = VaultDataState.Complete
                        manager.printPwCacheInfo()
                    } else {
                        scope.launch {
                            manager.updateDocumentViewModel(accountChanges)
                            manager._accountViewModelState.value = VaultDataState.Complete
                            manager.printPwCacheInfo()
                        }
                    }
                }


                // Passwords are updated in their own coroutine for every snapshot that has an
                // account list, including one with no changes, and run in parallel with the
                // view-model update.
                scope.launch {
                    PasswordManager.getInstance().updatePasswords(accountChanges)
                }
            }
        // end accounts

        // personal info
        value?.allVaultDocuments?.filter {
            // This filter keeps every non-WebAccount document. With associate, a later document
            // with a duplicate id replaces an earlier one.
            it !is VaultDocument.WebAccount
        }?.associate { it.id.toString() to it }?.let {

            it
                .let { personalData ->

                    val personalDataChanges =
                        manager.checkForPersonalDataChanges(personalData)

                    if (it.isEmpty()) {
                        manager.personalInfos.clear()
                        manager._personalViewModelState.value = VaultDataState.Complete
                        manager.printPersonalCacheInfo()
                    } else {
                        if (personalDataChanges.isEmpty()) {
                            manager._personalViewModelState.value = VaultDataState.Complete
                            manager.printPersonalCacheInfo()
                        } else {
                            scope.launch {
                                manager.updateDocumentViewModel(personalDataChanges)
                                manager._personalViewModelState.value =
                                    VaultDataState.Complete
                                manager.printPersonalCacheInfo()
                                // Titles are refreshed only after the changed documents are
                                // written into the view model.
                                manager.updateTitlesForPersonalInfos()
                            }
                        }
                    }


                    // This is set synchronously, so observers may see PersonalInfosUpdated before
                    // the launched update above has finished.
                    UnifiedIdentitySecureImpl.getInstance()._cacheStatusState.value =
                        UnifiedIdentitySecureImpl.CacheStatus.PersonalInfosUpdated
                }
        }
        // end personal info


    }
}
