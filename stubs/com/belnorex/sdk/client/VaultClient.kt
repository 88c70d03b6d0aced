// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published: a local vault
// kept in memory, locked by its master key. Only the members that the identity SDK calls.
package com.belnorex.sdk.client

import com.belnorex.sdk.errors.VaultException
import com.belnorex.sdk.storage.items.CreditCardData
import com.belnorex.sdk.storage.items.Entry
import com.belnorex.sdk.storage.items.IdentityData
import com.belnorex.sdk.storage.items.WebAccountData
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class VaultClient {
    @Volatile
    private var masterKeyHash: String? = null

    @Volatile
    private var unlocked = false

    private val webAccounts = ConcurrentHashMap<String, WebAccountData>()
    private val identities = ConcurrentHashMap<String, IdentityData>()
    private val creditCards = ConcurrentHashMap<String, CreditCardData>()

    fun vaultExists(): Boolean = masterKeyHash != null

    fun isUnlocked(): Boolean = vaultExists() && unlocked

    /** Creates the vault protected by [masterKey]; it starts unlocked. */
    fun create(masterKey: String) {
        if (vaultExists()) throw VaultException("vault_already_exists")
        masterKeyHash = hash(masterKey)
        unlocked = true
    }

    /** Unlocks the vault; a wrong key fails with "invalid_master_password". */
    fun unlock(masterKey: String) {
        val expected = masterKeyHash ?: throw VaultException("user_not_found")
        if (hash(masterKey) != expected) throw VaultException("invalid_master_password")
        unlocked = true
    }

    fun lock() {
        unlocked = false
    }

    fun webAccounts(): List<Entry<WebAccountData>> = readAll(webAccounts)

    fun webAccount(id: String): WebAccountData? {
        requireUnlocked()
        return webAccounts[id]
    }

    fun identities(): List<Entry<IdentityData>> = readAll(identities)

    fun creditCards(): List<Entry<CreditCardData>> = readAll(creditCards)

    fun putWebAccount(id: String, data: WebAccountData) {
        requireUnlocked()
        webAccounts[id] = data
    }

    fun putIdentity(id: String, data: IdentityData) {
        requireUnlocked()
        identities[id] = data
    }

    fun putCreditCard(id: String, data: CreditCardData) {
        requireUnlocked()
        creditCards[id] = data
    }

    private fun <T> readAll(store: Map<String, T>): List<Entry<T>> {
        requireUnlocked()
        return store.map { (id, data) -> Entry(id, data) }
    }

    private fun requireUnlocked() {
        if (!vaultExists()) throw VaultException("user_not_found")
        if (!unlocked) throw VaultException("not_logged_in")
    }

    private fun hash(key: String): String =
        MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
}
