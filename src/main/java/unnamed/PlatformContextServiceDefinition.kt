/*
 * Creates a PlatformContextService for Koin from the Android Context and the CoreService found in
 * the calling scope.
 */
package unnamed

import android.content.Context
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlatformContextServiceDefinition :
    (Scope, ParametersHolder) -> com.telteno.ucf.domain.platform.PlatformContextService {
    override fun invoke(scope: Scope, holder: ParametersHolder): com.telteno.ucf.domain.platform.PlatformContextService {
        // The type is named by its full package path rather than imported; a Context definition
        // must exist in the scope, or get throws.
        return com.telteno.ucf.domain.platform.PlatformContextService(
            scope.get<Context>(),
            scope.get<CoreService>()
        )
    }
}
