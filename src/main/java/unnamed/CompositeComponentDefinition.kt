/*
 * Koin definition function that builds a CompositeComponent from a CoreService, a ComponentSupport
 * and a ComponentConfig resolved from the calling scope, passed in the constructor's positional
 * order.
 */
package unnamed

import com.telteno.ucf.chrome.components.ComponentConfig
import com.telteno.ucf.chrome.components.ComponentSupport
import com.telteno.ucf.chrome.components.CompositeComponent
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CompositeComponentDefinition :
    (Scope, ParametersHolder) -> CompositeComponent {
    override fun invoke(scope: Scope, holder: ParametersHolder): CompositeComponent {
        // The holder's parameters go unused, and a missing definition for any of the three makes
        // get throw.
        return CompositeComponent(
            scope.get<CoreService>(),
            scope.get<ComponentSupport>(),
            scope.get<ComponentConfig>()
        )
    }
}
