/*
 * Builds an AdminDisableHandler for Koin from one argument, the AdminRepository resolved from the
 * scope passed to invoke. The lookup has no qualifier, so only an unqualified repository
 * definition matches.
 */
package unnamed

import com.telteno.ucf.chrome.admin.AdminDisableHandler
import com.telteno.ucf.interfaces.admin.AdminRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Definition21 : Lambda<AdminDisableHandler>(2),
    Function2<Scope, ParametersHolder, AdminDisableHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdminDisableHandler {
        return AdminDisableHandler(scope.get<AdminRepository>(AdminRepository::class, null, null))
    }
}
