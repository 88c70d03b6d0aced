/*
 * Answers an authentication request with a single-value flow saying whether strong biometrics can
 * be used; only on success does it ensure the manager's key exists, and every failure becomes a
 * BiometricError.
 */
package com.telteno.ucf.feature.protection

import android.content.Context
import androidx.biometric.BiometricManager
import com.telteno.ucf.feature.biometric.error.BiometricError
import com.telteno.ucf.feature.crypto.Crypto
import com.telteno.ucf.feature.events.Events
import com.telteno.ucf.pedestal.interfaces.events.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.security.InvalidKeyException

/**
 * Checks whether strong biometric authentication can be used and emits the result.
 */

internal class BiometricStatusFlow(
    private val context: Context,
    private val receiver: ProtectionManager
) :
    Function1<Events.AuthRequested, Flow<Outcome<Boolean, BiometricError>>> {

    override fun invoke(requested: Events.AuthRequested): Flow<Outcome<Boolean, BiometricError>> {
        // Cold flow: the check runs anew on each collection, not when invoke is called.
        return flow {

            val event: Outcome<Boolean, BiometricError> = try {
                val status = BiometricManager.from(context)
                    .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)

                if (BiometricManager.BIOMETRIC_SUCCESS != status) {
                    // Only none-enrolled gets its own error; any other non-success status becomes
                    // Unavailable.
                    Outcome.Failure(
                        if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) BiometricError.NoneEnrolled
                        else BiometricError.Unavailable
                    )
                } else {
                    // Reached only after a success status, so key creation never runs when
                    // biometrics are unusable.
                    receiver.keyManager.ensureKey()
                    Outcome.Success(true)
                }
            } catch (e: Crypto.CryptoException) {
                Outcome.Failure(BiometricError.CryptoFailure)
            } catch (e: InvalidKeyException) {
                Outcome.Failure(BiometricError.InvalidKey)
            } catch (e: Throwable) {
                // Any other throwable from the try is wrapped in Failed rather than ending the
                // flow.
                Outcome.Failure(BiometricError.Failed(e))
            }

            emit(event)
        }
    }
}
