package com.pelvatix.neon.autofill.activity.ui

import android.service.autofill.FillRequest
import android.view.inputmethod.InlineSuggestionsRequest
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.telteno.sdk.fssdk.AutofillParserFillRequestResult
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.TelteNoSdk
import com.telteno.sdk.fssdk.Feat
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.VaultInitializationError
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.autofill.DocumentsRepository
import com.pelvatix.neon.autofill.utils.AutofillUtils
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class VaultAutofillViewModel : ViewModel() {

    private val _unifiedInfra = UnifiedInfraServicesImpl.getInstance()

    /** This provides information on the status of the Vault SDK. */
    private val _activationStatusFlow: StateFlow<Feat.State<VaultInitializationError>> =
        TelteNoSdk.vault.featureState

    private val _vaultExists = MutableStateFlow(false)
    private val _vaultUnlocked = MutableStateFlow(false)


    private val _uiState = MutableStateFlow(AutofillUIState())

    val uiState: StateFlow<AutofillUIState> = _uiState

    /**
     * Each collector is launched in its own coroutine because collect suspends for as long as the
     * flow lives; putting two collects in one launch would mean the second never starts.
     */
    init {
        viewModelScope.launch {
            _activationStatusFlow.collect(::activationStatusCollector)

        }

        // The subscription check runs once at creation; call it again to refresh the state after
        // the stored flag changes.
        updateIdsSubscription()

        viewModelScope.launch {
            _vaultExists.collect(::vaultExistsCollector)
        }

        viewModelScope.launch {
            _vaultUnlocked.collect(::vaultUnlockedCollector)
        }
    }

    private fun performAutofill(
        inlineSuggestionsRequest: InlineSuggestionsRequest?,
        result: AutofillParserFillRequestResult.Match,
    ) {
        viewModelScope.launch {
            // A new repository is built on each call, so nothing is cached between fill requests.
            val repository = DocumentsRepository(TelteNoSdk.vaultAutofill)

            // The document fetch depends on the match kind: credit cards and identities are
            // fetched whole, while web accounts are narrowed by the parsed request.
            when (val documentsResult = when (result) {
                is AutofillParserFillRequestResult.Match.CreditCard -> repository.getCreditCardDocuments()
                is AutofillParserFillRequestResult.Match.UsernameAndPassword -> repository.getMatchingWebAccounts(
                    result
                )
                is AutofillParserFillRequestResult.Match.Identity -> repository.getIdentityDocuments()

            }) {
                is SdkResult.Error -> _uiState.update {
                    it.copy(
                        error = AutofillError.FailedFetchingDocuments
                    )
                }

                is SdkResult.Loading -> {
                    // Nothing to update while loading.
                }

                is SdkResult.Success -> {
                    // An empty list still counts as Success, so the fill result is set and the
                    // empty-vault case is flagged separately rather than treated as an error.
                    val vaultContainsNoDocuments = documentsResult.data.isEmpty()

                    _uiState.update {
                        it.copy(
                            fulfillResult = FulfillResult(
                                documents = documentsResult.data,
                                parserFillRequestResult = result,
                                inlineSuggestionsRequest = inlineSuggestionsRequest
                            ),
                            vaultContainsNoDocuments = vaultContainsNoDocuments
                        )
                    }
                }
            }
        }
    }

    internal fun updateBiometricsRegisteredInVault() {
        viewModelScope.launch {
            TelteNoSdk.vaultAutofill.areBiometricsRegistered()
                .collect(::biometricsRegisteredCollector)
        }
    }

    internal fun updateVaultExists() {
        viewModelScope.launch {
            // isLoading is set before collecting so the UI shows progress at once; the collector
            // is expected to clear it when a result arrives.
            _uiState.update {
                it.copy(isLoading = true)
            }
            TelteNoSdk.vaultAutofill.doesVaultExist().collect(::doesVaultExistCollector)
        }
    }

    internal fun updateVaultUnlocked() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isLoading = true)
            }
            TelteNoSdk.vaultAutofill.isVaultUnlocked().collect(::isVaultUnlockedCollector)
        }
    }

    internal fun updateVaultWebAccounts() {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isLoading = true)
            }
            // Web account work runs on the IO dispatcher so it stays off the main thread.
            withContext(Dispatchers.IO) {
                updateVaultWebAccountsWork()
            }
        }
    }

    fun handleFillRequest(fillRequest: FillRequest, inlineRequest: InlineSuggestionsRequest?) {
        val matchResult = AutofillUtils.getAutofillParserFillRequestResult(fillRequest)
        // Every match kind takes the same autofill path, and None is the only outcome that
        // produces an error instead of a fill.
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
                        error = AutofillError.NoMatch
                    )
                }
            }
        }
    }

    /**
     * fillRequest defaults to null, so this can register biometrics without filling anything
     * afterwards.
     */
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
        // This only records the OS request and its parse result in state; no fetch starts until
        // handleFillRequest or an unlock path runs.
        _uiState.update {
            it.copy(
                fillRequest = fillRequest, inlineSuggestionsRequest = inlineRequest,
                matchResult = autofillParserFillRequestResult
            )
        } //set OS autofill/inline request
    }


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
                it.copy(isLoading = true)
            }

            // Unlocking runs on the Default dispatcher; the state updates made inside the work
            // rely on MutableStateFlow.update being thread-safe.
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
                it.copy(isLoading = true)
            }

            withContext(Dispatchers.Default) {
                unlockWithMasterKeyWork(
                    masterKey = masterKey,
                    registerBiometrics = registerBiometrics,
                    activity = activity,
                    fillRequest = fillRequest,
                    inlineRequest = inlineRequest
                )
            }
        }
    }

    companion object {
        private const val LOG_TAG = "VaultAutofillViewModel"

        /**
         * The factory builds a new instance for any requested class, so it must only be used to
         * obtain VaultAutofillViewModel or the cast fails.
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
                    isMissingIDSubscription = localDataStore.getBoolean("IDS_SUB_LAST_KNOWN") != true,
                )
            }
        }
    }
}
