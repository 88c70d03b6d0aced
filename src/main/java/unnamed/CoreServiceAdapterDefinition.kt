/*
 * Koin definition function that wraps the CoreService found in the calling scope in a new
 * CoreServiceAdapter.
 */
package unnamed

import com.telteno.ucf.chrome.components.CoreServiceAdapter
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreServiceAdapterDefinition : (Scope, ParametersHolder) -> CoreServiceAdapter {
    override fun invoke(scope: Scope, holder: ParametersHolder): CoreServiceAdapter {
        // The holder's parameters are ignored; only the scope supplies input.
        return CoreServiceAdapter(
                scope.get<CoreService>()
            )
    }
}
