/*
 * Provides the encrypted file logger as a singleton and chooses how old logs are cleared, based on
 * whether support mode is on.
 */
package com.android.mcafee.dagger

import android.app.Application

import com.android.mcafee.debug.monitor.debug.McLogCipherAction
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.CipherLogger
import com.zenrivio.android.debug.CipherLoggerExt
import com.zenrivio.android.debug.FileLogger

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class LoggerModule {

    @Singleton
    @Provides
    fun getCipher(application: Application,
                  clearPolicy: FileLogger.ClearPolicy): CipherLogger {
        val logger: CipherLogger = CipherLoggerExt(McLogCipherAction.getLogDir(application), "cpl", clearPolicy)
        // Logging is switched on at creation, so every consumer receives a logger that already
        // writes.
        logger.enable(true)
        return logger
    }

    @Provides
    fun getClearPolicy(appStateManager: AppStateManager,
                       @Named("Default") clearPolicy: FileLogger.ClearPolicy,
                       @Named("EnabledClearPolicy") enabledClearPolicy: FileLogger.ClearPolicy): FileLogger.ClearPolicy {

        // This check runs when a policy is provided; because getCipher is a singleton, the policy
        // picked for the first logger stays in effect even if supportEnabled later changes.
        if (appStateManager.supportEnabled) {
            return enabledClearPolicy
        }
        return clearPolicy
    }

    @Named("EnabledClearPolicy")
    @Provides
    fun getClearPolicyOnEnabledLogging(): FileLogger.ClearPolicy {
        // Day-based clearing is used only while support is enabled.
        return FileLogger.ClearPolicy(FileLogger.ClearMode.MAX_DAYS_TO_KEEP, 50, 2, 20)
    }

    @Named("Default")
    @Provides
    fun getDefaultClearPolicy(): FileLogger.ClearPolicy {
        // Count-based clearing is the fallback whenever support mode is off.
        return FileLogger.ClearPolicy(FileLogger.ClearMode.MAX_FILE_COUNT, 20, -1, -1)
    }
}
