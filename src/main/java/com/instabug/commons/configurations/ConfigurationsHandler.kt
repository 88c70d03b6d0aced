package com.instabug.commons.configurations

import androidx.annotation.WorkerThread
import com.instabug.library.visualusersteps.ReproRuntimeConfigurationsHandler

/**
 * Extends the repro runtime handler so one object both parses configurations and answers repro
 * runtime queries.
 */
internal interface ConfigurationsHandler : ReproRuntimeConfigurationsHandler {

    /**
     * handles and extract data of the given raw configuration
     */
    @WorkerThread
    fun handleConfiguration(configuration: String?)

    /**
     * Migrates the app's current configuration into the latest version.
     * This is only applicable for the features that require internal migrations.
     */
    @WorkerThread
    fun migrateCurrentConfiguration()
}
