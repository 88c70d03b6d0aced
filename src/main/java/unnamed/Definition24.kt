/*
 * Builds a DeviceUuidProvider for Koin from three scope lookups and Dispatchers.IO. The lookups
 * run in argument order: use case, handler, then UUID source.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminDisableHandler
import com.telteno.ucf.chrome.admin.DeviceUuidProvider
import com.telteno.ucf.domain.events.DisableRequestUseCase
import com.telteno.ucf.pedestal.interfaces.uuid.UuidSource
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition24 : Lambda<DeviceUuidProvider>(2),
    Function2<Scope, ParametersHolder, DeviceUuidProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceUuidProvider {
        // When AdminDisableHandler comes from Definition21, this lookup also resolves an
        // AdminRepository, so that repository must be resolvable from the same scope.
        return DeviceUuidProvider(scope.get<DisableRequestUseCase>(DisableRequestUseCase::class, null, null),
            scope.get<AdminDisableHandler>(AdminDisableHandler::class, null, null),
            scope.get<UuidSource>(UuidSource::class, null, null),
            Dispatchers.IO)
    }
}
