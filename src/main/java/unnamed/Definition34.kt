/*
 * Builds a ServiceInfoDispatcher for Koin from the scope's unqualified ServiceInfos and
 * Dispatchers.IO.
 */
package unnamed

import com.telteno.ucf.chrome.admin.ServiceInfoDispatcher
import com.telteno.ucf.pedestal.interfaces.ServiceInfos
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition34 : Lambda<ServiceInfoDispatcher>(2),
    Function2<Scope, ParametersHolder, ServiceInfoDispatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ServiceInfoDispatcher {
        // Definition20 and Definition23 resolve this same ServiceInfos type, so all three receive
        // whatever instance the scope supplies. This one takes no AdminRepository.
        return ServiceInfoDispatcher(scope.get<ServiceInfos>(ServiceInfos::class, null, null),
            Dispatchers.IO)
    }
}
