/*
 * Supplies an IoDispatcherProvider built on kotlinx Dispatchers.IO without resolving anything from
 * the Koin scope.
 */
package unnamed

import com.telteno.ucf.domain.platform.IoDispatcherProvider
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IoDispatcherDefinition : (Scope, ParametersHolder) -> IoDispatcherProvider {
    override fun invoke(scope: Scope, holder: ParametersHolder): IoDispatcherProvider {
        // Dispatchers.IO is a single shared object, so every provider built here uses the same
        // dispatcher.
        return IoDispatcherProvider(
            Dispatchers.IO
        )
    }
}
