/*
 * Contract between autofill and the vault: every vault query or unlock returns a Flow of Outcome
 * typed with its own error class, so a caller handles failures per operation; only
 * buildFillResponse is synchronous and returns an AutofillResponse directly from the request.
 */
package com.telteno.ucf.autofill.domain

import com.telteno.ucf.autofill.data.AutofillRequest
import com.telteno.ucf.autofill.data.AutofillResponse
import com.telteno.ucf.autofill.domain.model.AutofillItem
import com.telteno.ucf.autofill.domain.model.BiometricUnlockData
import com.telteno.ucf.autofill.domain.model.VaultState
import com.telteno.ucf.autofill.domain.model.errors.BiometricUnlockError
import com.telteno.ucf.autofill.domain.model.errors.ItemListError
import com.telteno.ucf.autofill.domain.model.errors.MasterKeyUnlockError
import com.telteno.ucf.autofill.domain.model.errors.VaultExistenceError
import com.telteno.ucf.autofill.domain.model.errors.VaultStateError
import com.telteno.ucf.autofill.domain.model.errors.VaultUnlockStatusError
import com.telteno.ucf.autofill.domain.model.errors.WebAccountError
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import kotlinx.coroutines.flow.Flow

/** What autofill needs from the vault. */
interface AutofillRepository {
    fun checkVaultExists(): Flow<Outcome<Boolean, VaultExistenceError>>
    fun checkVaultUnlocked(): Flow<Outcome<Boolean, VaultUnlockStatusError>>
    fun fetchVaultState(): Flow<Outcome<VaultState, VaultStateError>>
    /**
     * The two unlock calls both yield Unit on success and differ only in their input and error
     * type.
     */
    fun unlockWithMasterKey(masterKey: String): Flow<Outcome<Unit, MasterKeyUnlockError>>
    fun unlockWithBiometrics(unlockData: BiometricUnlockData): Flow<Outcome<Unit, BiometricUnlockError>>
    fun buildFillResponse(fillRequest: AutofillRequest): AutofillResponse
    fun fetchWebAccounts(): Flow<Outcome<List<AutofillItem.WebAccount>, ItemListError>>
    /**
     * Takes a WebAccount and emits a WebAccount, failing with WebAccountError rather than the
     * ItemListError shared by the three list fetches.
     */
    fun fetchWebAccount(account: AutofillItem.WebAccount): Flow<Outcome<AutofillItem.WebAccount, WebAccountError>>
    fun fetchIdentities(): Flow<Outcome<List<AutofillItem.Identity>, ItemListError>>
    fun fetchCreditCards(): Flow<Outcome<List<AutofillItem.CreditCard>, ItemListError>>
}
