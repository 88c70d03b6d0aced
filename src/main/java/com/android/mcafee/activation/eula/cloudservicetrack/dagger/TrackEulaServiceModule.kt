/*
 * Binds TrackEulaImpl to TrackEulaService, so injecting the interface yields the unscoped instance
 * that TrackEulaServiceImplModule provides.
 */
package com.android.mcafee.activation.eula.cloudservicetrack.dagger

import com.android.mcafee.activation.eula.cloudservicetrack.TrackEulaImpl
import com.android.mcafee.activation.eula.cloudservicetrack.TrackEulaService
import dagger.Binds
import dagger.Module

@Module
abstract class TrackEulaServiceModule {
    @Binds
    abstract fun getTrackEulaService(trackEulaImpl: TrackEulaImpl) :TrackEulaService
}
