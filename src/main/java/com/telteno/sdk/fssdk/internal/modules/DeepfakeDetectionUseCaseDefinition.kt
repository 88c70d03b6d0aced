/*
 * Supplies Koin with a DeepfakeDetectionUseCase built from three scope lookups: the deepfake
 * feature, PedestalRuntime and CoreServices.
 */
package com.telteno.sdk.fssdk.internal.modules

import com.telteno.ucf.deepfakedetection.api.DeepfakeDetectionFeature
import com.telteno.ucf.domain.deepfake.DeepfakeDetectionUseCase
import com.telteno.ucf.interfaces.CoreServices
import com.telteno.ucf.pedestal.interfaces.PedestalRuntime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepfakeDetectionUseCaseDefinition :
    (Scope, ParametersHolder) -> DeepfakeDetectionUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DeepfakeDetectionUseCase {
        // Each lookup uses get, so resolution throws when the deepfake feature is not bound,
        // whereas FeatureControllerDefinition fetches the same feature with getOrNull and accepts
        // null.
        return DeepfakeDetectionUseCase(
            scope.get<DeepfakeDetectionFeature>(),
            scope.get<PedestalRuntime>(),
            scope.get<CoreServices>(),
        )
    }
}
