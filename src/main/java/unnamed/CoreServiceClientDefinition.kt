/*
 * Koin definition function that creates a CoreServiceClient around the scope's CoreService.
 */
package unnamed

import com.telteno.ucf.chrome.components.CoreServiceClient
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreServiceClientDefinition : (Scope, ParametersHolder) -> CoreServiceClient {
    override fun invoke(scope: Scope, holder: ParametersHolder): CoreServiceClient {
        // Nothing from the holder is read, so callers cannot pass a different CoreService through
        // parameters.
        return CoreServiceClient(
                scope.get<CoreService>()
            )
    }
}
