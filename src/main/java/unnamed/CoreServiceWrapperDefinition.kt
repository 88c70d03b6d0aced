/*
 * Wraps the scope's CoreService in a new CoreServiceWrapper when Koin invokes this definition.
 */
package unnamed

import com.telteno.ucf.chrome.components.CoreServiceWrapper
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreServiceWrapperDefinition : (Scope, ParametersHolder) -> CoreServiceWrapper {
    override fun invoke(scope: Scope, holder: ParametersHolder): CoreServiceWrapper {
        // Only the scope is consulted; a missing CoreService definition makes get throw here.
        return CoreServiceWrapper(
                scope.get<CoreService>()
            )
    }
}
