/*
 * Creates a CoreServiceHandler for Koin, handing it the CoreService resolved from the calling
 * scope.
 */
package unnamed

import com.telteno.ucf.chrome.components.CoreServiceHandler
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreServiceHandlerDefinition : (Scope, ParametersHolder) -> CoreServiceHandler {
    override fun invoke(scope: Scope, holder: ParametersHolder): CoreServiceHandler {
        // Holder parameters are unused; a missing CoreService definition makes get throw.
        return CoreServiceHandler(scope.get<CoreService>())
    }
}
