package com.telteno.sdk.fssdk.internal.autofill

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.telteno.sdk.fssdk.BiometricError
import com.telteno.sdk.fssdk.BiometricInfo
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.byCode
import com.telteno.sdk.fssdk.internal.r.VaultSdkImpl.Companion.toSdk
import com.telteno.ucf.vault.api.model.BiometricKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import kotlin.coroutines.resume

/**
 * Builds the biometric unlock flow of [AutofillSdkImpl]: the vault's biometric key (registered
 * through the vault SDK) is opened by the prompt of [info], and the unlocked cipher goes to the
 * biometric unlock use case. Each invoke builds a new flow that prompts when collected.
 */
internal class BiometricFlowFactory(
    private val info: BiometricInfo,
    private val sdk: AutofillSdkImpl
) : () -> Flow<SdkResult<Unit, BiometricError>> {

    override fun invoke(): Flow<SdkResult<Unit, BiometricError>> = flow {
        val key = runCatching {
            KeyStore.getInstance(VaultSdkImpl.ANDROID_KEYSTORE).apply { load(null) }
                .getKey(VaultSdkImpl.KEY_ALIAS, null) as? SecretKey
        }.getOrNull()
        val iv = sdk.context.getSharedPreferences(VaultSdkImpl.PREFS, Context.MODE_PRIVATE)
            .getString(VaultSdkImpl.PREF_IV, null)
            ?.let { android.util.Base64.decode(it, android.util.Base64.NO_WRAP) }
        if (key == null || iv == null) {
            emit(SdkResult.Error(BiometricError.NotEnrolled))
            return@flow
        }
        val cipher = runCatching {
            Cipher.getInstance(VaultSdkImpl.TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv)) }
        }.getOrElse {
            emit(SdkResult.Error(BiometricError.SecretKeyInvalid))
            return@flow
        }
        val unlocked = authenticate(cipher)
        if (unlocked == null) {
            emit(SdkResult.Error(BiometricError.Unauthorized))
        } else {
            emitAll(sdk.documentLoader.execute(BiometricKey(unlocked)).toSdk({ it }) {
                byCode(it.code, BiometricError.ServerError.NetworkOffline, BiometricError.VaultDoesNotExist,
                    BiometricError.VaultIsLocked, { m -> BiometricError.NotActive(m) }) { m -> BiometricError.UnknownError(m) }
            })
        }
    }

    /** Shows the prompt for [cipher]; the unlocked cipher, or null when the user did not pass. */
    private suspend fun authenticate(cipher: Cipher): Cipher? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    if (continuation.isActive) continuation.resume(result.cryptoObject?.cipher)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (continuation.isActive) continuation.resume(null)
                }
            }
            val executor = ContextCompat.getMainExecutor(sdk.context)
            val prompt = when (info) {
                is BiometricInfo.ActivityPrompt -> BiometricPrompt(info.activity, executor, callback)
                is BiometricInfo.FragmentPrompt -> BiometricPrompt(info.fragment, executor, callback)
            }
            prompt.authenticate(info.promptInfo, BiometricPrompt.CryptoObject(cipher))
            continuation.invokeOnCancellation { prompt.cancelAuthentication() }
        }
    }
}
