// Stand-in for the vault SDK (com.sdk), which is not published: one vault kept in memory, locked
// by its master key and recoverable with its recovery key.
package com.sdk.vault.client

import com.sdk.common.errors.SdkException
import com.sdk.vault.client.store.DocumentStore
import java.security.MessageDigest
import java.security.SecureRandom

class VaultClient {
    /** The account the vault belongs to. */
    inner class Account {
        fun signOut(deleteLocalData: Boolean) {
            loggedIn = false
            unlocked = false
            if (deleteLocalData) stores.values.forEach { it.clear() }
        }
    }

    @Volatile
    private var loggedIn = true

    @Volatile
    private var masterKeyHash: String? = null

    @Volatile
    private var recoveryKeyHash: String? = null

    @Volatile
    private var unlocked = false

    private val random = SecureRandom()
    private val stores = linkedMapOf<String, DocumentStore>()

    private fun store(name: String) = synchronized(stores) { stores.getOrPut(name) { DocumentStore(name) { requireUnlocked() } } }

    fun isLoggedIn(): Boolean = loggedIn

    fun account(): Account = Account()

    fun isCreated(): Boolean = masterKeyHash != null

    fun isUnlocked(): Boolean = isCreated() && unlocked

    /** Creates the vault; returns its recovery key. */
    fun createVault(masterKey: String): String {
        requireLoggedIn()
        if (isCreated()) throw SdkException("vault_already_exists")
        masterKeyHash = hash(masterKey)
        val recoveryKey = newRecoveryKey()
        recoveryKeyHash = hash(recoveryKey)
        unlocked = true
        return recoveryKey
    }

    fun deleteVault() {
        requireLoggedIn()
        masterKeyHash = null
        recoveryKeyHash = null
        unlocked = false
        stores.values.forEach { it.clear() }
    }

    fun unlock(masterKey: String) {
        requireCreated()
        if (hash(masterKey) != masterKeyHash) throw SdkException("invalid_master_password")
        unlocked = true
    }

    fun lock() {
        unlocked = false
    }

    fun isValidMasterKey(masterKey: String): Boolean = isCreated() && hash(masterKey) == masterKeyHash

    fun isValidRecoveryKey(recoveryKey: String): Boolean = isCreated() && hash(recoveryKey) == recoveryKeyHash

    /** Sets a new master key; returns a new recovery key. */
    fun changeMasterKey(oldMasterKey: String, newMasterKey: String): String {
        if (!isValidMasterKey(oldMasterKey)) throw SdkException("invalid_master_password")
        masterKeyHash = hash(newMasterKey)
        return newRecovery()
    }

    /** Sets a new master key with the recovery key; returns a new recovery key. */
    fun resetMasterKey(recoveryKey: String, newMasterKey: String): String {
        if (!isValidRecoveryKey(recoveryKey)) throw SdkException("invalid_recovery_key")
        masterKeyHash = hash(newMasterKey)
        unlocked = true
        return newRecovery()
    }

    fun bankAccounts() = store("BankAccount")
    fun creditCards() = store("CreditCard")
    fun driverLicenses() = store("DriverLicense")
    fun emails() = store("Email")
    fun identities() = store("Identity")
    fun medicalInsurances() = store("HealthInsurance")
    fun nationalIds() = store("NationalId")
    fun passports() = store("Passport")
    fun phones() = store("Phone")
    fun socialSecurityNumbers() = store("SocialSecurityNumber")
    fun usernames() = store("Username")
    fun webAccounts() = store("Account")

    /** Luhn check of a card number. */
    fun isValidCreditCard(number: String): Boolean {
        val digits = number.filter { it.isDigit() }
        if (digits.length < 12 || digits.length > 19) return false
        val sum = digits.reversed().mapIndexed { i, c ->
            val d = c - '0'
            if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }.sum()
        return sum % 10 == 0
    }

    /** The brand code of a card number ("visa", "mastercard", ...), "generic-card" when unknown. */
    fun cardBrand(number: String): String {
        val digits = number.filter { it.isDigit() }
        return when {
            digits.startsWith("4") -> "visa"
            digits.take(2).toIntOrNull() in 51..55 || digits.take(4).toIntOrNull() in 2221..2720 -> "mastercard"
            digits.startsWith("34") || digits.startsWith("37") -> "american-express"
            digits.startsWith("6011") || digits.startsWith("65") -> "discover"
            digits.startsWith("35") -> "jcb"
            digits.startsWith("62") -> "unionpay"
            digits.startsWith("36") || digits.startsWith("38") -> "diners-club"
            else -> "generic-card"
        }
    }

    /** How often [password] appears among known leaked passwords. */
    fun leakCount(password: String): Int = if (password.lowercase() in COMMON_PASSWORDS) 1000 else 0

    /** Strength from 0 (weak) to 4 (strong), by length and the kinds of characters used. */
    fun passwordStrength(password: String): Number {
        if (leakCount(password) > 0) return 0
        val kinds = listOf<(Char) -> Boolean>({ it.isLowerCase() }, { it.isUpperCase() }, { it.isDigit() }, { !it.isLetterOrDigit() })
            .count { test -> password.any(test) }
        val lengthScore = when {
            password.length >= 16 -> 2
            password.length >= 10 -> 1
            else -> 0
        }
        return (kinds - 1 + lengthScore).coerceIn(0, 4)
    }

    /** A random password of [length] drawn from the given character groups. */
    fun generate(length: Int, groups: List<String>): String {
        val alphabet = groups.joinToString("")
        if (alphabet.isEmpty() || length <= 0) throw SdkException("invalid_params")
        val chars = CharArray(length) { alphabet[random.nextInt(alphabet.length)] }
        groups.filter { it.isNotEmpty() }.take(length).forEachIndexed { i, group -> chars[i] = group[random.nextInt(group.length)] }
        return String(chars.also { it.shuffle(random) })
    }

    /** The state of the vault: "not_created", "locked" or "unlocked". */
    fun vaultState(): String = when {
        !isCreated() -> "not_created"
        !unlocked -> "locked"
        else -> "unlocked"
    }

    /** The (type, source) pairs of the import formats the SDK reads. */
    fun importFormats(): List<Pair<String, String>> = listOf(
        "CSV" to "CHROME", "CSV" to "FIREFOX", "CSV" to "EDGE", "CSV" to "LASTPASS", "CSV" to "BITWARDEN",
        "CSV" to "ONEPASSWORD", "CSV" to "DASHLANE", "XML" to "KEEPASS", "JSON" to "TELTENO"
    )

    fun limitFor(storeName: String): Int = store(storeName).limit()

    /** All documents of every store, as (store name, id, fields). */
    fun allRecords(): List<Triple<String, String, Map<String, String>>> {
        requireUnlocked()
        return synchronized(stores) { stores.values.toList() }
            .flatMap { store -> store.fetchAll().map { (id, fields) -> Triple(store.name, id, fields) } }
    }

    private fun CharArray.shuffle(random: SecureRandom) {
        for (i in lastIndex downTo 1) {
            val j = random.nextInt(i + 1)
            val t = this[i]; this[i] = this[j]; this[j] = t
        }
    }

    private fun newRecovery(): String = newRecoveryKey().also { recoveryKeyHash = hash(it) }

    private fun newRecoveryKey(): String =
        (1..6).joinToString("-") { (1..4).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("") }

    private fun requireLoggedIn() {
        if (!loggedIn) throw SdkException("not_logged_in")
    }

    private fun requireCreated() {
        requireLoggedIn()
        if (!isCreated()) throw SdkException("vault_does_not_exist")
    }

    private fun requireUnlocked() {
        requireCreated()
        if (!unlocked) throw SdkException("vault_locked")
    }

    private fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val COMMON_PASSWORDS = setOf("123456", "password", "123456789", "12345678", "qwerty", "111111", "abc123", "letmein")
    }
}
