/*
 * Builds a ServiceConnectionHandler for Koin from three unqualified scope lookups, with no
 * dispatcher.
 */
package unnamed

import com.telteno.ucf.chrome.admin.ServiceConnectionHandler
import com.telteno.ucf.interfaces.admin.AdminRepository
import com.telteno.ucf.pedestal.interfaces.AccessibilityEventSource
import com.telteno.ucf.pedestal.interfaces.disable.DisableRequest
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition30 : Lambda<ServiceConnectionHandler>(2),
    Function2<Scope, ParametersHolder, ServiceConnectionHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ServiceConnectionHandler {
        // Lookups run left to right in the constructor's positional order: repository,
        // AccessibilityEventSource, then DisableRequest. Definition20 resolves the same two
        // pedestal types, so both classes receive whatever instances the scope's definitions yield
        // for them.
        return ServiceConnectionHandler(scope.get<AdminRepository>(AdminRepository::class, null, null),
            scope.get<AccessibilityEventSource>(AccessibilityEventSource::class, null, null),
            scope.get<DisableRequest>(DisableRequest::class, null, null))
    }
}
