/*
 * Builds a DomainEventHandler for Koin from the scope's AdminRepository and AdminDestroyEvent,
 * plus a dispatcher passed in directly.
 */
package unnamed

import com.telteno.ucf.domain.events.DomainEventHandler
import com.telteno.ucf.interfaces.admin.AdminDestroyEvent
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition33 : Lambda<DomainEventHandler>(2),
    Function2<Scope, ParametersHolder, DomainEventHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DomainEventHandler {
        // This is the only definition here that passes Dispatchers.Default instead of
        // Dispatchers.IO. The two lookups run in argument order, repository first.
        return DomainEventHandler(scope.get<AdminRepository>(AdminRepository::class, null, null),
            scope.get<AdminDestroyEvent>(AdminDestroyEvent::class, null, null),
            Dispatchers.Default)
    }
}
