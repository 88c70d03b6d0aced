/*
 * Serves autofill requests from the vault client by wrapping each vault query in a cold flow that
 * emits one Outcome and passing it to the operation tracker through collect under a fixed key.
 * Every item and unlock method first checks that a vault exists and, where needed, that it is
 * unlocked, so callers get expected errors before any vault read. Exceptions thrown inside those
 * flows become typed errors through mapErrors with a mapper chosen for each method. The status
 * methods catch failures themselves. buildFillResponse is the one synchronous path and records its
 * result on a trace.
 */
package com.telteno.ucf.autofill.data

import android.content.Context

import com.telteno.ucf.autofill.auth.BiometricKeyDecryptor
import com.telteno.ucf.autofill.auth.SessionManager
import com.telteno.ucf.autofill.domain.AutofillRepository
import com.telteno.ucf.autofill.domain.model.AutofillItem
import com.telteno.ucf.autofill.domain.model.BiometricUnlockData
import com.telteno.ucf.autofill.domain.model.VaultState
import com.telteno.ucf.autofill.domain.model.errors.BiometricUnlockError
import com.telteno.ucf.autofill.domain.model.errors.ItemListError
import com.telteno.ucf.autofill.domain.model.errors.MasterKeyUnlockError
import com.telteno.ucf.autofill.domain.model.errors.OperationError
import com.telteno.ucf.autofill.domain.model.errors.VaultExistenceError
import com.telteno.ucf.autofill.domain.model.errors.VaultStateError
import com.telteno.ucf.autofill.domain.model.errors.VaultUnlockStatusError
import com.telteno.ucf.autofill.domain.model.errors.WebAccountError
import com.telteno.ucf.autofill.errors.ErrorMapper
import com.telteno.ucf.autofill.flow.mapErrors
import com.telteno.ucf.autofill.mapping.UnlockErrorMappers
import com.telteno.ucf.autofill.mapping.vault.mapCreditCard
import com.telteno.ucf.autofill.mapping.vault.mapIdentity
import com.telteno.ucf.autofill.mapping.vault.mapWebAccount
import com.telteno.ucf.autofill.tracking.OperationTracker
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import com.belnorex.sdk.client.StructureParser
import com.belnorex.sdk.client.VaultClient
import com.belnorex.sdk.errors.VaultException

import java.time.Instant

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VaultAutofillRepository(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val callback: VaultClient,
    private val stateStore: OperationTracker,
    private val unlocker: SessionManager,
    private val context: Context
) : AutofillRepository {
    /**
     * Built once from the constructor dispatcher, which defaults to Main, and shared as the
     * default scope for every tracked operation.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * Used only by fetchWebAccount, whose errors include NotFound, for example when the client
     * reports a missing document.
     */
    private val errorMapper: ErrorMapper<WebAccountError> = ErrorCodeMapper

    /**
     * Shared by the three list methods, which can only fail as no vault, locked or unexpected.
     */
    private val unlockErrorMapper: ErrorMapper<ItemListError> = UnlockErrorMapper

    // Runs the flow built by the function as an operation tracked under the given key.
    private fun <T> collect(
        key: String,
        scope: CoroutineScope = this.scope,
        trackSuccess: Boolean = true,
        function: (OperationTracker.Trace) -> Flow<T>
    ): Flow<T> {
        // Every public flow method goes through this call, so the tracking key and trackSuccess
        // flag are the only per-method tracking settings.
        return stateStore.track(key, scope, trackSuccess, function)
    }

    /**
     * Emits exactly one value, and any throwable from vaultExists becomes an Unexpected failure
     * instead of ending the flow with an exception.
     */
    override fun checkVaultExists(): Flow<Outcome<Boolean, VaultExistenceError>> {
        return collect(
            "autofill_checked_vault_existence",
            function = {
                flow {
                    emit(
                        try {
                            Outcome.Success(callback.vaultExists())
                        } catch (throwable: Throwable) {
                            Outcome.Failure(
                                VaultExistenceError.Unexpected(
                                    throwable
                                )
                            )
                        }
                    )
                }
            }
        )
    }

    override fun checkVaultUnlocked(): Flow<Outcome<Boolean, VaultUnlockStatusError>> {
        return collect(
            "autofill_checked_is_vault_unlocked",
            function = {
                flow {
                    emit(
                        try {
                            // Existence is checked first, so a missing vault reports NoVault and
                            // isUnlocked is never called; with a vault present, a locked vault is
                            // still a Success carrying false.
                            if (!callback.vaultExists()) Outcome.Failure(
                                VaultUnlockStatusError.Expected.NoVault
                            ) else Outcome.Success(
                                callback.isUnlocked()
                            )
                        } catch (throwable: Throwable) {
                            Outcome.Failure(
                                VaultUnlockStatusError.Unexpected(
                                    throwable
                                )
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Unlike checkVaultUnlocked, a missing vault is a normal state here rather than a failure.
     */
    override fun fetchVaultState(): Flow<Outcome<VaultState, VaultStateError>> {
        return collect(
            "autofill_fetched_vault_state",
            function = {
                flow {
                    emit(
                        try {
                            val state: VaultState
                            // The order of checks matters: with no vault the result is NoVault
                            // whatever isUnlocked would return, and isUnlocked is only asked once
                            // a vault is known to exist.
                            state = if (!callback.vaultExists()) {
                                VaultState.NoVault
                            } else if (!callback.isUnlocked()) {
                                VaultState.Locked
                            } else {
                                VaultState.Unlocked
                            }
                            Outcome.Success(state)
                        } catch (e: Exception) {
                            Outcome.Failure(
                                VaultStateError.Unexpected(
                                    e
                                )
                            )
                        }
                    )
                }
            }
        )
    }

    override fun unlockWithMasterKey(masterKey: String): Flow<Outcome<Unit, MasterKeyUnlockError>> {
        return collect(
            "autofill_unlocked_using_master_key",
            function = {
                flow {
                    emit(
                        if (!callback.vaultExists()) {
                            Outcome.Failure(MasterKeyUnlockError.Expected.NoVault)
                        } else {
                            // Not wrapped in try, so a failure here ends the flow with an
                            // exception that the masterKeyErrorMapper stage below turns into an
                            // error.
                            callback.unlock(masterKey)
                            Outcome.Success(Unit)
                        }
                    )
                }.mapErrors(UnlockErrorMappers.masterKeyErrorMapper())
            }
        )
    }

    /**
     * Passes trackSuccess as false, unlike every other tracked method here.
     */
    override fun unlockWithBiometrics(unlockData: BiometricUnlockData): Flow<Outcome<Unit, BiometricUnlockError>> {
        return collect(
            "autofill_unlocked_using_biometrics",
            trackSuccess = false,
            function = {
                flow {
                    emit(
                        if (!callback.vaultExists()) {
                            Outcome.Failure(
                                BiometricUnlockError.Expected.NoVault
                            )
                        } else {
                            // Decryption sits outside the try, so its failures go straight to the
                            // error mapping without the unauthorized check below.
                            val masterKey = BiometricKeyDecryptor(unlockData).decryptMasterKey()
                            try {
                                callback.unlock(masterKey)
                            } catch (e: VaultException) {
                                // The session is no longer valid, so it is ended before the error propagates
                                if (e.code == "unauthorized") {
                                    unlocker.handleUnauthorized()
                                }
                                // Rethrown unchanged so the biometric error mapper still sees the
                                // original code after the session handling.
                                throw e
                            }
                            Outcome.Success(Unit)
                        }
                    )
                }.mapErrors(UnlockErrorMappers.biometricErrorMapper())
            }
        )
    }

    /**
     * Runs synchronously on the calling thread and never throws an Exception to the caller: any
     * Exception from building the config, parsing or building the response yields an empty
     * response instead.
     */
    override fun buildFillResponse(fillRequest: AutofillRequest): AutofillResponse {
        val transaction = stateStore.Trace(
            "autofill_parsed_fill_request",
            false,
            true
        )
        // The trace is either finished on success or failed with the caught exception, so each
        // call closes it once on either path.
        return try {
            val config = ParserConfigBuilder(fillRequest)
                .withDefaults(ParserDefaults.create())
                .build()
            val packageNames = fillRequest.metadata().packageNames()
            val emptyList = emptyList<String>()
            val emptyMap = emptyMap<String, String>()
            // The parser gets the request's package names together with an empty list and an empty
            // map.
            val parser = StructureParser(config, packageNames, emptyList, emptyMap)
            // The branches cover both AutofillRequest kinds, so the when yields a parsed structure
            // without an else.
            val parsed = when (fillRequest) {
                is AutofillRequest.Fill -> parser.parseFillRequest(fillRequest.request)
                is AutofillRequest.Structure -> parser.parseStructure(fillRequest.structure)
            }
            // Only a Fill request can be marked manual; a Structure request always builds with
            // false.
            FillResponseBuilder(
                fillRequest is AutofillRequest.Fill && fillRequest.isManual
            ).setParsedStructure(parsed).build().also {
                transaction.finish()
            }
        } catch (e: Exception) {
            FillResponseBuilder.empty().also {
                transaction.fail(
                    OperationError.fromException(
                        e
                    )
                )
            }
        }
    }

    /**
     * Lists every web account once a vault exists and is unlocked, mapping each entry with
     * mapWebAccount; an empty vault gives a Success with an empty list.
     */
    override fun fetchWebAccounts(): Flow<Outcome<List<AutofillItem.WebAccount>, ItemListError>> {
        return collect(
            "autofill_fetched_all_web_accounts",
            function = {
                flow {
                    emit(
                        if (!callback.vaultExists()) {
                            Outcome.Failure(
                                ItemListError.Expected.NoVault
                            )
                        } else if (!callback.isUnlocked()) {
                            Outcome.Failure(
                                ItemListError.Expected.VaultLocked
                            )
                        } else {
                            // Exceptions from webAccounts or mapWebAccount leave the flow and
                            // reach unlockErrorMapper, so for example a not_logged_in code becomes
                            // VaultLocked.
                            Outcome.Success(
                                callback.webAccounts().map {
                                    mapWebAccount(it)
                                }
                            )
                        }
                    )
                }.mapErrors(unlockErrorMapper)
            }
        )
    }

    /**
     * Reads one account by the id of the item passed in, after the same existence and lock checks
     * as the list methods.
     */
    override fun fetchWebAccount(account: AutofillItem.WebAccount): Flow<Outcome<AutofillItem.WebAccount, WebAccountError>> {
        return collect(
            "autofill_fetched_web_account",
            function = {
                flow {
                    emit(
                        if (!callback.vaultExists()) {
                            Outcome.Failure(
                                WebAccountError.Expected.NoVault
                            )
                        } else if (!callback.isUnlocked()) {
                            Outcome.Failure(
                                WebAccountError.Expected.VaultLocked
                            )
                        } else {
                            // A null result means the id is not in the vault and becomes NotFound
                            // below, the same error errorMapper gives for a document_not_found or
                            // storage_operation_failed exception.
                            callback.webAccount(account.id)
                                .let {
                                    if (it != null) {
                                        // The id comes from the argument rather than the fetched
                                        // record, so the returned item always carries the id the
                                        // caller asked for.
                                        val id = account.id
                                        // The flag is the inverse of the password's decrypted
                                        // state: a password that is not decrypted marks the item
                                        // as encrypted.
                                        val isEncrypted = !it.password.isDecrypted
                                        val password = it.password.value

                                        // Each old password's changedAt is read as seconds since
                                        // the Unix epoch, so a value of 60 becomes an Instant one
                                        // minute after the epoch.
                                        Outcome.Success(
                                            AutofillItem.WebAccount(
                                                id,
                                                isEncrypted,
                                                it.title,
                                                it.favorite,
                                                it.notes,
                                                it.customInfo,
                                                username = it.username,
                                                url = it.url,
                                                password = password,
                                                totpKey = it.totpKey,
                                                passwordHistory = it.oldPasswords.value.map { oldPassword ->
                                                    AutofillItem.WebAccount.PasswordHistoryEntry(
                                                        oldPassword.password,
                                                        Instant.ofEpochSecond(oldPassword.changedAt)
                                                    )
                                                }
                                            )
                                        )
                                    } else {
                                        Outcome.Failure(WebAccountError.NotFound)
                                    }
                                }
                        }
                    )
                }.mapErrors(errorMapper)
            }
        )
    }

    /**
     * Same checks and error mapping as fetchWebAccounts, but each identity goes through
     * mapIdentity.
     */
    override fun fetchIdentities(): Flow<Outcome<List<AutofillItem.Identity>, ItemListError>> {
        return collect(
            "autofill_fetched_all_identities",
            function = {
                flow {
                    emit(
                        if (!callback.vaultExists()) {
                            Outcome.Failure(
                                ItemListError.Expected.NoVault
                            )
                        } else if (!callback.isUnlocked()) {
                            Outcome.Failure(
                                ItemListError.Expected.VaultLocked
                            )
                        } else {
                            Outcome.Success(
                                callback.identities().map {
                                    mapIdentity(it, true)
                                }
                            )
                        }
                    )
                }.mapErrors(unlockErrorMapper)
            }
        )
    }

    /**
     * Same checks and error mapping as fetchWebAccounts, but each card goes through mapCreditCard.
     */
    override fun fetchCreditCards(): Flow<Outcome<List<AutofillItem.CreditCard>, ItemListError>> {
        return collect(
            "autofill_fetched_all_credit_cards",
            function = {
                flow {
                    emit(
                        if (!callback.vaultExists()) {
                            Outcome.Failure(
                                ItemListError.Expected.NoVault
                            )
                        } else if (!callback.isUnlocked()) {
                            Outcome.Failure(
                                ItemListError.Expected.VaultLocked
                            )
                        } else {
                            Outcome.Success(
                                callback.creditCards().map {
                                    mapCreditCard(it, true)
                                }
                            )
                        }
                    )
                }.mapErrors(unlockErrorMapper)
            }
        )
    }

    private companion object
}
