/*
 * Keeps an in-memory index of vault web-account passwords for duplicate and weak-password checks,
 * fed by batches of document changes. updatePasswords drives the pipeline: it rebuilds the weak
 * list and the duplicate map from each change's custom metadata, queues web accounts without
 * metadata for a background upload, then builds a SHA-256 password-hash map from the SDK's full
 * document list. Each of the three structures has its own state flow, and readers such as
 * getDuplicatePasswords, getWeakPasswords and getDuplicateKey suspend until that state is neither
 * Loading nor NotInitialized. Password generation and strength scoring are forwarded to the SDK
 * and reported through completion callbacks.
 */
package com.pelvatix.uafids.vault.documents

import com.telteno.sdk.fssdk.AllowedCharacters
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.vault.documents.model.DocumentCellViewModel
import com.pelvatix.uafids.vault.documents.model.DocumentChange
import com.pelvatix.uafids.vault.documents.model.DocumentOperation
import com.pelvatix.uafids.vault.documents.model.PasswordStrength
import com.pelvatix.uafids.vault.documents.model.convertToUAFPasswordStrength
import com.pelvatix.uafids.vault.model.VaultDataState
import com.pelvatix.uafinfra.error.UnifiedInfraError
import java.math.BigInteger
import java.security.MessageDigest
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The constructor is private, so the one shared instance comes from getInstance in the companion
 * object.
 */
class PasswordManager private constructor() {
    /**
     * Guards startUpload so that at most one drain coroutine runs at a time; it is set under the
     * lock and cleared by that coroutine when the queue is empty.
     */
    private var uploading: Boolean = false

    // Password Check
    // Use ConcurrentHashMap for thread-safe access and suitability for concurrent reads/writes
    private val _duplicateMap = ConcurrentHashMap<String, MutableList<DocumentCellViewModel>>()
    /**
     * A plain list that several methods mutate, which is why isPasswordInWeakList searches a copy.
     */
    private val _weakList = mutableListOf<DocumentCellViewModel>()

    // Track the state of the password check using StateFlow
    private val _duplicatePassState = MutableStateFlow(VaultDataState.NotInitialized)
    /**
     * Both states go to Loading while their update method runs and to Complete when it ends; the
     * getters wait on them.
     */
    private val _weakPassState = MutableStateFlow(VaultDataState.NotInitialized)

    /**
     * Tells getDuplicateKey when _pwHashMap is ready to be read.
     */
    private val _pwHashMapState = MutableStateFlow(VaultDataState.NotInitialized)
    /**
     * Maps a password's SHA-256 value to its duplicate key, so equal passwords resolve to the same
     * key without the plaintext being stored here.
     */
    private val _pwHashMap = ConcurrentHashMap<BigInteger, String>()

    // Initialize the SHA-256 MessageDigest
    private val md = MessageDigest.getInstance("SHA-256")

    /**
     * Web accounts whose metadata still has to be built and uploaded; it is filled by
     * addDocumentsToQueueThatNeedMetaData and drained by startUpload.
     */
    val uploadQueue = ConcurrentLinkedQueue<VaultDocument.WebAccount>()
    /**
     * Tag used for every Timber log line in this class.
     */
    val instanceTag = TAG

    /**
     * A random UUID string becomes the duplicate key for a password not yet present in _pwHashMap.
     */
    private fun generateDuplicateKey(): String {
        return UUID.randomUUID().toString()
    }


    // GENERATE PASSWORD HASH FOR PASSWORD SEARCHING AND CHECKING
    private fun getPwHash(password: String): BigInteger {
        // Hashes the UTF-8 bytes, so the same text always gives the same 32-byte digest.
        val encodedHash = md.digest(password.toByteArray(Charsets.UTF_8))
        // Signum 1 reads the digest as an unsigned magnitude, so a digest whose first byte is 0xFF
        // still gives a positive number, and equal digests give equal map keys.
        return BigInteger(1, encodedHash)
    }

    /**
     * Queues added or updated web accounts that arrive with null customMetadata, skipping any
     * whose id is already queued, and then starts the upload loop.
     */
    fun addDocumentsToQueueThatNeedMetaData(changes: List<DocumentChange>) {
        // Only changes without metadata are considered; changes that already carry metadata go to
        // buildLocalPwHashMap instead.
        val metaFieldMissing = changes.filter { it.document.customMetadata == null }
        if (metaFieldMissing.isNotEmpty()) {
            Timber.tag(instanceTag).d("Metadata missing for ${metaFieldMissing.size} documents.")

            for (docChange in metaFieldMissing) {
                // Removals are skipped, since a deleted document needs no metadata.
                if (docChange.operation == DocumentOperation.add || docChange.operation == DocumentOperation.update) {
                    if (docChange.document is VaultDocument.WebAccount) {
                        // Linear scan by id, so a document changed twice before the upload runs is
                        // queued only once.
                        val exists = uploadQueue.any { it.id == (docChange.document as VaultDocument.WebAccount).id }
                        if (!exists) {
                            uploadQueue.add(docChange.document as VaultDocument.WebAccount)
                            Timber.tag(instanceTag).d("Metadata missing for ${docChange.document}, adding to queue. Current queue: ${uploadQueue.size}")
                        }
                    }
                }
            }
        }
        // Runs even when nothing was queued; if a drain is already running the call returns at
        // once, otherwise the new coroutine finds an empty queue and ends.
        startUpload()
    }


    /**
     * Fills _pwHashMap from the SDK's full list of web accounts, but only when some change carries
     * metadata and the map is still empty.
     */
    suspend fun buildLocalPwHashMap(changes: List<DocumentChange>) {
        _pwHashMapState.value = VaultDataState.Loading
        val metaFieldFiltered = changes.filter { it.document.customMetadata != null }
        // No change has metadata, so there is nothing to index; the state still moves to Complete
        // so waiting readers continue.
        if (metaFieldFiltered.isEmpty()) {
            _pwHashMapState.value = VaultDataState.Complete
            return
        }
        // The map is built once; after that, new passwords enter it only through getDuplicateKey.
        if (_pwHashMap.isNotEmpty()) {
            _pwHashMapState.value = VaultDataState.Complete
            return
        }
        val startTime = System.currentTimeMillis()
        Timber.tag(instanceTag).d("Metadata found for ${metaFieldFiltered.size} documents. Building pwHashMap map.")

        // last() waits for the flow to finish and keeps its final emission.
        val documentsResponse = TelteNoSdk.vault.getAllDocumentDetails().last()
        // Any result other than Success leaves documents null, so nothing is indexed but the state
        // still ends as Complete.
        val documents = (documentsResponse as? SdkResult.Success)?.data
        val webAccounts = documents?.webAccountDocuments
        Timber.tag(instanceTag).d("getAllDocumentDetails for ${webAccounts?.size} docs - duration ${System.currentTimeMillis() - startTime} ms")

        // Accounts are indexed only if both the password and the duplicateString are non-empty;
        // when two accounts share a password, the one read later overwrites the key.
        webAccounts?.forEach { wa ->
            if (!wa.password.isNullOrEmpty()) {
                wa.getCustomMetaData()?.let { meta ->
                    val duplicateKey = meta.duplicateString
                    if (!duplicateKey.isNullOrEmpty()) {
                        val pwHash = getPwHash(wa.password!!)
                        _pwHashMap[pwHash] = duplicateKey
                    }
                }
            }
        }
        val endTime = System.currentTimeMillis()
        Timber.tag(instanceTag).d("pwHashMap map built. Duration: ${endTime - startTime} ms")
        // Releases callers of getDuplicateKey that are waiting on this state.
        _pwHashMapState.value = VaultDataState.Complete
    }

    /**
     * Asks the SDK for a password of the given length drawn from the enabled character classes,
     * and calls completion for each Success or Error the SDK emits.
     */
    suspend fun generatePassword(
        passwordLength: Int,
        hasUpperCaseChars: Boolean,
        hasLowerCaseChars: Boolean,
        hasNumbers: Boolean,
        hasSpecialChars: Boolean,
        completion: (result: UnifiedIdentitySecureResult<String, UnifiedInfraError>) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val startTime = System.nanoTime()
            val vault = TelteNoSdk.vault

            // Each flag adds at most one AllowedCharacters value; the four sets are merged below.
            val symbolFlag = mutableSetOf<AllowedCharacters>().apply {
                if (hasSpecialChars) add(AllowedCharacters.SYMBOLS)
            }

            val numberFlag = mutableSetOf<AllowedCharacters>().apply {
                if (hasNumbers) add(AllowedCharacters.NUMERIC)
            }

            val lowercaseFlag = mutableSetOf<AllowedCharacters>().apply {
                if (hasLowerCaseChars) add(AllowedCharacters.LOWERCASE)
            }

            val uppercaseFlag = mutableSetOf<AllowedCharacters>().apply {
                if (hasUpperCaseChars) add(AllowedCharacters.UPPERCASE)
            }

            // At least one flag must be true, because EnumSet.copyOf throws
            // IllegalArgumentException for an empty collection that is not an EnumSet.
            vault.generatePassword(
                passwordLength,
                EnumSet.copyOf(symbolFlag.plus(numberFlag).plus(lowercaseFlag).plus(uppercaseFlag))
            ).collect { result ->
                val endTime = System.nanoTime()
                // The time is measured from method entry to each emission, so a Loading emission
                // logs a shorter duration than the final result.
                val duration = java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                Timber.tag(instanceTag).d("generatePassword - duration $duration ms")

                // Loading is only logged and never reaches completion.
                when (result) {
                    is SdkResult.Loading -> Timber.tag(instanceTag).d("-->> generatePassword Loading")
                    is SdkResult.Success -> {
                        Timber.tag(instanceTag).d("-->> generatePassword Success")
                        completion(
                            UnifiedIdentitySecureResult.success(result.data)
                        )
                    }

                    is SdkResult.Error -> {
                        Timber.tag(instanceTag).d("-->> generatePassword Error ${result.error.toString()}")
                        // SDK errors are wrapped as UnifiedInfraError code "1", with the SDK error
                        // text in the message.
                        completion(
                            UnifiedIdentitySecureResult.failure(
                                UnifiedInfraError(
                                    "1",
                                    "generatePassword Error ${result.error.toString()}"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the duplicate key for a password and whether it was already known. A first call with
     * a new password gives (new UUID, false); a second call with the same password gives (that
     * UUID, true). An empty password gives null.
     */
    suspend fun getDuplicateKey(password: String): Pair<String, Boolean>? {
        if (password.isEmpty()) {
            return null
        }

        // Suspends until the hash-map state is neither Loading nor NotInitialized, so the lookup
        // never reads a half-built map.
        _pwHashMapState.takeWhile { it == VaultDataState.Loading || it == VaultDataState.NotInitialized }.collect {}

        val pwHash = getPwHash(password)
        val key = _pwHashMap[pwHash]
        if (key == null) {
            val newDuplicateKey = generateDuplicateKey()
            // The state is set to Loading around the insert, so a caller that sees the state at
            // that moment waits instead of reading the map during the write.
            _pwHashMapState.value = VaultDataState.Loading
            _pwHashMap[pwHash] = newDuplicateKey
            _pwHashMapState.value = VaultDataState.Complete
            return Pair(newDuplicateKey, false)
        } else {
            return Pair(key, true)
        }
    }


    /**
     * Waits for the duplicate map to settle, then reports every group whose password is shared by
     * two or more documents.
     */
    suspend fun getDuplicatePasswords(
        completion: (result: UnifiedIdentitySecureResult<List<MutableList<DocumentCellViewModel>>, UnifiedInfraError>) -> Unit
    ) {
        Timber.tag(instanceTag).d("-->> getDuplicatePasswords api called")
        // Collecting until takeWhile fails is a suspend-until-ready: it ends as soon as the state
        // is any other value.
        _duplicatePassState.takeWhile { it == VaultDataState.Loading || it == VaultDataState.NotInitialized }.collect {}
        when (_duplicatePassState.value) {
            VaultDataState.Complete -> {
                // Single-entry groups are dropped; for example, keys holding 2, 1 and 3 cells
                // return only the groups of 2 and 3.
                completion(
                    UnifiedIdentitySecureResult.success(
                        _duplicateMap.values.toList().filter { it.size > 1 }
                    )
                )
            }


            else -> {
                // Any settled state other than Complete is reported as failure code "1".
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            "cannot get duplicate password list"
                        )
                    )
                )
            }
        }
    }

    /**
     * Forwards the password to the SDK's strength check and converts each successful result with
     * convertToUAFPasswordStrength before calling completion.
     */
    suspend fun getPasswordStrength(
        password: String,
        completion: (result: UnifiedIdentitySecureResult<PasswordStrength, UnifiedInfraError>) -> Unit
    ) {
        withContext(Dispatchers.IO) {
            val startTime = System.nanoTime()
            val vault = TelteNoSdk.vault
            vault.getPasswordStrength(password).collect { result ->
                val endTime = System.nanoTime()
                val duration = java.util.concurrent.TimeUnit.NANOSECONDS.toMillis(endTime - startTime)
                Timber.tag(instanceTag).d("getPasswordStrength - duration $duration ms")
                when (result) {
                    is SdkResult.Loading -> {
                        Timber.tag(instanceTag).d("-->> getPasswordStrength Loading")
                    }

                    is SdkResult.Success -> {
                        Timber.tag(instanceTag).d("-->> getPasswordStrength Success ${result.data}")
                        // Called once for each Success the SDK flow emits.
                        completion(
                            UnifiedIdentitySecureResult.success(
                                result.data.convertToUAFPasswordStrength()
                            )
                        )
                    }

                    is SdkResult.Error -> {
                        Timber.tag(instanceTag).d("-->> getPasswordStrength Error ${result.error.toString()}")
                        completion(
                            UnifiedIdentitySecureResult.failure(
                                UnifiedInfraError(
                                    "1",
                                    "getPasswordStrength Error ${result.error.toString()}"
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Waits for the weak list to settle, then returns the cells whose metadata marked them as
     * weak.
     */
    suspend fun getWeakPasswords(
        completion: (result: UnifiedIdentitySecureResult<List<DocumentCellViewModel>, UnifiedInfraError>) -> Unit
    ) {
        Timber.tag(instanceTag).d("-->> getWeakPasswords api called")
        _weakPassState.takeWhile { it == VaultDataState.Loading || it == VaultDataState.NotInitialized }.collect {}
        when (_weakPassState.value) {
            VaultDataState.Complete -> {
                // The live _weakList is passed rather than a copy, so a later updateWeakList
                // changes what the caller holds.
                completion(
                    UnifiedIdentitySecureResult.success(
                        _weakList
                    )
                )
            }


            else -> {
                completion(
                    UnifiedIdentitySecureResult.failure(
                        UnifiedInfraError(
                            "1",
                            "cannot get weak password list"
                        )
                    )
                )
            }
        }
    }

    /**
     * A callback form of isPasswordInDuplicateMap; it always reports success and never waits for
     * the hash map to be built.
     */
    fun isPasswordDuplicate(
        password: String,
        completion: (result: UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>) -> Unit
    ) {
        completion(
            UnifiedIdentitySecureResult.success(
                isPasswordInDuplicateMap(password)
            )
        )

    }

    /**
     * Looks up the password's duplicate key and returns true only when that key's group has more
     * than one document. A password seen once, or never, gives false.
     */
    @Synchronized
    fun isPasswordInDuplicateMap(password: String?): Boolean {
        return if (password.isNullOrEmpty()) {
            false
        } else {
            val pwHash = getPwHash(password)
            val key = _pwHashMap.get(pwHash)
            // A missing key means the password was never indexed, so it cannot be a duplicate.
            if (key.isNullOrEmpty()) {
                false
            } else {
                val duplicateList = _duplicateMap.get(key)
                (duplicateList?.size ?: 0) > 1
            }
        }
    }

    /**
     * Compares documentId against each cell; a null id matches only cells whose documentId is also
     * null.
     */
    @Synchronized
    fun isPasswordInWeakList(documentId: String?): Boolean {
        // Search a copy of the list, since it may be modified concurrently
        return _weakList.toList().any { documentId == it.documentId }
    }

    /**
     * Holds the singleton and the id-matching helpers used to compare a change with a cell.
     */
    companion object {
        const val TAG = "PasswordManager"

        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var instance: PasswordManager? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two threads from
         * both creating an instance.
         */
        fun getInstance(): PasswordManager =
            instance ?: synchronized(this) {
                instance ?: PasswordManager().also { instance = it }
            }

        /** Whether the duplicate entry is the changed document. */
        @JvmStatic
        fun isDuplicateEntryMatchingChange(change: DocumentChange, cell: DocumentCellViewModel): Boolean =
            cell.documentId == change.document.id.toString()

        /** Whether the duplicate entry is the changed web account. */
        @JvmStatic
        fun isDuplicateEntryMatchingWebAccount(change: DocumentChange, cell: DocumentCellViewModel): Boolean =
            cell.documentId == (change.document as? VaultDocument.WebAccount)?.id?.toString()

        /** Whether the weak entry is the changed document. */
        @JvmStatic
        fun isWeakEntryMatchingChange(change: DocumentChange, cell: DocumentCellViewModel): Boolean =
            cell.documentId == change.document.id.toString()

        /** Whether the weak entry is the changed web account. */
        @JvmStatic
        fun isWeakEntryMatchingWebAccount(change: DocumentChange, cell: DocumentCellViewModel): Boolean =
            cell.documentId == (change.document as? VaultDocument.WebAccount)?.id?.toString()
    }

    /**
     * Drains uploadQueue on an IO coroutine. For each document it fetches the current details,
     * builds custom metadata and writes the document back through the SDK.
     */
    @Synchronized
    fun startUpload() {
        // A drain is already running and will also take documents that were queued after it
        // started.
        if (uploading) {
            return
        }
        uploading = true
        // The coroutine runs in a fresh scope that no caller cancels; the method returns before
        // any upload runs.
        CoroutineScope(Dispatchers.IO).launch {
            while (uploadQueue.size > 0) {
                // remove() throws on an empty queue, but the size check just before it keeps it
                // from running when the queue is empty.
                val documentQueued = uploadQueue.remove()
                val docResponse = TelteNoSdk.vault.getDocumentDetail(documentQueued).last()
                // A failed fetch, or a result that is not a web account, skips the document
                // through continue, so it is dropped from the queue.
                val webAccount = (docResponse as? SdkResult.Success)?.data as? VaultDocument.WebAccount
                val doc: VaultDocument = webAccount?.copy(customMetadata = webAccount.buildCustomMetaData())
                    ?: continue
                val uploadStartTime = System.currentTimeMillis()
                // Failures are only logged; the document is not queued again.
                TelteNoSdk.vault.updateDocument(doc).collect { updateRes ->
                    when (updateRes) {
                        is SdkResult.Loading -> Unit
                        is SdkResult.Success -> {
                            Timber.tag(instanceTag).d("Metadata uploaded. Result: $updateRes. Duration: ${System.currentTimeMillis() - uploadStartTime} ms. Current queue: ${uploadQueue.size}")
                        }

                        is SdkResult.Error -> {
                            Timber.tag(instanceTag).e("Error adding metadata for $doc. Reason: ${updateRes.error}. Current queue: ${uploadQueue.size}")
                        }
                    }
                }
            }
            // Allows the next startUpload call to launch a new drain.
            uploading = false
        }
    }

    /**
     * Applies each change to _duplicateMap, grouping web-account cells by their metadata
     * duplicateString, with the state set to Loading for the whole pass.
     */
    fun updateDuplicateMap(changes: List<DocumentChange>) {
        _duplicatePassState.value = VaultDataState.Loading
        changes.forEach { docChange ->
            when (docChange.operation) {
                // A web account with no duplicateString is left out of the map.
                DocumentOperation.add -> {
                    // Ensure it's a WebAccount before processing
                    if (docChange.document is VaultDocument.WebAccount) {
                        val duplicateKey = (docChange.document as VaultDocument.WebAccount).getCustomMetaData()?.duplicateString
                        if (!duplicateKey.isNullOrEmpty()) {
                            val viewModel = (docChange.document as VaultDocument.WebAccount).convertToDocumentCellViewModel()
                            // The first document with a given key starts a new group; later ones
                            // join it.
                            if (!_duplicateMap.containsKey(duplicateKey)) {
                                _duplicateMap[duplicateKey] = arrayListOf(viewModel)
                            } else {
                                _duplicateMap[duplicateKey]?.add(viewModel)
                            }
                        }
                    }
                }

                // Removes the document id from every group, because the old key of a removed
                // document is not known; groups left empty are deleted.
                DocumentOperation.remove -> {
                    // Iterate through all lists and remove the specific model by ID
                    _duplicateMap.forEach { entry ->
                        entry.value.removeIf { it.documentId == docChange.document.id.toString() }
                        // Remove the key if the list becomes empty
                        if (entry.value.isEmpty()) {
                            // ConcurrentHashMap allows removal during forEach, since its iteration
                            // is weakly consistent.
                            _duplicateMap.remove(entry.key)
                        }
                    }
                }

                // Removes the account's cell from all groups and then adds it under its new key,
                // so a changed password moves it; for example, it leaves a group of 2, which
                // becomes 1, and joins another.
                DocumentOperation.update -> {
                    // Ensure it's a WebAccount before processing
                    if (docChange.document is VaultDocument.WebAccount) {
                        // 1. Remove the old entry from the map (if it existed)
                        // by iterating through all lists and removing the specific model by ID.
                        _duplicateMap.forEach { entry ->
                            entry.value.removeIf { it.documentId == (docChange.document as VaultDocument.WebAccount).id.toString() }
                            // Remove the key if the list becomes empty
                            if (entry.value.isEmpty()) {
                                _duplicateMap.remove(entry.key)
                            }
                        }

                        // 2. Add the new/updated entry to the map
                        val duplicateKey = (docChange.document as VaultDocument.WebAccount).getCustomMetaData()?.duplicateString
                        if (!duplicateKey.isNullOrEmpty()) {
                            val viewModel = (docChange.document as VaultDocument.WebAccount).convertToDocumentCellViewModel()
                            if (!_duplicateMap.containsKey(duplicateKey)) {
                                _duplicateMap[duplicateKey] = arrayListOf(viewModel)
                            } else {
                                _duplicateMap[duplicateKey]?.add(viewModel)
                            }
                        }
                    }
                }
            }
        }
        // Releases callers of getDuplicatePasswords.
        _duplicatePassState.value = VaultDataState.Complete
    }

    /**
     * Entry point for each batch of document changes; it updates the weak list, the duplicate map,
     * the upload queue and the hash map, in that order.
     */
    suspend fun updatePasswords(changes: List<DocumentChange>) {
        // An empty batch still marks all three states Complete, so waiting getters and
        // getDuplicateKey can go on.
        if (changes.isEmpty()) {
            _weakPassState.value = VaultDataState.Complete
            _duplicatePassState.value = VaultDataState.Complete
            _pwHashMapState.value = VaultDataState.Complete
        } else {
            // The weak list and the duplicate map are updated synchronously before any SDK call,
            // so they are settled before buildLocalPwHashMap suspends.
            updateWeakList(changes)
            updateDuplicateMap(changes)
            addDocumentsToQueueThatNeedMetaData(changes)
            buildLocalPwHashMap(changes)
            // Marks the shared cache status after the batch has been applied.
            UnifiedIdentitySecureImpl.getInstance()._cacheStatusState.value = UnifiedIdentitySecureImpl.CacheStatus.WebAccountsUpdated
        }
    }

    /**
     * Applies each change to _weakList; a web account is listed when its metadata has isWeak set
     * to true.
     */
    fun updateWeakList(changes: List<DocumentChange>) {
        _weakPassState.value = VaultDataState.Loading
        changes.forEach { docChange ->
            when (docChange.operation) {
                DocumentOperation.add -> {
                    // Ensure it's a WebAccount before processing
                    if (docChange.document is VaultDocument.WebAccount) {
                        // An exception while reading metadata or converting the cell is swallowed,
                        // and the document is left out of the list.
                        try {
                            // Use the extension function to get CustomMetaData
                            val isWeak = (docChange.document as? VaultDocument.WebAccount)?.getCustomMetaData()?.isWeak
                            if (isWeak == true) {
                                _weakList.add((docChange.document as VaultDocument.WebAccount).convertToDocumentCellViewModel())
                            }
                        } catch (error: Exception) {
                            // Catch any potential exceptions during custom metadata access or conversion
                        }
                    }
                }

                // Removes by document id for any document type.
                DocumentOperation.remove -> {
                    // Filter out items from the list based on document ID
                    _weakList.removeIf { it.documentId == docChange.document.id.toString() }
                }

                // Removes the old entry and adds the account back only if it is still weak, so an
                // account whose password got stronger drops out.
                DocumentOperation.update -> {
                    // Ensure it's a WebAccount before processing
                    if (docChange.document is VaultDocument.WebAccount) {
                        // 1. Remove the old entry from the list (if it existed)
                        _weakList.removeIf { it.documentId == docChange.document.id.toString() }

                        // 2. Add the new/updated entry to the list if it meets the 'weak' criteria
                        try {
                            val isWeak = (docChange.document as? VaultDocument.WebAccount)?.getCustomMetaData()?.isWeak
                            if (isWeak == true) {
                                _weakList.add((docChange.document as VaultDocument.WebAccount).convertToDocumentCellViewModel())
                            }
                        } catch (error: Exception) {
                            // Catch any potential exceptions during custom metadata access or conversion
                        }
                    }
                }
            }
        }
        // Releases callers of getWeakPasswords.
        _weakPassState.value = VaultDataState.Complete
    }


}
