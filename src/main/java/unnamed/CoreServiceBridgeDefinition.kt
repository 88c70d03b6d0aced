/*
 * Builds a CoreServiceBridge for Koin from the CoreService registered in the calling scope.
 */
package unnamed

import com.telteno.ucf.chrome.components.CoreServiceBridge
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreServiceBridgeDefinition :
    (Scope, ParametersHolder) -> CoreServiceBridge {
    override fun invoke(scope: Scope, holder: ParametersHolder): CoreServiceBridge {
        // If CoreService has no definition, scope.get throws before the bridge is constructed.
        return CoreServiceBridge(
                scope.get<CoreService>()
            )
    }
}
