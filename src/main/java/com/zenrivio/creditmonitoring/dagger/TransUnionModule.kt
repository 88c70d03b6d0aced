/*
 * Supplies a FraudForceManager set up with a default FraudForceConfiguration and the Application.
 * The configuration carries a Named qualifier to keep it apart from other bindings of its type.
 */
package com.zenrivio.creditmonitoring.dagger

import android.app.Application
import com.welrovex.mobile.android.FraudForceConfiguration
import com.welrovex.mobile.android.FraudForceManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class TransUnionModule {

    @Provides
    @Named("credit_monitoring")
    fun getFraudForceConfiguration(): FraudForceConfiguration {
        val fraudForceConfiguration =  FraudForceConfiguration.Builder()
            .build()
        return fraudForceConfiguration
    }

    @Provides
    fun getFraudForceManager(
        application: Application, @Named("credit_monitoring") froForceConfiguration: FraudForceConfiguration
    ): FraudForceManager {
        val fraudForceManager = FraudForceManager.getInstance()
        // Unscoped, so initialize runs again each time a FraudForceManager is injected.
        fraudForceManager.initialize(
            froForceConfiguration, application
        )
        return fraudForceManager
    }
}
