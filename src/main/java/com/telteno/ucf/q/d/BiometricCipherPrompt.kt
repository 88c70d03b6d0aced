/*
 * Turns the androidx BiometricPrompt callback API into a suspending call that unlocks a cipher
 * from CipherStore and returns what a lambda makes of it. storeValue asks for an encrypting cipher
 * and writes the value, and retrieveValue asks for a decrypting cipher and reads it back.
 * PromptCallback resumes the waiting coroutine with the lambda's result on success. On any prompt
 * error it first runs the cancel action, then resumes with a PromptError. A rejected fingerprint
 * or face does not end the wait.
 */
package com.telteno.ucf.q.d

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.telteno.ucf.auth.crypto.CryptoStore
import com.telteno.ucf.auth.provider.host.PromptHost
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Shows a biometric prompt bound to a cipher, to store a value or read it back through [CipherStore].
 */
@Suppress("SwallowedException")
internal class BiometricCipherPrompt(
    private val promptHost: PromptHost
) : KoinComponent {
    private val cryptographyManager: CryptoStore by inject()
    /**
     * Reading the lazily injected CryptoStore here resolves it when this object is built, not on
     * first use.
     */
    private val cipherStore: CipherStore = CipherStore(cryptographyManager)

    private fun contextOf(host: PromptHost) = when (host) {
        is PromptHost.ContextHost -> host.context
        is PromptHost.FragmentHost -> host.fragment.requireContext()
    }

    private suspend fun authenticate(
        cipher: Cipher,
        onCancel: () -> Unit,
        decrypt: (Cipher?) -> String,
    ): String {
        // Callbacks run on the host's main executor; for a fragment host, requireContext throws if
        // the fragment is not attached.
        val executor = ContextCompat.getMainExecutor(contextOf(promptHost))
        return suspendCancellableCoroutine { cont ->
            val callback = PromptCallback(cont, onCancel, decrypt)
            val prompt = when (val host = promptHost) {
                is PromptHost.ContextHost -> BiometricPrompt(host.context, executor, callback)
                is PromptHost.FragmentHost -> BiometricPrompt(host.fragment, executor, callback)
            }
            // Wrapping the cipher in a CryptoObject makes the success result hand back the
            // unlocked cipher for the lambda.
            prompt.authenticate(promptHost.promptInfo, BiometricPrompt.CryptoObject(cipher))
        }
    }

    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        CertificateException::class,
        NoSuchPaddingException::class,
    )
    /**
     * On any prompt error, cancelled or failed, cipherStore.clear() runs before the exception
     * reaches the caller.
     */
    suspend fun storeValue(value: String) {
        authenticate(
            cipherStore.encryptCipher(),
            onCancel = { cipherStore.clear() }
        ) {
            // The lambda returns an empty string that storeValue discards; a result with no cipher
            // throws NullPointerException.
            it?.let { cipherStore.store(value, it) }
                ?: throw NullPointerException("Cipher cannot be null here.")
            ""
        }
    }

    /**
     * Passing NoOpAction leaves the store untouched when the prompt fails or is cancelled.
     */
    suspend fun retrieveValue(): String = authenticate(
        cipherStore.decryptCipher(),
        NoOpAction,
    ) {
        it?.let { cipherStore.retrieve(it) }
            ?: throw NullPointerException("Cipher cannot be null here.")
    }

    private class PromptCallback(
        private val continuation: CancellableContinuation<String>,
        private val onCancel: () -> Unit,
        private val decrypt: (Cipher?) -> String,
    ) : BiometricPrompt.AuthenticationCallback() {


        /**
         * The isActive check keeps a late error from resuming a continuation that is already
         * resumed or cancelled.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

            if (continuation.isActive) {
                // User cancel, system cancel and the negative button all map to Cancelled; any
                // other code becomes Failed with that code.
                continuation.resumeWithException(
                    (if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON
                    ) {
                        PromptError.Cancelled
                    } else {
                        PromptError.Failed(errorCode)
                    }).also { onCancel() }
                )
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            // Only Error subclasses thrown by the lambda are passed to the caller through the
            // continuation.
            try {
                continuation.resume(
                    decrypt(result.cryptoObject?.cipher)
                )
            } catch (e: Error) {
                continuation.resumeWithException(e)
            }
        }

        /**
         * A rejected attempt is not final, since the prompt stays open and the coroutine keeps
         * waiting.
         */
        override fun onAuthenticationFailed() { /* Do nothing */
        }
    }
}
