/*
 * Drives the vault autofill screen through a chain of flows: the SDK feature state starts a check
 * for whether a vault exists, an existing vault starts the lock and biometrics checks, and an
 * unlocked vault starts the web account load. Every result is folded into one AutofillUIState in
 * _uiState, which the UI reads as uiState; the extension properties at the top derive account
 * lists from it. An OS fill request is parsed into a match type, and the matching documents are
 * fetched and stored as a FulfillResult. Unlocking with biometrics or a master key, and
 * registering biometrics, can each end by handling a fill request passed in.
 */
package com.pelvatix.neon.autofill.activity.ui

import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.VaultDocument
import com.pelvatix.neon.autofill.utils.AutofillUtils
import android.service.autofill.FillRequest
import android.view.inputmethod.InlineSuggestionsRequest
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultInitializationError
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.autofill.DocumentsRepository
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import com.pelvatix.neon.utils.getRegisterBiometricPrompt
import com.pelvatix.neon.utils.stringifyError
import timber.log.Timber

/**
 * True once webAccounts is non-null, even if the list is empty, so "not loaded yet" can be told
 * apart from "loaded, none found".
 */
val AutofillUIState.webAccountsLoaded: Boolean
    get() = webAccounts != null

val AutofillUIState.hasWebAccounts: Boolean
    get() = webAccounts.isNullOrEmpty().not()

/**
 * Gives a non-empty list only for a username/password match with at least one account; the smart
 * cast lets the parse result go straight to getMatchingDocuments, and the !! relies on
 * hasWebAccounts having just seen a non-null list.
 */
val AutofillUIState.currentSiteWebAccounts: List<VaultDocument.WebAccount>
    get() = if (autofillParserFillRequestResult is AutofillParserFillRequestResult.Match.UsernameAndPassword && hasWebAccounts) {
        AutofillUtils.getMatchingDocuments(
            autofillParserFillRequestResult,
            webAccounts!!
        )
    } else emptyList()

val AutofillUIState.searchedWebAccounts: List<VaultDocument.WebAccount>
    get() = if (searchText.text.isNotEmpty() && hasWebAccounts) {
        // The match is a case-sensitive substring test on title, url or username, and a null title
        // or url counts as no match. For example, the search "mail" matches the url
        // "example.com/mail" but not the title "Mail". Empty search text returns all accounts.
        webAccounts!!.filter { webAccount ->
            webAccount.title?.contains(searchText.text) == true ||
                    webAccount.url?.contains(searchText.text) == true ||
                    webAccount.username.contains(searchText.text)
        }
    } else if (hasWebAccounts) webAccounts!! else emptyList()

/**
 * Built through provideFactory; all of its work runs in viewModelScope, so it stops when the view
 * model is cleared.
 */
internal class VaultAutofillViewModel : ViewModel() {

    private val _unifiedInfra = UnifiedInfraServicesImpl.getInstance()

    /** This provides information on the status of the Vault SDK. */
    private val _activationStatusFlow: StateFlow<Feat.State<VaultInitializationError>> =
        TelteNoSdk.vault.featureState

    // Both start false, so their collectors see false first and do nothing until a check reports
    // true; internal, so other classes in the module can read and set them.
    internal val _vaultExists = MutableStateFlow(false)
    internal val _vaultUnlocked = MutableStateFlow(false)


    // Every change goes through update { copy(...) }, which replaces the whole state in one step.
    internal val _uiState = MutableStateFlow(AutofillUIState())

    val uiState: StateFlow<AutofillUIState> = _uiState

    init {
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector, so a vault that is already
            // initialized starts the existence check right away.
            _activationStatusFlow.collect(::activationStatusCollector)

        }

        // Runs on its own, apart from the vault chain.
        updateIdsSubscription()

        viewModelScope.launch {
            _vaultExists.collect(::vaultExistsCollector)
        }

        viewModelScope.launch {
            _vaultUnlocked.collect(::vaultUnlockedCollector)
        }
    }

    // Chooses the repository call by match type. Loading is ignored, Error only sets
    // autofillError, and Success stores the documents with the parse result and the inline
    // request.
    private fun performAutofill(
        inlineSuggestionsRequest: InlineSuggestionsRequest?,
        result: AutofillParserFillRequestResult.Match,
    ) {
        viewModelScope.launch {
            val repository = DocumentsRepository(TelteNoSdk.vaultAutofill)

            // The inner when has no else branch, so as an expression it must cover every Match
            // subtype.
            when (val documentsResult = when (result) {
                is AutofillParserFillRequestResult.Match.CreditCard -> repository.getCreditCardDocuments()
                is AutofillParserFillRequestResult.Match.UsernameAndPassword -> repository.getMatchingWebAccounts(
                    result
                )
                is AutofillParserFillRequestResult.Match.Identity -> repository.getIdentityDocuments()

            }) {
                is SdkResult.Error -> _uiState.update {
                    it.copy(
                        autofillError = AutofillError.FailedFetchingDocuments
                    )
                }

                is SdkResult.Loading -> {
                    // Nothing to update while loading.
                }

                is SdkResult.Success -> {
                    // An empty list still yields a FulfillResult; noResults is what tells the UI
                    // the vault had nothing to offer.
                    val vaultContainsNoDocuments = documentsResult.data.isEmpty()

                    _uiState.update {
                        it.copy(
                            fulfillResult = FulfillResult(
                                documents = documentsResult.data,
                                parseResult = result,
                                inlineSuggestionRequest = inlineSuggestionsRequest
                            ),
                            noResults = vaultContainsNoDocuments
                        )
                    }
                }
            }
        }
    }

    internal fun updateBiometricsRegisteredInVault() {
        viewModelScope.launch {
            TelteNoSdk.vaultAutofill.areBiometricsRegistered()
                .collect(BiometricsRegisteredCollector(this@VaultAutofillViewModel))
        }
    }

    internal fun updateVaultExists() {
        viewModelScope.launch {
            // Loading is raised here, but this method never clears it itself.
            _uiState.update {
                it.copy(loading = true)
            }
            TelteNoSdk.vaultAutofill.doesVaultExist().collect(VaultExistsCollector(this@VaultAutofillViewModel))
        }
    }

    internal fun updateVaultUnlocked() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(loading = true)
            }
            TelteNoSdk.vaultAutofill.isVaultUnlocked().collect(VaultUnlockedCollector(this@VaultAutofillViewModel))
        }
    }

    internal fun updateVaultWebAccounts() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(loading = true)
            }
            // The account read runs on the IO dispatcher, and VaultWebAccountsUpdate is invoked
            // with that coroutine scope.
            withContext(Dispatchers.IO) {
                VaultWebAccountsUpdate(this@VaultAutofillViewModel)(this)
            }
        }
    }

    fun handleFillRequest(fillRequest: FillRequest, inlineRequest: InlineSuggestionsRequest?) {
        val matchResult = AutofillUtils.getAutofillParserFillRequestResult(fillRequest)
        // Only the three Match kinds lead to a fetch; None becomes a NoMatch error without
        // touching the documents.
        when (matchResult) {
            is AutofillParserFillRequestResult.Match.CreditCard,
            is AutofillParserFillRequestResult.Match.UsernameAndPassword,
            is AutofillParserFillRequestResult.Match.Identity -> {
                performAutofill(inlineRequest, matchResult)
            }

            is AutofillParserFillRequestResult.None -> {
                Timber.tag(LOG_TAG).w("Got unexpected 'None' parse result.")
                _uiState.update {
                    it.copy(
                        autofillError = AutofillError.NoMatch
                    )
                }
            }
        }
    }

    // Registration runs in viewModelScope; when fillRequest is null, nothing is filled afterwards.
    fun registerBiometricsInVaultThenFillRequest(
        activity: FragmentActivity,
        masterKey: String,
        fillRequest: FillRequest? = null,
        inlineRequest: InlineSuggestionsRequest?,
    ) {
        viewModelScope.launch {
            registerBiometricsInVaultThenFillRequestWork(
                masterKey,
                activity,
                fillRequest = fillRequest,
                inlineRequest = inlineRequest
            )
        }
    }

    fun setAutofillRequestFromOS(
        fillRequest: FillRequest?,
        inlineRequest: InlineSuggestionsRequest?,
        autofillParserFillRequestResult: AutofillParserFillRequestResult?
    ) {
        // Only stores the OS request and its parse result; no fill is started here.
        _uiState.update {
            it.copy(
                fillRequest = fillRequest, inlineRequest = inlineRequest,
                autofillParserFillRequestResult = autofillParserFillRequestResult
            )
        } //set OS autofill/inline request
    }


    // The stored text drives searchedWebAccounts, so each keystroke filters the accounts again.
    fun setSearchText(textFieldValue: TextFieldValue) {
        _uiState.update {
            it.copy(searchText = textFieldValue)
        }
    }

    fun unlockWithBiometrics(
        biometricInfo: BiometricInfo,
        fillRequest: FillRequest?,
        inlineRequest: InlineSuggestionsRequest?
    ) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(loading = true)
            }

            // The unlock runs on Dispatchers.Default; unlockWithBiometricsWork moves back to Main
            // before it updates state.
            withContext(Dispatchers.Default) {
                unlockWithBiometricsWork(
                    biometricInfo = biometricInfo,
                    fillRequest = fillRequest,
                    inlineRequest = inlineRequest
                )
            }
        }
    }

    fun unlockWithMasterKey(
        activity: FragmentActivity,
        masterKey: String,
        fillRequest: FillRequest?,
        inlineRequest: InlineSuggestionsRequest?,
        registerBiometrics: Boolean = false,
    ) {
        viewModelScope.launch {
            _uiState.update {
                it.copy(loading = true)
            }

            withContext(Dispatchers.Default) {
                // The block is built with this view model and invoked with the Default-dispatcher
                // scope, so it runs on that background dispatcher.
                VaultUnlockWithMasterKeyBlock(
                    masterKey = masterKey,
                    viewModel = this@VaultAutofillViewModel,
                    registerBiometrics = registerBiometrics,
                    activity = activity,
                    fillRequest = fillRequest,
                    inlineRequest = inlineRequest
                )(this)
            }
        }
    }

    private suspend fun activationStatusCollector(state: Feat.State<VaultInitializationError>) {
        Timber.tag(LOG_TAG).d("vault feature state $state")
        // Every Initialized or Active value it receives runs the existence check again.
        // InitializationFailed clears loading, and any other state changes nothing.
        when (state) {
            // Once the vault feature runs, its existence is checked, which in turn checks the
            // lock state.
            is Feat.State.Initialized, is Feat.State.Active -> updateVaultExists()
            is Feat.State.InitializationFailed -> _uiState.update {
                it.copy(vaultFailedToInit = true, loading = false)
            }
            else -> {}
        }
    }

    private suspend fun vaultExistsCollector(exists: Boolean) {
        // The lock state and the biometrics registration matter only for an existing vault.
        if (exists) {
            updateBiometricsRegisteredInVault()
            updateVaultUnlocked()
        }
    }

    // Because a StateFlow skips a value equal to its current one, setting true twice loads the
    // accounts only once.
    private suspend fun vaultUnlockedCollector(unlocked: Boolean) {
        // The web accounts can be read only while the vault is unlocked.
        if (unlocked) {
            updateVaultWebAccounts()
        }
    }

    private suspend fun unlockWithBiometricsWork(
        biometricInfo: BiometricInfo,
        fillRequest: FillRequest?,
        inlineRequest: InlineSuggestionsRequest?
    ) {
        TelteNoSdk.vaultAutofill.unlockVaultUsingBiometrics(biometricInfo).collect { result ->
            Timber.tag(LOG_TAG).d("unlockVaultUsingBiometrics ${result.stringifyError()}")
            when (result) {
                is SdkResult.Success -> withContext(Dispatchers.Main) {
                    _uiState.update {
                        it.copy(vaultBiometricUnlockResult = result, vaultUnlocked = true, loading = false)
                    }
                    _vaultUnlocked.value = true
                    fillRequest?.let { request -> handleFillRequest(request, inlineRequest) }
                }

                is SdkResult.Error -> withContext(Dispatchers.Main) {
                    // A failed unlock clears loading and marks the vault locked; the fill request
                    // is dropped.
                    _uiState.update {
                        it.copy(vaultBiometricUnlockResult = result, vaultUnlocked = false, loading = false)
                    }
                    _vaultUnlocked.value = false
                }

                else -> {}
            }
        }
    }

    private suspend fun registerBiometricsInVaultThenFillRequestWork(
        masterKey: String,
        activity: FragmentActivity,
        fillRequest: FillRequest?,
        inlineRequest: InlineSuggestionsRequest?
    ) {
        // Registration goes through TelteNoSdk.vault with a prompt built from the activity, while
        // the other vault calls here use TelteNoSdk.vaultAutofill.
        TelteNoSdk.vault.registerBiometrics(masterKey, getRegisterBiometricPrompt(activity)).collect { result ->
            Timber.tag(LOG_TAG).d("registerBiometrics ${result.stringifyError()}")
            when (result) {
                is SdkResult.Success -> withContext(Dispatchers.Main) {
                    _uiState.update { it.copy(biometricsRegisteredInVault = true) }
                    fillRequest?.let { request -> handleFillRequest(request, inlineRequest) }
                }

                // A failed registration leaves the vault unlocked, so the fill still goes on.
                is SdkResult.Error -> withContext(Dispatchers.Main) {
                    fillRequest?.let { request -> handleFillRequest(request, inlineRequest) }
                }

                else -> {}
            }
        }
    }

    companion object {
        private const val LOG_TAG = "VaultAutofillViewModel"

        /**
         * The factory ignores modelClass and builds a new VaultAutofillViewModel each time.
         */
        fun provideFactory(): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return VaultAutofillViewModel() as T
                }
            }
        }
    }

    fun updateIdsSubscription() {
        viewModelScope.launch {
            val localDataStore = LocalDataStore.getInstance(NeonApplication.appContext)
            _uiState.update { currentState ->
                currentState.copy(
                    missingIDSSubscription = localDataStore.getBoolean("IDS_SUB_LAST_KNOWN") != true,
                )
            }
        }
    }
}
