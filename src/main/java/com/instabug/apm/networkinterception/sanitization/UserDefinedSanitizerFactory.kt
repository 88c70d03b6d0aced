package com.instabug.apm.networkinterception.sanitization

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.networkinterception.repository.NetworkInterceptionRepository
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.factory.Factory
import com.instabug.library.logging.listeners.networklogs.NetworkLogListener
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot
import com.instabug.library.map.Mapper

/**
 * A factory for creating a [Sanitizer] object that sanitizes network logs with user-defined logic.
 *
 * Returns null if no user listener is available, network logging is disabled or no mapper is provided.
 *
 * @param networkInterceptionRepo the repository used to obtain the [NetworkLogListener] for user-defined sanitization.
 * @param apmNetworkLogNetworkSnapshotMapper a mapper used to map between APM network log objects and network log snapshots.
 * @see [Sanitizer]
 */
internal class UserDefinedSanitizerFactory(
    private val apmNetworkLogNetworkSnapshotMapper: Mapper<APMNetworkLog, NetworkLogSnapshot>?,
    private val apmConfigurationProvider: APMConfigurationProvider,
    private val networkInterceptionRepo: NetworkInterceptionRepository,
    private val logger: Logger
) : Factory<Sanitizer<APMNetworkLog>?> {
    override fun create(): Sanitizer<APMNetworkLog>? {
        // A missing listener or disabled network logging both mean no user sanitization. The
        // listener is null whenever an async sanitizer is set, so this path is skipped then.
        val networkLogListener = networkInterceptionRepo.networkLogListener
            ?.takeIf { apmConfigurationProvider.isNetworkEnabled }
            ?: return null

        // Without a mapper no snapshot can be produced for the listener, so no sanitizer is
        // created.
        val apmNetworkLogNetworkSnapshotMapper = apmNetworkLogNetworkSnapshotMapper ?: return null

        return UserDefinedSanitizer(networkLogListener, apmNetworkLogNetworkSnapshotMapper, logger)
    }
}
