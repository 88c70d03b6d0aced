package com.telteno.ucf.vault.repository

import com.telteno.ucf.vault.errors.ErrorMapper
import com.telteno.ucf.vault.model.item.VaultItem
import com.telteno.ucf.vault.model.item.result.VaultError
import com.sdk.client.api.service.DocumentService
import com.sdk.model.document.record.AccountRecord
import com.sdk.model.document.record.CardRecord
import com.sdk.model.document.record.DocumentRecord
import com.sdk.model.document.record.NoteRecord
import com.sdk.model.document.record.PasswordRecord
import com.sdk.model.document.record.VaultRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.onEach

/**
 * The documents of the vault, stored through one document service per kind of item. [lockState]
 * says whether the vault is locked; the lock events set it back to LOCKED.
 */
class VaultRepository(
    private val passwords: DocumentService<PasswordRecord>,
    private val notes: DocumentService<NoteRecord>,
    private val cards: DocumentService<CardRecord>,
    private val documents: DocumentService<DocumentRecord>,
    private val vaults: DocumentService<VaultRecord>,
    private val accounts: DocumentService<AccountRecord>,
    private val errorMapper: ErrorMapper = ErrorCodeMapper
) {
    enum class State { LOCKED, UNLOCKED }

    val lockState = MutableStateFlow(State.LOCKED)

    /** Sets the state to LOCKED on every lock event. */
    fun observeLockEvents(events: Flow<Unit>, scope: CoroutineScope) {
        events.onEach { LockedStateCollector(this).emit(it) }.launchIn(scope)
    }

    fun unlocked() {
        lockState.value = State.UNLOCKED
    }

    /** Saves [item] with the service of its kind; returns its id or the mapped error. */
    suspend fun save(item: VaultItem): Result<String> = call {
        when (item) {
            is VaultItem.Password -> SavePasswordCall(passwords, item).run()
            is VaultItem.Note -> SaveNoteCall(notes, item).run()
            is VaultItem.Card -> SaveCardCall(cards, item).run()
            is VaultItem.Document -> SaveDocumentCall(documents, item).run()
        }
    }

    suspend fun fetchDocument(id: String): Result<DocumentRecord?> = call { FetchDocumentCall(documents, id).run() }

    suspend fun fetchVault(id: String): Result<VaultRecord?> = call { FetchVaultRecordCall(vaults, id).run() }

    suspend fun fetchAccount(id: String): Result<AccountRecord?> = call { FetchAccountRecordCall(accounts, id).run() }

    /** Maps the error of a failed call, by the message of its exception as error code. */
    suspend fun mapError(error: Throwable): VaultError = errorMapper.mapError(error.message, error)

    private suspend fun <T> call(block: suspend () -> T): Result<T> {
        if (lockState.value == State.LOCKED) return Result.failure(IllegalStateException("not_logged_in"))
        return runCatching { block() }
    }
}
