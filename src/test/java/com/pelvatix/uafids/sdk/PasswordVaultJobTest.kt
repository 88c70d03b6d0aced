package com.pelvatix.uafids.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pelvatix.neon.HostKeyStore
import com.pelvatix.uafids.vault.documents.model.UAFVaultDocument
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Password vault, as the app calls it through [UnifiedIdentitySecureImpl] once the application has
 * started the identity SDK: set up, unlock, add a login and read it back.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordVaultJobTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = HostKeyStore.install()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val ids = UnifiedIdentitySecureImpl.getInstance()

    /** Runs [block] off the main thread while the main looper turns, as the app's calls do. */
    private fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        val worker = Thread { result = runCatching { runBlocking { withTimeout(10_000) { block() } } } }
        worker.start()
        while (worker.isAlive) {
            ShadowLooper.idleMainLooper()
            worker.join(20)
        }
        return result!!.getOrThrow()
    }

    private suspend fun <T> callback(run: suspend ((T) -> Unit) -> Unit): T {
        var answer: T? = null
        run { answer = it }
        return answer!!
    }

    @Test
    fun aLoginAddedToTheUnlockedVaultIsAmongItsLogins() {
        // the vault library keeps one vault per process, so another test may have set it up already
        call { ids.createVault(app, "Correct-Horse-9!").first() }
        assertTrue(call { callback<Any> { ids.unlockVaultUsingMasterKey(app, "Correct-Horse-9!", it) } } is UnifiedIdentitySecureResult.Success<*>)

        val login = UAFVaultDocument.WebAccount(isFavorite = false, url = "https://mail.example", username = "ann", password = "pw-8471-x")
        assertTrue(call { ids.addDocument(app, login).first() } is UnifiedIdentitySecureResult.Success)

        // Without a licence the vault gets no sync events, so the list is read again at the next unlock.
        call { callback<Any> { ids.lockVault(app, false, it) } }
        call { callback<Any> { ids.unlockVaultUsingMasterKey(app, "Correct-Horse-9!", it) } }
        val logins = call { ids.getAccountLogins(app).first { it !is UnifiedIdentitySecureResult.Loading } }
        val saved = (logins as UnifiedIdentitySecureResult.Success).data.sections.flatMap { it.accounts }
        assertEquals(listOf("mail.example"), saved.map { it.title }.distinct())
        assertEquals("true", call { callback<Any> { ids.doesVaultExists(app, it) } }.toString())
    }

    @Test
    fun aWrongMasterKeyDoesNotUnlockTheVault() {
        call { ids.createVault(app, "Correct-Horse-9!").first() }
        call { callback<Any> { ids.lockVault(app, false, it) } }
        assertTrue(call { callback<Any> { ids.unlockVaultUsingMasterKey(app, "wrong-key", it) } } is UnifiedIdentitySecureResult.Failure<*>)
        assertEquals("false", call { callback<Any> { ids.isVaultUnlocked(app, it) } }.toString())
    }
}
