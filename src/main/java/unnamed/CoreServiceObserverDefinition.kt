/*
 * Koin definition function that builds a CoreServiceObserver on top of the CoreService available
 * in the calling scope.
 */
package unnamed

import com.telteno.ucf.chrome.components.CoreServiceObserver
import com.telteno.ucf.interfaces.core.CoreService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoreServiceObserverDefinition :
    (Scope, ParametersHolder) -> CoreServiceObserver {
    override fun invoke(scope: Scope, holder: ParametersHolder): CoreServiceObserver {
        // Each call constructs a fresh observer; the holder's parameters play no part.
        return CoreServiceObserver(
                scope.get<CoreService>()
            )
    }
}
